/*
 * A single process-wide mutable millisecond timestamp, zero until some code assigns it.
 */
package com.alralix.alralix

object ChosenDay {
    var timeInMillis: Long = 0
}
