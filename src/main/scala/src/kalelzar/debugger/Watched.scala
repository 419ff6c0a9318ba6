package src.kalelzar.debugger

class Watched[A](val name: String, __value: A) {
  @volatile private var _value: A = __value
  def value = _value

  /**
   * Compares the current value with obj, or with obj's value when obj is a Watched, so a Watched
   * equals itself and a plain value holding the same contents.
   */
  override def equals(obj: Any): Boolean = obj match {
    case w: Watched[_] => value == w.value
    case _ => obj != null && value == obj
  }

  override def hashCode(): Int = value.##

  def assign(a: A): Unit = _value = a
  def :=(a: A): Unit = assign(a)
}

object Watched {
  implicit def get[A](w: Watched[A]): A = w.value
}
