/*
 * Blocks the caller until a shared volatile flag turns true, spinning on it in a helper thread
 * that the caller joins; on timeout the spinner is interrupted and the result is false.
 */
package src.kalelzar.debugger.threading.resume

import src.kalelzar.debugger.Debugger

private[resume] final class Resume (runnable: () => Unit, timeout: Long = 0)(implicit debug: Debugger) {


  def await: Boolean = {
    val thread = new Thread(() => runnable(), s"Resume${this.hashCode()}")
    thread.start()
    // A timeout of zero waits with no limit.
    thread.join(timeout)
    if(thread.isAlive) {
      thread.interrupt()
      false
    } else {
      true
    }
  }
}

object Resume {

  /**
   * The new Watch is never set, so this waits t ms and returns false.
   */
  def after(t: Long)(implicit debugger: Debugger): Boolean = {
    Resume.when(Watch(false), t)
  }

  def when(cond: Watch, timeout: Long = 0)(implicit debugger: Debugger): Boolean = {
    new Resume(() => {
      while (!cond.continue && !Thread.interrupted()) {}
    }, timeout).await
  }

  case class Watch(@volatile var continue: Boolean) {
    def unary_! : Watch = {
      this.continue = !this.continue
      this
    }

    def done: Watch = {
      this.continue = true
      this
    }
  }
}
