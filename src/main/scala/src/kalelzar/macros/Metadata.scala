package src.kalelzar.macros

/**
 * The file and line of a log call, filled in at each call site from sourcecode's implicits.
 */
case class Metadata(file: String, line: Int) {
  override def toString: String = s"[$file:$line]"
}

object Metadata {
  implicit def here(implicit file: sourcecode.FileName, line: sourcecode.Line): Metadata =
    Metadata(file.value, line.value)
}
