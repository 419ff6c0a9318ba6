/*
 * Echoes each message, prefixed with the uppercased stream name and its metadata, to a
 * PrintStream, and keeps the latest bufferSize (metadata, message) pairs, which mkString renders
 * in the same format.
 */
package src.kalelzar.debugger.logging

import java.io.PrintStream

import src.kalelzar.macros.Metadata

class LogStream(name: String, p: PrintStream = Console.out, bufferSize: Int = 256) {
  private var _msgBuffer: List[Message] = Nil

  def log(msg: String)(implicit metadata: Metadata): Unit = {
    p.println(s"[${name.toUpperCase}]$metadata $msg")
    val seq = _msgBuffer :+ (metadata, msg)
    // With bufferSize 2, a third log leaves [m2, m3]; one head is dropped per call, so the stored
    // size never exceeds a non-negative bufferSize.
    _msgBuffer = if (seq.length > bufferSize) seq.drop(1) else seq
  }

  def apply(msg: String)(implicit metadata: Metadata): Unit = log(msg)(metadata)

  def clear(): Unit = {
    _msgBuffer = List.empty
  }

  def print(): Unit = p.println(mkString)

  def mkString: String = mkString("\n")

  def mkString(sep: String): String = mkString("", sep, "")

  def messages: List[Message] = _msgBuffer

  def mkString(begin: String, sep: String, end: String): String =
    _msgBuffer.map { case (meta, msg) => s"[${name.toUpperCase}]$meta $msg" }.mkString(begin, sep, end)

  override def toString(): String = mkString
}
