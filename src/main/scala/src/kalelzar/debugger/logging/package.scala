/*
 * A log entry pairs call-site metadata with the message text.
 */
package src.kalelzar.debugger

import src.kalelzar.macros.Metadata

package object logging {
  type Message = (Metadata, String)
}
