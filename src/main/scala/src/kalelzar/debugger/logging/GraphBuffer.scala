/*
 * Keeps appended elements in order; once a limit other than -1 is set, each append drops the
 * oldest element when the count exceeds it, and the companion converts a buffer to a Seq
 * implicitly.
 */
package src.kalelzar.debugger.logging

import scala.collection.mutable.ListBuffer

class GraphBuffer[A] {
  private var _limit: Int = -1

  private var buffer: ListBuffer[A] = ListBuffer()

  def limit: Int = _limit

  def limit_=(lim: Int): Unit = _limit = lim

  def +=(elem: A): this.type = append(elem)

  def append(elem: A): this.type = {
    buffer += elem
    if(_limit != -1 && buffer.length > _limit) {
      buffer = buffer.drop(1)
    }
    this
  }

  def unary_! : Int = buffer.length

  def toSeq: Seq[A] = buffer.toSeq

}

object GraphBuffer {
  implicit def seqView[A](graphBuffer: GraphBuffer[A]): Seq[A] = graphBuffer.toSeq
}
