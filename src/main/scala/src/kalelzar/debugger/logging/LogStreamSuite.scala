/*
 * Routes messages into four lazily created LogStreams that share one bufferSize, with error and
 * critical writing to Console.err and warn and print writing to Console.out, and exposes each
 * stream's retained messages through a query method.
 */
package src.kalelzar.debugger.logging

import src.kalelzar.macros.Metadata

class LogStreamSuite(bufferSize: Int) {

  /**
   * Lazy, so each stream is created on its first log or query; querying a level that was never
   * logged creates an empty stream.
   */
  private lazy val errorStream = new LogStream("Error", bufferSize = bufferSize, p = Console.err)
  private lazy val warnStream = new LogStream("Warn", bufferSize = bufferSize)
  private lazy val printStream = new LogStream("Print", bufferSize = bufferSize)
  private lazy val criticalStream = new LogStream("Critical", bufferSize = bufferSize, p = Console.err)

  protected def log(msg: String, stream: LogStream)(metadata: Metadata): Unit = {
    stream(msg)(metadata)
  }

  def print(msg: String)(implicit metadata: Metadata): Unit = log(msg, printStream)(metadata)

  def error(msg: String)(implicit metadata: Metadata): Unit = log(msg, errorStream)(metadata)

  def warn(msg: String)(implicit metadata: Metadata): Unit = log(msg, warnStream)(metadata)

  def critical(msg: String)(implicit metadata: Metadata): Unit = log(msg, criticalStream)(metadata)

  protected def query(stream: LogStream): List[Message] = {
    stream.messages
  }

  def printQuery: List[Message] = query(printStream)

  def warnQuery: List[Message] = query(warnStream)

  def errorQuery: List[Message] = query(errorStream)

  def criticalQuery: List[Message] = query(criticalStream)
}
