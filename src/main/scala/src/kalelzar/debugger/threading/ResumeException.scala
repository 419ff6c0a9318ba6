/*
 * Declares an Exception subclass whose message is the given string.
 */
package src.kalelzar.debugger.threading

class ResumeException(value: String) extends Exception(value) {

}
