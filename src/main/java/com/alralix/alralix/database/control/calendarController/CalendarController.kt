/*
 * Stores calendar entries in a DBFlow table, each holding a name, a date, a flag and a
 * semicolon-separated string of look ids. Add, edit, delete and selectByDate report back through
 * the injected callback instead of returning values, while getEvent, editEventCalendar and the two
 * counting methods return their results directly. The counting methods split each entry's id
 * string and ask the data controller about every id, so only looks that still resolve are counted.
 */
package com.alralix.alralix.database.control.calendarController

import android.util.Log
import com.alralix.alralix.database.DataController
import com.alralix.alralix.database.control.DBControllerI
import com.alralix.alralix.database.core.CalendarTable
import com.alralix.alralix.database.core.CalendarTable_Table
import com.alralix.alralix.model.CalendarItem
import com.alralix.alralix.model.EventCalendar
import com.raizlabs.android.dbflow.sql.language.SQLite
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * mCalendarCallback is notified after each add, edit and delete and receives the list from
 * selectByDate; dataController is used only to check that look ids exist.
 */
class CalendarController(private val mCalendarCallback: DBControllerI.CalendarCallback, private val dataController: DataController) : CalendarControllerI {

    override fun addCalendarItem(calendarItem: CalendarItem) {
        val table = CalendarTable()
        table.name = calendarItem.name
        table.allId = calendarItem.allIdLooks
        table.date = calendarItem.date
        table.isCalendar = calendarItem.isCalendar
        table.save()
        // Fires after save() with no arguments, so listeners must query again to see the new row.
        mCalendarCallback.addCalendarItemCallback()
    }

    override fun editCalendarItem(calendarItem: CalendarItem) {
        val table = SQLite.select()
                .from(CalendarTable::class.java)
                .where(CalendarTable_Table.id.`is`(calendarItem.id))
                .querySingle()
        table?.name = calendarItem.name
        table?.allId = calendarItem.allIdLooks
        table?.date = calendarItem.date
        table?.isCalendar = calendarItem.isCalendar
        table?.save()
        // Called even when no row had this id and nothing was saved.
        mCalendarCallback.editCalendarItemCallback()
    }

    override fun deleteCalendarItem(id: Int) {
        val table = SQLite.select()
                .from(CalendarTable::class.java)
                .where(CalendarTable_Table.id.`is`(id))
                .querySingle()
       table?.delete()
        // As with editing, the callback fires whether or not a row was deleted.
        mCalendarCallback.deleteCalendarItemCallback()
    }

    override fun selectByDate(date: Date){
        val sdf = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
        // The formatted date is used only in the log line.
        val curDate = sdf.format(date.time)
        val list = ArrayList<CalendarItem>()
        val eventRootList = SQLite.select()
                .from(CalendarTable::class.java)
                .where(CalendarTable_Table.date.`is`(date))
                .queryList()
        Log.d("CalendarController", "$curDate | list = ${eventRootList.size}")


        for (i in eventRootList.indices) {
            val item = CalendarItem()
            item.id = eventRootList[i].id
            item.name = eventRootList[i].name
            item.date = eventRootList[i].date
            item.allIdLooks = eventRootList[i].allId
            item.isCalendar = eventRootList[i].isCalendar
            list.add(item)
        }

        // The result goes only to the callback; an empty list is delivered when nothing matches.
        mCalendarCallback.selectByDateCallback(list)
    }

    override fun getEventCountForDate(date: Date): Int {
        val list = ArrayList<CalendarItem>()
        val eventRootList = SQLite.select()
                .from(CalendarTable::class.java)
                .where(CalendarTable_Table.date.`is`(date))
                .queryList()
        Log.d("CalendarController", "$date | eventRootList = ${eventRootList.size}")


        for (i in eventRootList.indices) {
            val item = CalendarItem()
            item.id = eventRootList[i].id
            item.name = eventRootList[i].name
            item.date = eventRootList[i].date
            item.allIdLooks = eventRootList[i].allId
            item.isCalendar = eventRootList[i].isCalendar
            list.add(item)
        }

        var count = 0
        for (k in list.indices) {
            // For example "3;7;" splits into "3", "7" and an empty string; the empty part is
            // skipped, and if look 7 no longer exists only 1 is added.
            val ids = list[k].allIdLooks?.split(";")
            val idCount = ids?.size
            Log.d("CalendarController", "s = $idCount")
            var lookCount = 0
        if (ids!=null){
            if (!ids.isNullOrEmpty()){
                // An entry whose string is empty or starts with a separator contributes nothing,
                // even if later parts hold ids.
                if (!(ids[0] == "")) {
                    for (j in ids.indices) {
                        if (ids[j] != ("")) {

                            Log.d("CalendarController", "id = ${ids[j]}")
                            Log.d("CalendarController", "db")
                            // toInt() throws NumberFormatException for any part that is not a
                            // plain integer.
                            if (dataController.getLookById(ids[j].toInt()) != null) {
                                lookCount++
                            }

                        }
                    }
                }

                if (!ids.isNullOrEmpty()) {
                    if (!(ids[0] == "")) {
                        count += lookCount
                    }
                }
            }
        }
        }


        return count
    }

    override fun getAllEventByMonth(date: Date): List<EventCalendar> {

        val sdf = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
        val curDate = sdf.format(date.time)
        Log.d("CalendarController", "curDate = $curDate")

        val month = Calendar.getInstance()
        month.time = date
        var day = Calendar.getInstance()
        day.time = date
        // Starting one month back and stepping forward a day at a time finds the first day of the
        // target month, and the day before it becomes dateBegin. For a date on the 10th after a
        // 31-day month, 22 steps reach the 1st and dateBegin is the 31st of the previous month,
        // keeping the original time of day.
        day.add(Calendar.MONTH, -1)
        var dateBegin = month.time
        var dateEnd = month.time
        var count = 0
        do {
            count++
            day.add(Calendar.DAY_OF_YEAR, 1)

            // Only the month field is compared, not the year, which suffices because the walk
            // never strays more than about a month from the given date.
            if (day.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {

                val dayBefore = Calendar.getInstance()
                dayBefore.time = day.time
                dayBefore.add(Calendar.DAY_OF_YEAR, -1)
                dateBegin = dayBefore.time

                Log.d("CalendarController", "dateBegin = ${sdf.format(dayBefore.time)}")
                break
            }
            // Caps the walk at 40 steps.
            if (count > 39) {
                break
            }

        } while (day.get(Calendar.MONTH) != month.get(Calendar.MONTH))

        day = Calendar.getInstance()
        day.time = date
        // Mirrors the first walk: from one month ahead it steps back until it lands in the target
        // month, which is that month's last day; from the 10th of a 30-day month it takes 10 steps
        // to reach the 30th.
        day.add(Calendar.MONTH, 1)
        count = 0
        do {
            count++
            day.add(Calendar.DAY_OF_YEAR, -1)
            if (day.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {

                dateEnd = day.time
                day = Calendar.getInstance()
                day.time = dateEnd
                // This day-after value is only logged; dateEnd keeps the last day.
                day.add(Calendar.DAY_OF_YEAR, 1)
                Log.d("CalendarController", "dateBegin = ${sdf.format(day.time)}")
                break
            }

            if (count > 39) {
                break
            }
        } while (day.get(Calendar.MONTH) != month.get(Calendar.MONTH))

        val eventRootList = SQLite.select()
                .from(CalendarTable::class.java)
                .where(CalendarTable_Table.date.between(dateBegin).and(dateEnd))
                .queryList()
        Log.d("CalendarController", "$date | eventRootList = ${eventRootList.size}")


        val list = ArrayList<EventCalendar>()
            if (!eventRootList.isNullOrEmpty()) {
                for (i in eventRootList.indices) {
                    var lookCount = 0
                    val ids = eventRootList[i].allId?.split(";")
                    val idCount = ids?.size
                    Log.d("CalendarController", "s = $idCount")
                    if (ids!=null) {
                        if (!ids.isNullOrEmpty()) {
                            if (!(ids[0] == "")) {
                                for (j in ids.indices) {
                                    if (ids[j] != ("")) {

                                        Log.d("CalendarController", "id = ${ids[j]}")
                                        Log.d("CalendarController", "db")
                                        if (dataController.getLookById(ids[j].toInt()) != null) {
                                            lookCount++
                                        }

                                    }

                                }
                            }
                        }
                    }

                    // One EventCalendar per row, so two rows on the same date give two items
                    // rather than a combined count.
                    val item = EventCalendar()
                    item.count = lookCount
                    item.date = eventRootList[i].date
                    list.add(item)
                }
            }


        return list
    }

    override fun getEvent(id: Int): CalendarItem {
        val table = SQLite.select()
                .from(CalendarTable::class.java)
                .where(CalendarTable_Table.id.`is`(id))
                .querySingle()

        // A missing row yields an item with all fields null.
        val item = CalendarItem()
        item.id = table?.id
        item.name = table?.name
        item.date = table?.date
        item.allIdLooks = table?.allId
        item.isCalendar = table?.isCalendar
        return item
    }

    /**
     * Same write as editCalendarItem, but without notifying the callback.
     */
    override fun editEventCalendar(calendarItem: CalendarItem) {
        val table = SQLite.select()
                .from(CalendarTable::class.java)
                .where(CalendarTable_Table.id.`is`(calendarItem.id))
                .querySingle()
        table?.name = calendarItem.name
        table?.allId = calendarItem.allIdLooks
        table?.date = calendarItem.date
        table?.isCalendar = calendarItem.isCalendar
        table?.save()
    }

}
