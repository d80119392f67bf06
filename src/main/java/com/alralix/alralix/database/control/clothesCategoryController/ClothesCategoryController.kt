/*
 * Maps ClothesCategory model objects to and from ClothesCategoryTable rows through DBFlow queries.
 * Numbers are stored as strings and parsed back with toInt and toLong on read. Each read method
 * builds fresh model objects row by row. Each write method first looks up a row by id, then edits
 * and saves it, so a missing id makes the write do nothing. The added flag splits the rows into
 * two filtered lists, and setBasicClothesCategory presets that flag for a fixed set of ids.
 */
package com.alralix.alralix.database.control.clothesCategoryController

import com.alralix.alralix.database.core.ClothesCategoryTable
import com.alralix.alralix.database.core.ClothesCategoryTable_Table
import com.solveren.story.model.ClothesCategory
import com.raizlabs.android.dbflow.sql.language.SQLite

/**
 * Holds no state of its own, so every call goes straight to the database and sees the latest saved
 * rows.
 */
class ClothesCategoryController : ClothesCategoryControllerI {

    // The imagePath column holds the "added" flag: "1" added, "0" not added.
    override fun addClothesCategory(clothesCategory: ClothesCategory) {
        // The model's id is not copied onto the row, so updating an existing category goes through
        // the set methods below, which look the row up by id.
        val clothesCategoryTable = ClothesCategoryTable()
        clothesCategoryTable.name = clothesCategory.nameOfCategory
        clothesCategoryTable.imageId = clothesCategory.imageResourseId.toString()
        clothesCategoryTable.imagePath = clothesCategory.isAdded.toString()
        // Numbers become strings here; for example, timeOfAddedToActivity 1500 is stored as
        // "1500", and the readers parse it back with toLong.
        clothesCategoryTable.date = clothesCategory.timeOfAddedToActivity.toString()
        clothesCategoryTable.save()
    }

    override fun getAllClothesCategory(): ArrayList<ClothesCategory> {
        val arrayList = ArrayList<ClothesCategory>()
        // Reads every row in one query; the result keeps the query's order and is empty when the
        // table has no rows.
        val clothesCategoryTables= SQLite.select()
                .from(ClothesCategoryTable::class.java).queryList()
        for (i in clothesCategoryTables.indices) {
            val clothesCategory = ClothesCategory()
            clothesCategory.id = clothesCategoryTables[i].id
            clothesCategory.nameOfCategory = clothesCategoryTables[i].name
            // A null column stays null through the safe calls, but a stored value that is not a
            // number makes toInt or toLong throw NumberFormatException.
            clothesCategory.imageResourseId = clothesCategoryTables[i].imageId?.toInt()
            clothesCategory.isAdded = clothesCategoryTables[i].imagePath?.toInt()
            clothesCategory.timeOfAddedToActivity = clothesCategoryTables[i].date?.toLong()
            arrayList.add(clothesCategory)
        }
        return arrayList
    }

    override fun getClothesCategoryById(id: Int): ClothesCategory {
        // querySingle gives null when no row has this id; the returned object is still never null,
        // and all of its fields are then null.
        val clothesCategoryTable: ClothesCategoryTable? = SQLite.select()
                .from(ClothesCategoryTable::class.java)
                .where(ClothesCategoryTable_Table.id.`is`(id)).querySingle()
        val clothesCategory = ClothesCategory()
        clothesCategory.id = clothesCategoryTable?.id
        clothesCategory.nameOfCategory = clothesCategoryTable?.name
        clothesCategory.imageResourseId = clothesCategoryTable?.imageId?.toInt()
        clothesCategory.isAdded = clothesCategoryTable?.imagePath?.toInt()
        clothesCategory.timeOfAddedToActivity = clothesCategoryTable?.date?.toLong()
        return clothesCategory
    }

    override fun getClothesCategoryNoAdd(): ArrayList<ClothesCategory> {
        val arrayList = ArrayList<ClothesCategory>()
        // Only rows whose flag is exactly "0" match, so a row with any other flag value, such as
        // null, appears in neither this list nor getClothesCategoryAdded.
        val clothesCategoryTables= SQLite.select()
                .from(ClothesCategoryTable::class.java)
                .where(ClothesCategoryTable_Table.imagePath.`is`("0")).queryList()
        for (i in clothesCategoryTables.indices) {
            val clothesCategory = ClothesCategory()
            clothesCategory.id = clothesCategoryTables[i].id
            clothesCategory.nameOfCategory = clothesCategoryTables[i].name
            clothesCategory.imageResourseId = clothesCategoryTables[i].imageId?.toInt()
            clothesCategory.isAdded = clothesCategoryTables[i].imagePath?.toInt()
            clothesCategory.timeOfAddedToActivity = clothesCategoryTables[i].date?.toLong()
            arrayList.add(clothesCategory)
        }
        return arrayList
    }

    override fun getClothesCategoryAdded(): ArrayList<ClothesCategory> {
        val arrayList = ArrayList<ClothesCategory>()
        // Counterpart of getClothesCategoryNoAdd matching "1"; a category saved with isAdded 1 is
        // returned here.
        val clothesCategoryTables= SQLite.select()
                .from(ClothesCategoryTable::class.java)
                .where(ClothesCategoryTable_Table.imagePath.`is`("1")).queryList()
        for (i in clothesCategoryTables.indices) {
            val clothesCategory = ClothesCategory()
            clothesCategory.id = clothesCategoryTables[i].id
            clothesCategory.nameOfCategory = clothesCategoryTables[i].name
            clothesCategory.imageResourseId = clothesCategoryTables[i].imageId?.toInt()
            clothesCategory.isAdded = clothesCategoryTables[i].imagePath?.toInt()
            clothesCategory.timeOfAddedToActivity = clothesCategoryTables[i].date?.toLong()
            arrayList.add(clothesCategory)
        }
        return arrayList
    }

    override fun setClothesCategoryAdded(clothesCategory: ClothesCategory) {
        // Looks up the row by the model's id; when none exists, the safe calls skip both edits and
        // the save.
        val clothesCategoryTable: ClothesCategoryTable? = SQLite.select()
                .from(ClothesCategoryTable::class.java)
                .where(ClothesCategoryTable_Table.id.`is`(clothesCategory.id)).querySingle()
        clothesCategoryTable?.imagePath = "1"
        // The time is overwritten together with the flag, taken from the passed-in model.
        clothesCategoryTable?.date = clothesCategory.timeOfAddedToActivity.toString()
        clothesCategoryTable?.save()
    }

    /**
     * Same lookup as setClothesCategoryAdded but writes "0", which moves the row from
     * getClothesCategoryAdded's result to getClothesCategoryNoAdd's.
     */
    override fun setClothesCategoryNoAdded(clothesCategory: ClothesCategory) {
        val clothesCategoryTable: ClothesCategoryTable? = SQLite.select()
                .from(ClothesCategoryTable::class.java)
                .where(ClothesCategoryTable_Table.id.`is`(clothesCategory.id)).querySingle()
        clothesCategoryTable?.imagePath = "0"
        clothesCategoryTable?.date = clothesCategory.timeOfAddedToActivity.toString()
        clothesCategoryTable?.save()
    }

    /**
     * Changes only the date column and leaves the flag as it is, so the row stays in whichever
     * filtered list it was in.
     */
    override fun setClothesCategoryTimeOfAdded(clothesCategory: ClothesCategory) {
        val clothesCategoryTable: ClothesCategoryTable? = SQLite.select()
                .from(ClothesCategoryTable::class.java)
                .where(ClothesCategoryTable_Table.id.`is`(clothesCategory.id)).querySingle()
        clothesCategoryTable?.date = clothesCategory.timeOfAddedToActivity.toString()
        clothesCategoryTable?.save()
    }

    override fun setBasicClothesCategory(): Boolean {
        // Each of these ids that has a row gets the flag "1"; an id with no row is skipped without
        // error, and the date column is never touched.
        val idClothesCategory : IntArray = intArrayOf(48, 34, 3, 13)
        for (i in idClothesCategory.indices){
            val clothesCategoryTable: ClothesCategoryTable? = SQLite.select()
                    .from(ClothesCategoryTable::class.java)
                    .where(ClothesCategoryTable_Table.id.`is`(idClothesCategory[i])).querySingle()
            clothesCategoryTable?.imagePath = "1"
            clothesCategoryTable?.save()
        }
        // Returns true on every path, whether or not any row was found.
        return true
    }
}
