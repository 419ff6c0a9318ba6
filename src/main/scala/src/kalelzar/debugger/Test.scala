package src.kalelzar.debugger

import src.kalelzar.debugger.threading.resume.ResumeWorker

object Test extends App {

  implicit val debug = new Debugger
  debug.print("Pausing until you are done!")

  val result = debug.watch("")
  // Keeps feeding console lines into the watched value until interrupted.
  val t = new Thread(() => while (!Thread.interrupted()) {result := Console.in.readLine()})
  t.start()
  class ReadWorker() extends ResumeWorker {
    // Asks the user whether they are done and releases the watch on "yes".
    override def work(watch: _root_.src.kalelzar.debugger.threading.resume.Resume.Watch): Unit = {
    debug.print("Are you done?")
      if(!Thread.interrupted()) {
        val s = Console.in.readLine()
        if(s == "yes") watch.done
      }
    }
  }
  debug.waitUntil(result)("yes") {
    _ =>
      // Sets the flag the reader loop checks, so that thread exits after its pending readLine
      // returns instead of feeding result more lines.
      t.interrupt()
      debug.print("Glad to have you back!")
  }
}
