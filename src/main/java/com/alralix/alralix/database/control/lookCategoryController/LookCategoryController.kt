/*
 * Persists look categories through DBFlow's LooksCategoryTable and turns rows back into
 * LookCategory objects. Numbers are stored as strings and parsed back on read. categoryImagePath
 * doubles as the added flag, and the filtered reads match it against "0" and "1".
 * setLooksCategoryAdded and setBasicLooksCategory only change the flag on rows already saved, so a
 * category must be written by addLooksCategory before either can change it.
 */
package com.alralix.alralix.database.control.lookCategoryController

import com.alralix.alralix.database.core.LooksCategoryTable
import com.alralix.alralix.database.core.LooksCategoryTable_Table
import com.solveren.story.model.LookCategory
import com.raizlabs.android.dbflow.sql.language.SQLite

class LookCategoryController : LookCategoryControllerI {
    /**
     * Copies every field except id into a new row and saves it; numbers are written in their
     * toString form, which the readers parse back with toInt and toLong.
     */
    override fun addLooksCategory(lookCategory: LookCategory) {
        val table = LooksCategoryTable()
        table.categoryName = lookCategory.nameOfCategory
        table.categoryImageId = lookCategory.imageResourseId.toString()
        // categoryImagePath stores the "added" flag
        table.categoryImagePath = lookCategory.isAdded.toString()
        table.date = lookCategory.timeOfAddedToActivity.toString()
        table.save()
    }

    override fun getAllLooksCategory(): ArrayList<LookCategory> {
        val objects = ArrayList<LookCategory>()
        var tableList: Array<LooksCategoryTable>

        tableList = SQLite.select().from(LooksCategoryTable::class.java).queryList().toTypedArray()
        var i = 0
        val len = tableList.size - 1
        // The guard skips the do-while when the result is empty, where len is -1 and tableList[0]
        // would throw. Inside, i++ != len compares the old i, so each index from 0 to len is read
        // once: with 3 rows len is 2, the loop reads 0, 1 and 2, and it stops after the check 2 !=
        // 2.
        if (i <= len) {
            do {
                val category = LookCategory()
                category.id = tableList[i].id
                category.nameOfCategory = tableList[i].categoryName
                category.imageResourseId = tableList[i].categoryImageId?.toInt()
                // toInt throws NumberFormatException on a flag that is not a number, so
                // categoryImagePath must hold digits for this read to succeed.
                category.isAdded = tableList[i].categoryImagePath?.toInt()
                category.timeOfAddedToActivity = tableList[i].date?.toLong()


                objects.add(category)
            } while (i++ != len)
        }

        return objects
    }

    /**
     * Never returns null: when no row has lookId, the returned LookCategory has every copied field
     * set to null.
     */
    override fun getLooksCategoryById(lookId: Int): LookCategory? {
        val table = SQLite.select().from(LooksCategoryTable::class.java)
            .where(LooksCategoryTable_Table.id.eq(lookId)).querySingle()

        val category = LookCategory()
        category.id = table?.id
        category.nameOfCategory = table?.categoryName
        category.imageResourseId = table?.categoryImageId?.toInt()
        category.isAdded = table?.categoryImagePath?.toInt()
        category.timeOfAddedToActivity = table?.date?.toLong()


        return category
    }

    override fun getLooksCategoryNoAdd(): ArrayList<LookCategory> {
        val objects = ArrayList<LookCategory>()
        var tableList: Array<LooksCategoryTable>

        // Only rows whose flag is exactly "0" come back; a flag holding any other value appears in
        // neither this list nor getLooksCategoryAdded.
        tableList = SQLite.select().from(LooksCategoryTable::class.java)
            .where(LooksCategoryTable_Table.categoryImagePath.eq("0")).queryList().toTypedArray()
        var i = 0
        val len = tableList.size - 1
        if (i <= len) {
            do {
                val category = LookCategory()
                category.id = tableList[i].id
                category.nameOfCategory = tableList[i].categoryName
                category.imageResourseId = tableList[i].categoryImageId?.toInt()
                category.isAdded = tableList[i].categoryImagePath?.toInt()
                category.timeOfAddedToActivity = tableList[i].date?.toLong()


                objects.add(category)
            } while (i++ != len)
        }
        return objects
    }

    override fun getLooksCategoryAdded(): ArrayList<LookCategory> {
        val objects = ArrayList<LookCategory>()
        var tableList: Array<LooksCategoryTable>

        tableList = SQLite.select().from(LooksCategoryTable::class.java)
            .where(LooksCategoryTable_Table.categoryImagePath.eq("1")).queryList().toTypedArray()
        var i = 0
        val len = tableList.size - 1
        if (i <= len) {
            do {
                val category = LookCategory()
                category.id = tableList[i].id
                category.nameOfCategory = tableList[i].categoryName
                category.imageResourseId = tableList[i].categoryImageId?.toInt()
                category.isAdded = tableList[i].categoryImagePath?.toInt()
                category.timeOfAddedToActivity = tableList[i].date?.toLong()


                objects.add(category)
            } while (i++ != len)
        }
        return objects
    }

    override fun setLooksCategoryAdded(lookCategory: LookCategory) {
        // Matches on lookCategory.id, so the category needs the id of a stored row; if no row
        // matches, nothing is saved.
        val table = SQLite.select().from(LooksCategoryTable::class.java)
            .where(LooksCategoryTable_Table.id.eq(lookCategory.id)).querySingle()

        table?.categoryImagePath = "1"
        table?.date = lookCategory.timeOfAddedToActivity.toString()
        table?.save()
    }

    override fun setBasicLooksCategory(): Boolean {
        // Marks the rows with these ids as added without changing their dates; ids with no row are
        // skipped and the method still returns true.
        val array = intArrayOf(2, 4, 3, 5)

        var i = 0
        do {
            val table = SQLite.select().from(LooksCategoryTable::class.java)
                .where(LooksCategoryTable_Table.id.eq(array[i])).querySingle()
            table?.categoryImagePath = "1"
            table?.save()
        } while (i++ != 3)
        return true
    }
}
