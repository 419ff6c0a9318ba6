/*
 * JUnit tests for Debugger that swap Console's out and err for byte buffers to read what it
 * prints. They check that print and warn lines go to stdout while error and critical go to stderr,
 * each with its level tag and call-site prefix. They also check that getLogMessages lists levels
 * from most to least severe and keeps the newest messages per level, that watch names its Watched
 * after the receiving val, and that waitUntil blocks until another thread sets the value.
 */
package src.kalelzar.debugger

import java.io.ByteArrayOutputStream

import org.junit.Assert._
import org.junit.Test

class DebuggerTest {
  /**
   * Runs body with stdout thrown away so log output stays out of the test run, and returns body's
   * result.
   */
  private def quietly[A](body: => A): A = Console.withOut(new ByteArrayOutputStream)(body)

  @Test
  def logLinesCarryLevelCallerAndGoToTheirStream(): Unit = {
    val out = new ByteArrayOutputStream
    val err = new ByteArrayOutputStream
    val debugger = new Debugger
    // sourcecode.Line() sits on the same line as the four log calls, so it yields the line number
    // their prefix carries.
    val line = Console.withOut(out)(Console.withErr(err) {
      debugger.print("p"); debugger.warn("w"); debugger.error("e"); debugger.critical("c"); sourcecode.Line()
    })
    val where = s"[DebuggerTest.scala:$line]"
    assertEquals(s"[PRINT]$where p\n[WARN]$where w\n", out.toString)
    assertEquals(s"[ERROR]$where e\n[CRITICAL]$where c\n", err.toString)
  }

  @Test
  def logMessagesAreGroupedBySeverityAndKeepTheNewest(): Unit = {
    // A limit of 2 per level means that of p1, p2 and p3 only p2 and p3 survive.
    val debugger = new Debugger(2)
    // error and critical write to stderr, so both streams are silenced.
    Console.withErr(new ByteArrayOutputStream)(quietly {
      debugger.print("p1"); debugger.warn("w1"); debugger.error("e1")
      debugger.critical("c1"); debugger.print("p2"); debugger.print("p3")
    })
    assertEquals(
      List("Critical" -> "c1", "Error" -> "e1", "Warn" -> "w1", "Print" -> "p2", "Print" -> "p3"),
      debugger.getLogMessages.map { case (level, (_, msg)) => level -> msg })
  }

  @Test
  def watchIsNamedAfterItsValAndUnwatchedAnswersItself(): Unit = {
    val debugger = new Debugger
    // The name comes from the val being defined, and the logged message joins value and name as
    // "first:answer".
    val answer = quietly(debugger.watch("first"))
    assertEquals("answer", answer.name)
    assertTrue(debugger.getLogMessages.exists(_._2._2 == "first:answer"))
    answer := "second"
    // Implicit conversion to String, and the == on the next line compares with a plain String.
    val plain: String = answer
    assertEquals("second", plain)
    assertTrue(answer == "second")
    // Built directly rather than through watch, so the debugger does not know it, yet
    // getWatchedValue still returns its own value.
    val stray = new Watched("stray", "own")
    quietly {
      assertTrue(debugger.isWatched(answer))
      assertEquals("second", debugger.getWatchedValue(answer))
      assertFalse(debugger.isWatched(stray))
      assertEquals("own", debugger.getWatchedValue(stray))
    }
  }

  @Test(timeout = 10000)
  def waitUntilReturnsOnceAnotherThreadSetsTheValue(): Unit = {
    val debugger = new Debugger
    val flag = quietly(debugger.watch("waiting"))
    // The value changes 50 ms later; waitUntil must block until it equals "set" and then apply the
    // function to it.
    new Thread(() => { Thread.sleep(50); flag := "set" }).start()
    assertEquals("done set", debugger.waitUntil(flag)("set")(v => s"done $v"))
  }
}
