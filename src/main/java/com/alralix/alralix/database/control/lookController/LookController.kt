/*
 * Stores and reads looks through DBFlow's LookTable, copying every Look field by hand in both
 * directions. Writes go through addLook, editLook and deleteLook. Reads scan the whole table,
 * filter by category, or fetch rows one id at a time. Because categoryId is a string column,
 * getLookByCategory converts its Int argument to the same decimal form that addLook and editLook
 * store, and the readers parse it back with toInt.
 */
package com.alralix.alralix.database.control.lookController

import android.util.Log
import com.alralix.alralix.database.core.LookTable
import com.alralix.alralix.database.core.LookTable_Table
import com.alralix.alralix.model.Look
import com.raizlabs.android.dbflow.sql.language.SQLite

/**
 * Maps Look to LookTable. categoryId is stored as the decimal string of lookCategoryId, or null.
 */
class LookController : LookControllerI{
    /**
     * look.id is not copied; editLook is the method that writes to the row matching an id.
     */
    override fun addLook(look: Look) {
        val looks = LookTable()
        looks.name = look.name
        looks.categoryId = look.lookCategoryId?.toString()
        looks.categoryName = look.lookCategoryName
        looks.allClothesId = look.allClothesId
        looks.photoPath = look.photoPath
        looks.description = look.description
        looks.save()
    }

    /**
     * Overwrites every stored field except id on the row whose id equals look.id, and a null
     * lookCategoryId clears categoryId. If no row matches, nothing is written.
     */
    override fun editLook(look: Look) {
        val looksUpdated = SQLite.select().from(LookTable::class.java)
            .where(LookTable_Table.id.eq(look.id)).querySingle()

        if (looksUpdated != null) {
            looksUpdated.name = look.name
            looksUpdated.categoryId = look.lookCategoryId?.toString()
            looksUpdated.categoryName = look.lookCategoryName
            looksUpdated.allClothesId = look.allClothesId
            looksUpdated.photoPath = look.photoPath
            looksUpdated.description = look.description
            looksUpdated.save()
        }
    }

    /**
     * Deleting an id that has no row does nothing.
     */
    override fun deleteLook(id: Int) {
        val looksUpdated = SQLite.select().from(LookTable::class.java)
            .where(LookTable_Table.id.eq(id)).querySingle()

        looksUpdated?.delete()
    }

    override fun getAllLooks(): ArrayList<Look> {
        val objects = ArrayList<Look>()
        var tableList: Array<LookTable>

        tableList = SQLite.select().from(LookTable::class.java).queryList().toTypedArray()
        var i = 0
        val len = tableList.size - 1
        // Same loop shape as the category reads: the guard avoids reading index 0 of an empty
        // array, and the post-increment test visits each index from 0 to len, for example 0 and 1
        // for two rows.
        if (i <= len) {
            do {
                val look = Look()
                look.id = tableList[i].id
                look.name = tableList[i].name
                look.lookCategoryId = tableList[i].categoryId?.toInt()
                look.lookCategoryName = tableList[i].categoryName
                look.allClothesId = tableList[i].allClothesId
                look.photoPath = tableList[i].photoPath
                look.description = tableList[i].description


                objects.add(look)
            } while (i++ != len)
        }

        return objects
    }

    override fun getLookByCategory(categoryId: Int): ArrayList<Look> {
        val objects = ArrayList<Look>()
        var tableList: Array<LookTable>

        // This is equality on the string column, so only categoryId values stored exactly as
        // categoryId.toString() match, which is how addLook and editLook write them.
        tableList = SQLite.select().from(LookTable::class.java).where(LookTable_Table.categoryId.eq(categoryId.toString())).queryList().toTypedArray()
        var i = 0
        val len = tableList.size - 1
        if (i <= len) {
            do {
                val look = Look()
                look.id = tableList[i].id
                look.name = tableList[i].name
                look.lookCategoryId = tableList[i].categoryId?.toInt()
                look.lookCategoryName = tableList[i].categoryName
                look.allClothesId = tableList[i].allClothesId
                look.photoPath = tableList[i].photoPath
                look.description = tableList[i].description


                objects.add(look)
            } while (i++ != len)
        }

        return objects
    }

    /**
     * Unlike the category lookup, this returns null when no row has lookId.
     */
    override fun getLookById(lookId: Int): Look? {
        val table = SQLite.select().from(LookTable::class.java)
            .where(LookTable_Table.id.eq(lookId)).querySingle()

        var look: Look? = null
        if (table != null) {
            look = Look()
            look.id = table.id
            look.name = table.name
            look.lookCategoryId = table.categoryId?.toInt()
            look.lookCategoryName = table.categoryName
            look.allClothesId = table.allClothesId
            look.photoPath = table.photoPath
            look.description = table.description
        }
        return look
    }

    /**
     * Turns an array of id strings into looks in the same order, with one query per id. It returns
     * an empty list when the array is empty or its first entry is empty, and it skips later empty
     * entries. For example, ["3", "", "7"] gives looks 3 and 7, while ["", "5"] gives nothing.
     */
    override fun getListLooks(strings: Array<String>): List<Look> {
        val objects = ArrayList<Look>()
        Log.d("LookController", "str[] = " + strings.size)

        if (strings.size != 0 && strings[0] != "") {
            var i = 0
            val len = strings.size - 1
            if (i <= len) {
                do {
                    if (strings[i] != "") {
                        // A non-numeric entry makes parseInt throw NumberFormatException, which
                        // ends the whole call.
                        val lookId = Integer.parseInt(strings[i])
                        val table = SQLite.select().from(LookTable::class.java)
                            .where(LookTable_Table.id.eq(lookId)).querySingle()

                        Log.d("LookController", "lookTables != null")

                        // The Look is added even when no row matches, so a missing id yields a
                        // Look with default fields in its place, and a repeated id yields a
                        // repeated entry.
                        val look = Look()
                        if (table != null) {
                            look.id = table.id
                            look.name = table.name
                            look.lookCategoryId = table.categoryId?.toInt()
                            look.lookCategoryName = table.categoryName
                            look.allClothesId = table.allClothesId
                            look.photoPath = table.photoPath
                            look.description = table.description
                        }
                        objects.add(look)
                    }
                }while (i++ != len)
            }
        }
        return objects
    }
}
