package src.kalelzar.debugger.threading.resume

final class WatchWorkerThread(outer: ResumeWorker, watch: Resume.Watch) extends Thread {

  // The loop is only built here; run() is not overridden, so it never executes.
  {
    val sp: () => Unit = () => {
      // Unlike begin, this loop ignores watch.continue and ends only on interrupt.
      while(!Thread.interrupted()) {
        outer.work(watch)
      }
    }
  }

}
