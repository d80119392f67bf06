package com.alralix.alralix.fragments.calendar

/**
 * Baggage list callbacks: delete an item or add clothes to it, by id.
 */
interface RvBaggage {
    fun deleteBaggage(id: Int)

    fun addLooksForBaggage(id: Int)
}
