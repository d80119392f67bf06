/*
 * Persists baggage records in a DBFlow table and converts between BaggageTable rows and Baggage
 * model objects. Writes copy model fields into a row and call save(), while reads query by id, by
 * date or in full and copy each row back into a new Baggage. Dates meant for lookup by day are
 * stored truncated to midnight. addClearBaggage writes them that way and selectBaggageByDate
 * truncates its argument with the same "dd MM yyyy" round trip, so the two must keep that format
 * in step for lookups to match.
 */
package com.alralix.alralix.database.control.baggageControler

import android.util.Log
import com.alralix.alralix.database.core.BaggageTable
import com.alralix.alralix.database.core.BaggageTable_Table
import com.alralix.alralix.model.Baggage
import com.raizlabs.android.dbflow.sql.language.SQLite
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class BaggageController : BaggageControllerI {

    override fun addBaggage(baggage: Baggage) {
        // The model's id is not copied, so the new row's id is whatever the table assigns on save.
        val table = BaggageTable()
        table.name = baggage.name
        table.date = baggage.date
        table.allId = baggage.allId
        table.selectId = baggage.selectId
        table.save()
    }

    override fun editBaggage(baggage: Baggage) {
        // If no row has this id, every assignment below is skipped and nothing is written.
        val table = SQLite.select()
                .from(BaggageTable::class.java)
                .where(BaggageTable_Table.id.`is`(baggage.id))
                .querySingle()
        table?.name = baggage.name
        table?.date = baggage.date
        table?.allId = baggage.allId
        table?.selectId = baggage.selectId
        table?.save()

    }

    override fun deleteBaggage(id: Int): Boolean {
        val table = SQLite.select()
                .from(BaggageTable::class.java)
                .where(BaggageTable_Table.id.`is`(id))
                .querySingle()
        // Returns false only when no row matches; once a row is found the result is true whatever
        // delete() reports.
        table?.delete() ?: return false
        return true
    }

    override fun addClearBaggage(): Int? {
        val sdf = SimpleDateFormat("dd MM yyyy", Locale.getDefault())
        val calendar = Calendar.getInstance()
        // Formats today's date without its time and parses it back, giving midnight of today;
        // Calendar.MONTH counts from zero, so month index 2 becomes "3" before parsing.
        var today = sdf.parse("${calendar.get(Calendar.DAY_OF_MONTH)} ${calendar.get(Calendar.MONTH) + 1}" +
                " ${calendar.get(Calendar.YEAR)}")
        // Falls back to the current instant, time of day included.
        if (today==null){
            today = calendar.time
        }
        val table = BaggageTable()
        table.name = " "
        table.date = today
        table.allId = ""
        table.selectId = ""
        table.save()

        // The new id is taken from the last element of the full table list; the query sets no
        // order, so this relies on the newest row coming last.
        val baggageList = selectAllBaggage()
        Log.d("baggage", "list2 = ${baggageList.size}")
        Log.d("baggage", "id2 = ${baggageList[baggageList.size - 1].id}")
        return baggageList[baggageList.size - 1].id
    }

    override fun selectBaggageById(id: Int): Baggage {
        Log.d("baggage", "id = $id")
        val table = SQLite.select()
                .from(BaggageTable::class.java)
                .where(BaggageTable_Table.id.`is`(id))
                .querySingle()

        // A missing row still yields a Baggage with every field null, never a null result.
        val baggage = Baggage()
        baggage.id = table?.id
        baggage.name = table?.name
        baggage.date = table?.date
        baggage.allId = table?.allId
        baggage.selectId = table?.selectId
        return baggage
    }

    override fun selectAllBaggage(): List<Baggage> {
        val list = ArrayList<Baggage>()
        val tables = SQLite.select()
                .from(BaggageTable::class.java)
                .queryList()

        for (i in 0 until tables.size) {
            val baggage = Baggage()
            baggage.id = tables[i].id
            baggage.name = tables[i].name
            baggage.date = tables[i].date
            baggage.allId = tables[i].allId
            baggage.selectId = tables[i].selectId
            list.add(baggage)
        }
        return list
    }

    override fun selectBaggageByDate(date: Date): List<Baggage> {
        val sdf = SimpleDateFormat("dd MM yyyy", Locale.getDefault())
        val cal = Calendar.getInstance()
        cal.time = date
        // обрезаем время
        var day = date
        try {
            day = sdf.parse("${cal.get(Calendar.DAY_OF_MONTH)} ${cal.get(Calendar.MONTH) + 1}" +
                    " ${cal.get(Calendar.YEAR)}")
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val list = ArrayList<Baggage>()
        val tables = SQLite.select()
                .from(BaggageTable::class.java)
                .where(BaggageTable_Table.date.`is`(day))
                .queryList()
        Log.d("baggage", "BaggageTableList = ${tables.size}")



        for (i in 0 until tables.size) {

            val baggage = Baggage()
            baggage.id = tables[i].id
            baggage.name = tables[i].name
            baggage.date = tables[i].date
            baggage.allId = tables[i].allId
            baggage.selectId = tables[i].selectId
            list.add(baggage)

        }
        return list
    }



}
