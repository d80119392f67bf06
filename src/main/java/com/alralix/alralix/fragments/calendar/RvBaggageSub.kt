/*
 * Callback for removing a baggage item, given an id and position.
 */
package com.alralix.alralix.fragments.calendar

interface RvBaggageSub {
    fun deleteBaggageItem(id: Int, pos: Int)
}
