/*
 * Tests LogStream, which prints each message immediately, with an uppercased level tag and the
 * call-site metadata, but keeps only its newest messages. Also tests GraphBuffer, whose limit
 * trims at most one oldest element per append.
 */
package src.kalelzar.debugger.logging

import java.io.{ByteArrayOutputStream, PrintStream}

import org.junit.Assert._
import org.junit.Test

class LoggingTest {
  @Test
  def logStreamPrintsAtOnceAndKeepsTheNewest(): Unit = {
    val out = new ByteArrayOutputStream
    // Limit 2: a, b and c are all printed, but only b and c are kept.
    val stream = new LogStream("Trace", new PrintStream(out, true), 2)
    stream.log("a"); stream("b"); stream("c")
    // All three calls share one line, so every message has the same metadata.
    val meta = stream.messages.head._1
    assertEquals(List("b", "c"), stream.messages.map(_._2))
    assertEquals(s"[TRACE]$meta a\n[TRACE]$meta b\n[TRACE]$meta c\n", out.toString)
    assertEquals(s"[TRACE]$meta b\n[TRACE]$meta c", stream.mkString)
    assertEquals(s"<[TRACE]$meta b, [TRACE]$meta c>", stream.mkString("<", ", ", ">"))
    assertEquals(stream.mkString(" "), stream.mkString("", " ", ""))
    assertEquals(stream.mkString, stream.toString)
    out.reset()
    stream.print()
    assertEquals(stream.mkString + "\n", out.toString)
    stream.clear()
    assertEquals(Nil, stream.messages)
  }

  @Test
  def graphBufferDropsOneOldestPerAppendOverItsLimit(): Unit = {
    val buffer = new GraphBuffer[Int]
    (1 to 5).foreach(buffer += _)
    assertEquals(Seq(1, 2, 3, 4, 5), buffer.toSeq)
    // With 5 items held, a limit of 3 lets append 6 drop only item 1, leaving 5 items, not 3.
    buffer.limit = 3
    buffer.append(6)
    assertEquals(Seq(2, 3, 4, 5, 6), buffer.toSeq)
    buffer += 7
    val seen: Seq[Int] = buffer
    assertEquals(Seq(3, 4, 5, 6, 7), seen)
    // Unary ! yields the buffer's size, 5 here.
    assertTrue(!buffer == 5)
  }
}
