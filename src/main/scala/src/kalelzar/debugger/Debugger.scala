/*
 * Forwards stringified messages of four severities to a LogStreamSuite, and keeps Watched values
 * in a map keyed by simple name so later calls can find them or spin until one changes.
 */
package src.kalelzar.debugger

import src.kalelzar.debugger.logging.LogStreamSuite
import src.kalelzar.macros.Metadata

import scala.collection.mutable

class Debugger(bufferSize: Int = 256) {
  implicit def debug: Debugger = this
  private lazy val logStreamSuite = new LogStreamSuite(bufferSize)


  def print(msg: Any)(implicit metadata: Metadata): Unit = logStreamSuite.print(msg.toString)(metadata)
  def error(msg: Any)(implicit metadata: Metadata): Unit = logStreamSuite.error(msg.toString)(metadata)
  def warn(msg: Any)(implicit metadata: Metadata): Unit = logStreamSuite.warn(msg.toString)(metadata)
  def critical(msg: Any)(implicit metadata: Metadata): Unit = logStreamSuite.critical(msg.toString)(metadata)

  /**
   * Critical entries come first, then error, warn and print, each tagged with its level name and
   * oldest first within a level.
   */
  def getLogMessages: List[(String, (Metadata, String))] = {
    var res = List[(String, (Metadata, String))]()
    res ++= logStreamSuite.criticalQuery.map(("Critical", _))
    res ++= logStreamSuite.errorQuery.map(("Error", _))
    res ++= logStreamSuite.warnQuery.map(("Warn", _))
    res ++= logStreamSuite.printQuery.map(("Print", _))
    res
  }

  // Busy-waits until the watched value equals `eq` or the thread is interrupted.
  def waitUntil[A, B](a: Watched[A])(eq: A)(whenDone: A => B): B = {
    while (!Thread.interrupted() && a.value != eq) {}
    whenDone(a.value)
  }
  private lazy val watchList: mutable.HashMap[String, Watched[_]] = mutable.HashMap[String, Watched[_]]()

  def watch[A](a: A)(implicit fullname: sourcecode.FullName): Watched[A] = {
    // Keeps the text after the last dot, so a.b.c gives c; another watch with the same simple name
    // replaces this map entry.
    val name = fullname.value.split('.').last
    val watched = new Watched[A](name, a)
    print(s"$a:$name")
    watchList.put(name, watched)
    watched
  }

  def isWatched[A](a: Watched[A]): Boolean = {
    print(watchList.mkString("\n"))
    print(s"${a.value}:${a.name}")
    watchList.contains(a.name)
  }

  def getWatchedValue[A](a: Watched[A]): A = {
    print(s"${a.value}:${a.name}")
    // A watched value is read from the map entry under its name, which may be a different Watched
    // object than a.
    if(!isWatched(a)) a.value else watchList(a.name).value.asInstanceOf[A]
  }

}
