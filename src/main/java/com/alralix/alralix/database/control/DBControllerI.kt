/*
 * Declares the data-access contract for clothes, looks, their categories, calendar items and
 * baggage, plus the nested CalendarCallback. Lookups by id return nullable values, while list
 * queries return lists. The calendar methods mix two styles. selectByDate has no return value, and
 * its list comes back through CalendarCallback.selectByDateCallback. Other calendar queries return
 * their result directly.
 */
package com.alralix.alralix.database.control

import com.alralix.alralix.model.Baggage
import com.alralix.alralix.model.CalendarItem
import com.alralix.alralix.model.Clothes
import com.alralix.alralix.model.EventCalendar
import com.alralix.alralix.model.Look
import com.solveren.story.model.ClothesCategory
import com.solveren.story.model.LookCategory
import java.util.ArrayList
import java.util.Date

/**
 * DBController is the implementation in this package; it delegates each method to one controller
 * per entity kind.
 */
interface DBControllerI {
    fun addClothes(clothes: Clothes)
    fun editClothes(clothes: Clothes)
    fun deleteClothes(id: Int)
    fun getAllClothes(): ArrayList<Clothes>
    /**
     * Nullable return: callers must handle an id with no match.
     */
    fun getClothesById(id: Int): Clothes?
    fun getClothesByCategory(categoryId: Int): ArrayList<Clothes>
    fun getListClothes(strings: Array<String>): List<Clothes>

    fun addClothesCategory(clothesCategory: ClothesCategory)
    fun getAllClothesCategory(): ArrayList<ClothesCategory>
    fun getClothesCategoryById(id: Int): ClothesCategory?
    fun getClothesCategoryNoAdd(): ArrayList<ClothesCategory>
    fun getClothesCategoryAdded(): ArrayList<ClothesCategory>
    fun setClothesCategoryAdded(clothesCategory: ClothesCategory)
    fun setClothesCategoryNoAdded(clothesCategory: ClothesCategory)
    fun setClothesCategoryTimeOfAdded(clothesCategory: ClothesCategory)
    fun setBasicClothesCategory(): Boolean

    fun addLook(look: Look)
    fun editLook(look: Look)
    fun deleteLook(id: Int)
    fun getAllLooks(): ArrayList<Look>
    fun getLookByCategory(categoryId: Int): ArrayList<Look>
    fun getLookById(lookId: Int): Look?
    fun getListLooks(strings: Array<String>): List<Look>

    fun addLooksCategory(lookCategory: LookCategory)
    fun getAllLooksCategory(): ArrayList<LookCategory>
    fun getLooksCategoryById(lookId: Int): LookCategory?
    fun getLooksCategoryNoAdd(): ArrayList<LookCategory>
    fun getLooksCategoryAdded(): ArrayList<LookCategory>
    fun setLooksCategoryAdded(lookCategory: LookCategory)
    fun setBasicLooksCategory(): Boolean

    //Controller for Work with Calendar Event.Add, Delete, Edit and Select by date
    fun addCalendarItem(calendarItem: CalendarItem)
    fun editCalendarItem(calendarItem: CalendarItem)
    fun deleteCalendarItem(id: Int)
    /**
     * Gives no result directly; the matching list arrives later through
     * CalendarCallback.selectByDateCallback.
     */
    fun selectByDate(date: Date)
    fun getEventCountForDate(date: Date): Int
    fun getAllEventByMonth(date: Date): List<EventCalendar>
    fun getEvent(id: Int): CalendarItem?
    fun editEventCalendar(calendarItem: CalendarItem)
//End


    //Controller for baggage
    fun addBaggage(baggage: Baggage)
    fun editBaggage(baggage: Baggage)
    fun deleteBaggage(id: Int): Boolean
    /**
     * The nullable Int result must be checked by callers before use.
     */
    fun addClearBaggage(): Int?
    fun selectBaggageById(id: Int): Baggage?
    fun selectAllBaggage(): List<Baggage>
    fun selectBaggageByDate(date: Date): List<Baggage>
//End

    interface CalendarCallback {
        // CalendarCallback has the same four methods as DCcalendarI, which lets DBController
        // forward each call one-to-one.
        fun addCalendarItemCallback()
        fun editCalendarItemCallback()
        fun deleteCalendarItemCallback()
        fun selectByDateCallback(list: List<CalendarItem>)
    }
}
