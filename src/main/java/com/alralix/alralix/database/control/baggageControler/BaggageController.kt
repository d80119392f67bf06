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

    /**
     * Copies every field except id onto a new row, so the saved row gets a fresh id rather than
     * baggage.id.
     */
    override fun addBaggage(baggage: Baggage) {
        val table = BaggageTable()
        table.name = baggage.name
        table.date = baggage.date
        table.allId = baggage.allId
        table.selectId = baggage.selectId
        table.save()
    }

    override fun editBaggage(baggage: Baggage) {
        val table = SQLite.select()
                .from(BaggageTable::class.java)
                .where(BaggageTable_Table.id.`is`(baggage.id))
                .querySingle()
        // When no row has this id, every assignment and the save are skipped and nothing is
        // written.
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
        // delete() is only reached when a row exists, so false means no row had this id.
        table?.delete() ?: return false
        return true
    }

    /**
     * Saves a placeholder row (name is a single space, both id lists empty) dated to the current
     * day.
     */
    override fun addClearBaggage(): Int? {
        val sdf = SimpleDateFormat("dd MM yyyy", Locale.getDefault())
        val calendar = Calendar.getInstance()
        var dateDef = sdf.parse("${calendar.get(Calendar.DAY_OF_MONTH)} ${calendar.get(Calendar.MONTH) + 1}" +
                " ${calendar.get(Calendar.YEAR)}")
        if (dateDef==null){
            dateDef = calendar.time
        }
        val table = BaggageTable()
        table.name = " "
        table.date = dateDef
        table.allId = ""
        table.selectId = ""
        table.save()

        // Returns the id of the last row that selectAllBaggage yields, on the assumption that the
        // row just saved comes last.
        val list2 = selectAllBaggage()
        Log.d("baggage", "list2 = ${list2.size}")
        Log.d("baggage", "id2 = ${list2[list2.size - 1].id}")
        return list2[list2.size - 1].id
    }

    /**
     * Never returns null: with no matching row, every field of the returned Baggage is null.
     */
    override fun selectBaggageById(id: Int): Baggage {
        Log.d("baggage", "id = $id")
        val table = SQLite.select()
                .from(BaggageTable::class.java)
                .where(BaggageTable_Table.id.`is`(id))
                .querySingle()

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
        val list1 = SQLite.select()
                .from(BaggageTable::class.java)
                .queryList()

        for (i in 0 until list1.size) {
            val baggage = Baggage()
            baggage.id = list1[i].id
            baggage.name = list1[i].name
            baggage.date = list1[i].date
            baggage.allId = list1[i].allId
            baggage.selectId = list1[i].selectId
            list.add(baggage)
        }
        return list
    }

    override fun selectBaggageByDate(date: Date): List<Baggage> {
        // Formatting the date as text and parsing it back drops the time of day.
        val sdf = SimpleDateFormat("dd MM yyyy", Locale.getDefault())
        val cal = Calendar.getInstance()
        cal.time = date
        // обрезаем время
        var date1 = date
        try {
            date1 = sdf.parse("${cal.get(Calendar.DAY_OF_MONTH)} ${cal.get(Calendar.MONTH) + 1}" +
                    " ${cal.get(Calendar.YEAR)}")
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val list = ArrayList<Baggage>()
        val list1 = SQLite.select()
                .from(BaggageTable::class.java)
                .where(BaggageTable_Table.date.`is`(date1))
                .queryList()
        Log.d("baggage", "BaggageTableList = ${list1.size}")



        for (i in 0 until list1.size) {

            val baggage = Baggage()
            baggage.id = list1[i].id
            baggage.name = list1[i].name
            baggage.date = list1[i].date
            baggage.allId = list1[i].allId
            baggage.selectId = list1[i].selectId
            list.add(baggage)

        }
        return list
    }



}
