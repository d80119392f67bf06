/*
 * Drives the day calendar page and its pickers under Robolectric against the shared DataController
 * store. setUp launches the main screen and adds three looks. plan() stores calendar items for
 * days of the current month, with isCalendar true for a day's plan and false for an event. The
 * view getters look up the fragment and its lists anew on each use. selectLooks plays the look
 * picker through to its result before the checks on the stored items and the shown counts.
 */
package com.alralix.alralix

import android.view.View
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alralix.alralix.activity.MainActivity
import com.alralix.alralix.activity.selectLooks.SelectLookActivity
import com.alralix.alralix.activity.bigCalendar.VerticleCalendarActivity
import com.alralix.alralix.database.DataController
import com.alralix.alralix.fragments.calendar.CalendarFragment
import com.alralix.alralix.model.CalendarItem
import com.alralix.alralix.model.Look
import com.horizontlecalendar.DatePickerTimeline
import com.sylara.RobotoCalendarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CalendarJobsTest {
    private lateinit var main: MainActivity
    private val data get() = DataController.getDataController()
    private lateinit var looks: List<Int>
    private val today: Calendar = Calendar.getInstance()
    /** Another day of this month. */
    private val otherDay = if (today.get(Calendar.DAY_OF_MONTH) == 1) 2 else 1

    @Before
    fun setUp() {
        Screens.resetPreferences()
        main = StartApp.launch() as MainActivity
        repeat(3) { data.addLook(Look().apply { lookCategoryId = 2; photoPath = "/l$it.png"; allClothesId = "[]" }) }
        looks = data.getAllLooks().map { it.id!! }
    }

    private fun day(dayOfMonth: Int): Date = Calendar.getInstance().apply {
        // clear() zeroes the time fields, so each date is midnight.
        clear(); set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), dayOfMonth)
    }.time

    private fun plan(dayOfMonth: Int, ids: String, isPlan: Boolean = true) =
        data.addCalendarItem(CalendarItem().apply { date = day(dayOfMonth); allIdLooks = ids; isCalendar = isPlan; name = "" })

    private fun openCalendar(): CalendarFragment {
        Screens.click(main.findViewById(R.id.button_calendar))
        return fragment
    }

    /**
     * Resolved anew on each use rather than kept.
     */
    private val fragment get() = main.supportFragmentManager.fragments.filterIsInstance<CalendarFragment>().single()
    private val page get() = fragment.requireView()
    private val planRow get() = page.findViewById<RecyclerView>(R.id.rvCalendarMain)
    private val events get() = page.findViewById<RecyclerView>(R.id.rvCalendarEvents)
    /**
     * Any day of the month selects that month, and day 15 exists in every month.
     */
    private val items get() = data.getAllEventByMonth(day(15))
    private fun cell(dayOfMonth: Int): TextView {
        val timeline = page.findViewById<DatePickerTimeline>(R.id.timeLine)
        // The timeline's second child scrolls a row holding one cell per day, so day d is child d
        // - 1.
        return ((timeline.getChildAt(1) as HorizontalScrollView).getChildAt(0) as LinearLayout).getChildAt(dayOfMonth - 1) as TextView
    }
    private fun label(dayOfMonth: Int) = cell(dayOfMonth).text.split("\n")[1]

    /** SelectLookActivity: the user checks the looks at these positions and confirms. */
    private fun selectLooks(vararg positions: Int) {
        val picker = Screens.next<SelectLookActivity>(main)
        val grid = picker.findViewById<RecyclerView>(R.id.rvSelectLooks)
        assertEquals(looks.size, grid.adapter!!.itemCount)
        positions.forEach { Screens.clickItem(grid, it, R.id.checkboxPhoto) }
        shadowOf(picker).clickMenuItem(R.id.add_select_looks)
        // Hands the picker's result back to main, which then updates the page.
        Screens.returnResult(main, picker)
    }

    private fun eventItem(position: Int = 0): View {
        Screens.layout(events)
        return events.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun calendarOpensOnTodayWithItsPlan() {
        plan(today.get(Calendar.DAY_OF_MONTH), "${looks[0]};${looks[1]};")
        openCalendar()
        assertEquals(day(today.get(Calendar.DAY_OF_MONTH)), fragment.getDate())
        // The timeline holds a cell for each day of the month.
        assertEquals(today.getActualMaximum(Calendar.DAY_OF_MONTH), (cell(1).parent as LinearLayout).childCount)
        assertEquals("2", label(today.get(Calendar.DAY_OF_MONTH)))
        assertEquals(2, planRow.adapter!!.itemCount)
        assertFalse(Screens.visible(page.findViewById(R.id.emptyMC)))
    }

    @Test
    fun anotherDayLoadsItsPlan() {
        plan(otherDay, "${looks[2]};")
        // An event rather than a plan on the same day, so it shows in the events list only.
        plan(otherDay, "", isPlan = false)
        openCalendar()
        assertEquals(0, planRow.adapter!!.itemCount)
        Screens.click(cell(otherDay))
        assertEquals(day(otherDay), fragment.getDate())
        assertEquals(1, planRow.adapter!!.itemCount)
        assertEquals(1, events.adapter!!.itemCount)
    }

    @Test
    fun looksArePlannedForTheDay() {
        openCalendar()
        // With no plan, the empty prompt opens the look picker.
        Screens.click(page.findViewById(R.id.emptyMC))
        selectLooks(0, 2)
        val plan = items.single()
        assertEquals(2, plan.count)
        // The plan keeps the picked positions 0 and 2 in order and is stored as a plan.
        assertEquals("${looks[0]};${looks[2]};", data.getEvent(fragment.eventToday!!.id!!)!!.allIdLooks)
        assertEquals(true, fragment.eventToday!!.isCalendar)
        assertEquals(2, planRow.adapter!!.itemCount)
        assertEquals("2", label(today.get(Calendar.DAY_OF_MONTH)))

        Screens.click(page.findViewById(R.id.addLooks1))
        val picker = Screens.next<SelectLookActivity>(main)
        val grid = picker.findViewById<RecyclerView>(R.id.rvSelectLooks)
        Screens.clickItem(grid, 0, R.id.checkboxPhoto)
        val reused = grid.findViewHolderForAdapterPosition(0)!!
        // Rebinding the ticked holder to item 1 must show it unticked, as in the baggage picker.
        grid.adapter!!.bindViewHolder(reused, 1)
        assertFalse(reused.itemView.findViewById<android.widget.CheckBox>(R.id.checkboxPhoto).isChecked)
        // Finishing without the confirm item returns nothing, so the plan keeps its two looks.
        picker.finish()
        Screens.returnResult(main, picker)
        assertEquals(2, items.single().count)
    }

    @Test
    fun lookIsRemovedFromThePlanByPosition() {
        plan(today.get(Calendar.DAY_OF_MONTH), "${looks[0]};${looks[1]};${looks[2]};")
        openCalendar()
        // Tapping the middle look removes it by position, leaving the first and the last.
        Screens.clickItem(planRow, 1, R.id.tvCalendarMain)
        assertEquals(listOf("${looks[0]}", "${looks[2]}"), fragment.eventToday!!.allIdLooks!!.split(";").filter { it.isNotEmpty() })
        assertEquals(2, planRow.adapter!!.itemCount)
    }

    @Test
    fun reusedEventRowOffersToAddLooks() {
        plan(today.get(Calendar.DAY_OF_MONTH), "${looks[0]};", isPlan = false)
        // Two events on today, one with a look and one empty, for the reuse check.
        plan(today.get(Calendar.DAY_OF_MONTH), "", isPlan = false)
        openCalendar()
        assertTrue(Screens.shownOnReuse(events, R.id.add_subLook))
    }

    @Test
    fun eventIsAddedRenamedFilledEmptiedAndDeleted() {
        openCalendar()
        // The floating button adds an event with an empty name, rather than a plan, for the
        // selected day.
        Screens.click(main.findViewById(R.id.fabMain))
        val id = findEventId()
        assertEquals(listOf<Any?>("", false, day(today.get(Calendar.DAY_OF_MONTH))), data.getEvent(id)!!.let { listOf(it.name, it.isCalendar, it.date) })
        assertEquals(1, events.adapter!!.itemCount)
        assertTrue(Screens.visible(page.findViewById(R.id.calendarEventsBox)))

        eventItem().findViewById<EditText>(R.id.event_name).setText("Party")
        // Typing saves the name at once, and the item stays an event.
        assertEquals("Party", data.getEvent(id)!!.name)
        assertEquals(false, data.getEvent(id)!!.isCalendar)

        Screens.click(eventItem().findViewById(R.id.add_subLook))
        selectLooks(1)
        assertEquals("${looks[1]};", data.getEvent(id)!!.allIdLooks)
        assertEquals(1, eventItem().findViewById<RecyclerView>(R.id.subRvEvent).adapter!!.itemCount)

        Screens.clickItem(eventItem().findViewById(R.id.subRvEvent), 0, R.id.tvCalendarMain)
        // Every piece after split is empty, whether the field is left empty or holds only
        // separators.
        assertTrue(data.getEvent(id)!!.allIdLooks!!.split(";").all { it.isEmpty() })

        Screens.click(eventItem().findViewById(R.id.btn_event))
        // With no looks left, btn_event deletes the event, and getEvent then returns an item with
        // a null id.
        assertEquals(null, data.getEvent(id)!!.id)
        assertFalse(Screens.visible(page.findViewById(R.id.calendarEventsBox)))
    }

    /** The id of the selected day's only calendar item. */
    private fun findEventId(): Int {
        var id = 0
        data.setCalendarView(object : com.alralix.alralix.fragments.calendar.CalendarView {
            override fun addCallback() {}
            override fun editCallback() {}
            override fun deleteCallback() {}
            override fun selectCallback(list: List<CalendarItem>?) { id = list!!.single().id!! }
        })
        data.selectByDate(fragment.getDate()!!)
        data.setCalendarView(fragment)
        return id
    }

    @Test
    fun newMainScreenOpensTheCalendarOnTheChosenDay() {
        plan(otherDay, "${looks[0]};")
        // Set before the new main screen starts, so that screen opens its calendar on that day.
        ChosenDay.timeInMillis = day(otherDay).time
        main = StartApp.launch() as MainActivity
        Screens.layout(main.window.decorView)
        // Laying out and idling runs the posted work before the checks.
        Screens.idle()
        assertEquals(day(otherDay), fragment.getDate())
        assertEquals(1, planRow.adapter!!.itemCount)
    }

    @Test
    fun monthCalendarShowsCountsAndOpensTheTappedDay() {
        plan(otherDay, "${looks[0]};${looks[1]};")
        openCalendar()
        Screens.menu(main.findViewById(R.id.toolbar), R.id.month_calendar)
        val month = Screens.next<VerticleCalendarActivity>(main)
        val calendar = month.findViewById<RobotoCalendarView>(R.id.robotoCalendarPicker)
        fun monthCell(dayOfMonth: Int) = StartApp.texts(calendar).first { it.split("\n")[0] == "$dayOfMonth" }
        // The month view shows the two-look plan as the day number and 2, on two lines.
        assertEquals("$otherDay\n2", monthCell(otherDay))

        // Header child 2 is the right arrow, and the next month has no marks for that day number.
        Screens.click((calendar.getChildAt(0) as LinearLayout).getChildAt(2))
        assertFalse(monthCell(otherDay).contains("\n"))
        // After going back with the left arrow the count returns, so the month is marked again
        // after each move.
        Screens.click((calendar.getChildAt(0) as LinearLayout).getChildAt(0))
        assertEquals("$otherDay\n2", monthCell(otherDay))

        // Child 2 of the calendar is the day grid, and its rows are searched for the day's cell.
        val rows = calendar.getChildAt(2) as LinearLayout
        Screens.click((0 until rows.childCount).flatMap { r -> (rows.getChildAt(r) as LinearLayout).let { row -> (0 until row.childCount).map { row.getChildAt(it) as TextView } } }
            .first { it.text.split("\n")[0] == "$otherDay" })
        // Tapping a day finishes the month screen, and the day page then shows that day's plan.
        assertTrue(month.isFinishing)
        Screens.reopen(main)
        assertEquals(day(otherDay), fragment.getDate())
        assertEquals(2, planRow.adapter!!.itemCount)
    }
}
