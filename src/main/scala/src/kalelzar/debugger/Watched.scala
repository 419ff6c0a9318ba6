package src.kalelzar.debugger

class Watched[A](val name: String, __value: A) {
  private var _value: A = __value
  def value = _value

  /**
   * Compares the current value with obj, so a Watched equals a plain value holding the same
   * contents.
   */
  override def equals(obj: Any): Boolean = obj != null && value == obj

  override def hashCode(): Int = (name, value).hashCode()

  def assign(a: A): Unit = _value = a
  def :=(a: A): Unit = assign(a)
}

object Watched {
  implicit def get[A](w: Watched[A]): A = w.value
}
