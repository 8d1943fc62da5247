/*
 * A mutable box that pairs any value, null at first, with an integer state starting at 0.
 */
package app.ui3

class ValueHolder {
  var value: Any? = null
  var state: Int = 0
}
