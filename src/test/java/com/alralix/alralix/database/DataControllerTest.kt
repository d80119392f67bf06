/*
 * Robolectric tests of DataController over its DBFlow database. Each test writes entities, reads
 * them back through the controller's queries and checks what those queries return on edge cases:
 * trailing or leading empty id entries, unknown ids, null categories, and deleted rows. Categories
 * are checked as they move between the added and not-added lists. Calendar items are checked by
 * date and by month, and baggage through add, edit and delete. setUp configures FlowManager on the
 * test application before fetching the controller; the helpers build entities with every field the
 * tests rely on filled in.
 */
package com.alralix.alralix.database

import com.alralix.alralix.fragments.calendar.CalendarView
import com.alralix.alralix.model.CalendarItem
import com.alralix.alralix.model.Clothes
import com.alralix.alralix.model.Look
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import com.solveren.story.model.ClothesCategory
import com.solveren.story.model.LookCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DataControllerTest {
    private lateinit var data: DataController

    @Before
    fun setUp() {
        // DBFlow is initialised before getDataController is called, so the controller's queries
        // run against a configured FlowManager.
        FlowManager.init(FlowConfig.Builder(RuntimeEnvironment.getApplication()).build())
        data = DataController.getDataController()
    }

    /**
     * Fills every field with fixed values; tests vary only the category and the description. Every
     * such item has categoryName "c", which getListClothes is later checked to return.
     */
    private fun clothes(category: Int, description: String = "d") = Clothes().apply {
        name = "n"; categoryId = category; categoryName = "c"; photoPath = "/p.png"; this.description = description
    }

    /**
     * The clothes-id list defaults to "[]", so tests need not build one.
     */
    private fun look(category: Int, clothesIds: String = "[]") = Look().apply {
        name = "l"; lookCategoryId = category; photoPath = "/l.png"; allClothesId = clothesIds; description = "d"
    }

    /**
     * clear() zeroes every calendar field, including the time of day, so two calls with the same
     * arguments give equal Dates. The month is zero-based: day(2026, 5, 1) is 1 June 2026.
     */
    private fun day(year: Int, month: Int, day: Int): Date = Calendar.getInstance().apply {
        clear(); set(year, month, day)
    }.time

    @Test
    fun clothesAreAddedReadByCategoryEditedAndDeleted() {
        data.addClothes(clothes(3))
        data.addClothes(clothes(5))
        // Category 3 holds only this item, so reading that category must return its id alone.
        val first = data.allClothes.first { it.categoryId == 3 }
        assertEquals(listOf(first.id), data.getClothesByCategory(3).map { it.id })

        first.description = "new"
        // Moving the item to category 5 makes two items there.
        first.categoryId = 5
        data.editClothes(first)
        assertEquals("new", data.getClothesById(first.id!!)!!.description)
        assertEquals(2, data.getClothesByCategory(5).size)

        data.deleteClothes(first.id!!)
        assertEquals(1, data.allClothes.size)
        // A deleted clothes id still yields a non-null object, but its id is null; getLookById
        // instead returns null for an unknown id.
        assertNull(data.getClothesById(first.id!!)!!.id)
    }

    @Test
    fun clothesListSkipsTheTrailingEmptyEntry() {
        data.addClothes(clothes(1))
        data.addClothes(clothes(2))
        val ids = data.allClothes.map { it.id!! }
        // Splitting "a;b;" gives three entries, the last one empty. The result must hold only the
        // two items, in order, with their category names.
        val list = data.getListClothes("${ids[0]};${ids[1]};".split(";").toTypedArray())
        assertEquals(ids, list.map { it.id })
        assertEquals(listOf("c", "c"), list.map { it.categoryName })
    }

    @Test
    fun clothesCategoriesMoveFromNotAddedToAdded() {
        for (i in 1..50) {
            data.addClothesCategory(ClothesCategory().apply { nameOfCategory = "c$i"; imageResourseId = i; isAdded = 0; timeOfAddedToActivity = 0 })
        }
        // From 50 categories that are not added, the basic set marks ids 3, 13, 34 and 48 as
        // added, leaving 50 - 4 = 46.
        assertTrue(data.setBasicClothesCategory())
        assertEquals(listOf(3, 13, 34, 48), data.clothesCategoryAdded.map { it.id }.sortedBy { it })
        assertEquals(46, data.clothesCategoryNoAdd.size)

        val category = data.clothesCategoryNoAdd.first().apply { timeOfAddedToActivity = 1234L }
        // Marking a category added keeps the time it carries (1234). Marking it not added removes
        // it from the added list. Setting the time alone (5678) updates it while the category
        // stays in the not-added list.
        data.setClothesCategoryAdded(category)
        assertEquals(1234L, data.clothesCategoryAdded.first { it.id == category.id }.timeOfAddedToActivity)
        data.setClothesCategoryNoAdded(category)
        assertFalse(data.clothesCategoryAdded.any { it.id == category.id })
        data.setClothesCategoryTimeOfAdded(category.apply { timeOfAddedToActivity = 5678L })
        assertEquals(5678L, data.clothesCategoryNoAdd.first { it.id == category.id }.timeOfAddedToActivity)
    }

    @Test
    fun looksAreAddedReadByCategoryAndById() {
        data.addLook(look(2))
        data.addLook(look(4))
        val first = data.getLookByCategory(2).single()
        assertEquals("/l.png", data.getLookById(first.id!!)!!.photoPath)
        // An unknown look id gives null.
        assertNull(data.getLookById(999))

        first.lookCategoryId = 4
        data.editLook(first)
        assertEquals(2, data.getLookByCategory(4).size)
        data.deleteLook(first.id!!)
        assertEquals(1, data.getAllLooks().size)
        // A look with a null category is still stored, raising the total back to 2.
        data.addLook(look(4).apply { lookCategoryId = null })
        assertEquals(2, data.getAllLooks().size)
    }

    @Test
    fun lookListSkipsEmptyEntriesAndKeepsUnknownIds() {
        data.addLook(look(1))
        val id = data.getAllLooks().single().id!!
        // The ids "id", "" and "999" give two results: the stored look, then an object whose id is
        // null. The middle empty entry is skipped, and the unknown id is kept.
        assertEquals(listOf(id, null), data.getListLooks(arrayOf("$id", "", "999")).map { it.id })
        // When the first entry is empty, the result is empty even though a valid id follows.
        assertTrue(data.getListLooks(arrayOf("", "$id")).isEmpty())
    }

    @Test
    fun lookCategoriesMoveFromNotAddedToAdded() {
        for (i in 1..6) {
            data.addLooksCategory(LookCategory().apply { nameOfCategory = "l$i"; imageResourseId = i; isAdded = 0; timeOfAddedToActivity = 0 })
        }
        // Out of six look categories, the basic set adds ids 2 to 5. Adding 6 leaves only id 1 not
        // added.
        data.setBasicLooksCategory()
        assertEquals(listOf(2, 3, 4, 5), data.getLooksCategoryAdded().map { it.id }.sortedBy { it })
        data.setLooksCategoryAdded(data.getLooksCategoryNoAdd().first { it.id == 6 })
        assertEquals(listOf(1), data.getLooksCategoryNoAdd().map { it.id })
    }

    @Test
    fun calendarItemsOfADateReachTheView() {
        val received = ArrayList<CalendarItem>()
        data.setCalendarView(object : CalendarView {
            override fun addCallback() {}
            override fun editCallback() {}
            override fun deleteCallback() {}
            override fun selectCallback(list: List<CalendarItem>?) {
                // Each callback replaces the whole list, so an empty list after deletion shows
                // that the callback ran and returned nothing for that date.
                received.clear(); received.addAll(list!!)
            }
        })
        try {
            data.addCalendarItem(CalendarItem().apply { date = day(2026, 5, 1); name = "a"; allIdLooks = ""; isCalendar = false })
            data.addCalendarItem(CalendarItem().apply { date = day(2026, 5, 2); name = "b"; allIdLooks = ""; isCalendar = true })
            // Of the items on 1 and 2 June, only the 2 June item "b" is returned, with isCalendar
            // true.
            data.selectByDate(day(2026, 5, 2))
            assertEquals(listOf("b"), received.map { it.name })
            assertEquals(true, received.single().isCalendar)

            data.deleteCalendarItem(received.single().id!!)
            data.selectByDate(day(2026, 5, 2))
            assertTrue(received.isEmpty())
        } finally {
            // Runs even on failure, so the controller from getDataController does not keep this
            // anonymous view for later tests.
            data.setCalendarView(null)
        }
    }

    @Test
    fun eventCountOfADateCountsOnlyLooksThatExist() {
        data.addLook(look(1))
        data.addLook(look(1))
        val ids = data.getAllLooks().map { it.id!! }
        // Both items fall on 10 March 2026. The first lists two stored looks plus the unknown id
        // 999; the second starts with an empty entry. The expected count is 2.
        data.addCalendarItem(CalendarItem().apply { date = day(2026, 2, 10); allIdLooks = "${ids[0]};${ids[1]};999;"; isCalendar = true })
        data.addCalendarItem(CalendarItem().apply { date = day(2026, 2, 10); allIdLooks = ";${ids[0]}"; isCalendar = false })
        assertEquals(2, data.getEventCountForDate(day(2026, 2, 10)))

        data.deleteLook(ids[1])
        // Deleting the second look drops the count to 1; a date with no items counts 0.
        assertEquals(1, data.getEventCountForDate(day(2026, 2, 10)))
        assertEquals(0, data.getEventCountForDate(day(2026, 2, 11)))
    }

    @Test
    fun eventsOfAMonthLeaveOutTheWeekBeforeAndAfter() {
        data.addLook(look(1))
        val id = data.getAllLooks().single().id!!
        // Month index 3 is April. Items fall on 1 April, 30 April, 24 March and 7 May, and a query
        // for 15 April must return only the two April dates, each with a count of 1.
        for (date in listOf(day(2026, 3, 1), day(2026, 3, 30), day(2026, 2, 24), day(2026, 4, 7))) {
            data.addCalendarItem(CalendarItem().apply { this.date = date; allIdLooks = "$id;"; isCalendar = true })
        }
        val events = data.getAllEventByMonth(day(2026, 3, 15))
        assertEquals(listOf(day(2026, 3, 1), day(2026, 3, 30)), events.map { it.date })
        assertEquals(listOf(1, 1), events.map { it.count })
    }

    @Test
    fun baggageIsAddedReadAndDeleted() {
        // A new empty baggage row returns its id and is named with a single space.
        val id = data.addClearBaggage()!!
        val baggage = data.selectBaggageById(id)!!
        assertEquals(" ", baggage.name)
        baggage.name = "trip"
        baggage.allId = "3;"
        data.editBaggage(baggage)
        assertEquals("trip", data.selectAllBaggage().single().name)
        // The first delete returns true and a second delete of the same id returns false.
        assertTrue(data.deleteBaggage(id))
        assertFalse(data.deleteBaggage(id))
    }
}
