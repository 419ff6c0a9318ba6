package src.kalelzar.debugger.threading.resume

final class WatchWorkerThread(outer: ResumeWorker, watch: Resume.Watch) extends Thread {

  override def run(): Unit = {
    // Unlike begin, this loop ignores watch.continue and ends only on interrupt.
    while(!Thread.interrupted()) {
      outer.work(watch)
    }
  }

}
