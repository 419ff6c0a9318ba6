/*
 * Runs the demo's main with stdin fed through a cat process and stdout captured. Answering "no"
 * must pause without the welcome-back line, and only "yes" lets main finish.
 */
package src.kalelzar.debugger

import java.io.ByteArrayOutputStream

import org.junit.Assert._
import org.junit.Test
import src.kalelzar.debugger.{Test => Demo}

class DemoTest {
  @Test(timeout = 20000)
  def answersOnlyAfterYesAndEndsWithInput(): Unit = {
    // A real pipe through cat: like a console, its reads do not end when the reader is interrupted.
    val cat = new ProcessBuilder("cat").start()
    val typed = cat.getOutputStream
    val console = cat.getInputStream
    val out = new ByteArrayOutputStream
    val main = new Thread(() => Console.withIn(console)(Console.withOut(out)(Demo.main(Array()))))
    main.start()
    typed.write("no\n".getBytes)
    typed.flush()
    // Spin until the demo holds "no", so the output checks below see the state after the first
    // answer.
    while (Demo.result == null || Demo.result.value != "no") Thread.sleep(10)
    assertTrue(out.toString.contains("Pausing until you are done!"))
    assertFalse(out.toString.contains("Glad to have you back!"))
    typed.write("yes\n".getBytes)
    typed.flush()
    main.join()
    assertTrue(out.toString.contains("Glad to have you back!"))
    // Closing cat's input ends its output, which is what lets the demo's thread t finish and be
    // joined.
    typed.close()
    Demo.t.join()
  }
}
