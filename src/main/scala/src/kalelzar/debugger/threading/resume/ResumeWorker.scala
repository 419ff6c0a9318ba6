/*
 * Starts a thread that calls work repeatedly until the watch is set or the thread is interrupted,
 * and returns that started thread.
 */
package src.kalelzar.debugger.threading.resume

trait ResumeWorker {
  import src.kalelzar.debugger.threading.resume.Resume.Watch

  def begin( watch: Watch): Thread = {
    val thread = new Thread(() => {
      while (!Thread.interrupted && !watch.continue) {
        work(watch)
      }
    })
    thread.start()
    thread
  }

  def work(watch: Watch): Unit

}
