/*
 * Contract for baggage storage: add, edit and delete, lookups by id, by date or in full, plus
 * addClearBaggage, which creates a blank entry and returns its id.
 */
package com.alralix.alralix.database.control.baggageControler

import com.alralix.alralix.model.Baggage
import java.util.Date

interface BaggageControllerI {
    fun addBaggage(baggage: Baggage)
    fun editBaggage(baggage: Baggage)
    fun deleteBaggage(id: Int): Boolean
    fun selectAllBaggage():List<Baggage>
    fun selectBaggageById(id: Int): Baggage
    fun selectBaggageByDate(date: Date): List<Baggage>
    fun addClearBaggage(): Int?
}
