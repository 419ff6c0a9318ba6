/*
 * Calls the worker's work in a loop that ends only on interrupt; the watch flag is passed along
 * but not checked.
 */
package src.kalelzar.debugger.threading.resume

final class WatchWorkerThread(worker: ResumeWorker, watch: Resume.Watch) extends Thread {

  override def run(): Unit = {
    while(!Thread.interrupted()) {
      worker.work(watch)
    }
  }

}
