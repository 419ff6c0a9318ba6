/*
 * Tests the Resume helpers around a Watch flag. when returns true once the flag is set and false
 * on timeout, and after waits its full delay. ResumeWorker.begin calls work until the flag is done
 * or the thread is interrupted, while WatchWorkerThread keeps calling work until interrupted.
 */
package src.kalelzar.debugger.threading.resume

import java.util.concurrent.atomic.AtomicInteger

import org.junit.Assert._
import org.junit.Test
import src.kalelzar.debugger.Debugger
import src.kalelzar.debugger.threading.resume.Resume.Watch

class ResumeTest {
  implicit val debugger: Debugger = new Debugger

  /**
   * Counts work calls and marks the watch done on call number doneAt; -1 is never reached, so the
   * watch stays unset.
   */
  private class Counting(doneAt: Int) extends ResumeWorker {
    val calls = new AtomicInteger
    override def work(watch: Watch): Unit = if (calls.incrementAndGet() == doneAt) watch.done
  }

  @Test(timeout = 10000)
  def whenAnswersTrueOnceSetAndFalseOnTimeout(): Unit = {
    val watch = Watch(false)
    // Nothing sets the watch, so the 50 ms timeout gives false.
    assertFalse(Resume.when(watch, 50))
    // Unary ! sets the watch 50 ms later, which makes the untimed when return true.
    new Thread(() => { Thread.sleep(50); !watch }).start()
    assertTrue(Resume.when(watch))
    val start = System.nanoTime()
    // after(100) answers false, and only after at least 100 ms, which is 100000000 ns.
    assertFalse(Resume.after(100))
    assertTrue(System.nanoTime() - start >= 100000000L)
  }

  @Test(timeout = 10000)
  def beginCallsWorkUntilTheWatchIsSetOrInterrupted(): Unit = {
    val finishing = new Counting(3)
    // The third call marks done and ends the loop, so exactly 3 calls happen before the thread
    // ends.
    finishing.begin(Watch(false)).join()
    assertEquals(3, finishing.calls.get)
    val endless = new Counting(-1)
    val thread = endless.begin(Watch(false))
    while (endless.calls.get < 2) Thread.sleep(1)
    // The watch is never set, so an interrupt is the only way this loop ends.
    thread.interrupt()
    thread.join()
  }

  @Test(timeout = 10000)
  def watchWorkerThreadCallsWorkUntilInterrupted(): Unit = {
    val worker = new Counting(1)
    // Even though call 1 marks done, the thread keeps calling work until it is interrupted, so the
    // wait below reaches 3 calls.
    val thread = new WatchWorkerThread(worker, Watch(false))
    thread.start()
    while (worker.calls.get < 3) Thread.sleep(1)
    thread.interrupt()
    thread.join()
  }
}
