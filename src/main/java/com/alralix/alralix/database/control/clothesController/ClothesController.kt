/*
 * Converts between Clothes model objects and ClothesTable rows through DBFlow, offering create,
 * edit and delete along with several read paths. The category id is kept in a string column, so
 * writes call toString, reads call toInt, and the category filter compares strings. The model's
 * photoPath is kept in the categoryPhotoPath column in both directions. Writes by id look the row
 * up first and do nothing when it is missing, while single reads return a Clothes with null fields
 * instead.
 */
package com.alralix.alralix.database.control.clothesController

import com.alralix.alralix.database.core.ClothesTable
import com.alralix.alralix.database.core.ClothesTable_Table
import com.alralix.alralix.model.Clothes
import com.raizlabs.android.dbflow.sql.language.SQLite

class ClothesController: ClothesControllerI {

    override fun addClothes(clothes: Clothes) {
        // The model's id is not copied onto the row; changing an existing row goes through
        // editClothes, which looks it up by id.
        val clothesTable = ClothesTable()
        clothesTable.name = clothes.name
        clothesTable.categoryId = clothes.categoryId.toString()
        clothesTable.categoryName = clothes.categoryName
        clothesTable.categoryPhotoPath = clothes.photoPath
        clothesTable.description = clothes.description
        clothesTable.save()
    }

    override fun editClothes(clothes: Clothes) {
        val clothesTable = SQLite.select().from(ClothesTable::class.java)
                .where(ClothesTable_Table.id.`is`(clothes.id)).querySingle()
        // When no row has clothes.id, nothing changes and no error is raised.
        if (clothesTable != null) {
            clothesTable.name = clothes.name
            clothesTable.categoryId = clothes.categoryId.toString()
            clothesTable.categoryName = clothes.categoryName
            clothesTable.categoryPhotoPath = clothes.photoPath
            clothesTable.description = clothes.description
            clothesTable.save()
        }
    }

    override fun deleteClothes(id: Int) {
        val clothesTable = SQLite.select().from(ClothesTable::class.java)
                .where(ClothesTable_Table.id.`is`(id)).querySingle()
        // Deleting an id that has no row does nothing.
        if(clothesTable != null) {
            clothesTable.delete()
        }
    }

    override fun getClothesById(id: Int): Clothes {
        val clothesTable = SQLite.select().from(ClothesTable::class.java)
                .where(ClothesTable_Table.id.`is`(id)).querySingle()
        // When no row matches, the result is still a Clothes object, with every field null.
        val clothes = Clothes()
        clothes.id = clothesTable?.id
        clothes.name = clothesTable?.name
        clothes.categoryId = clothesTable?.categoryId?.toInt()
        clothes.categoryName = clothesTable?.categoryName
        clothes.photoPath = clothesTable?.categoryPhotoPath
        clothes.description = clothesTable?.description
        return clothes
    }

    override fun getClothesByCategory(categoryId: Int): ArrayList<Clothes> {
        val arrayList = ArrayList<Clothes>()
        val clothesTables= SQLite.select()
                .from(ClothesTable::class.java)
                .where(ClothesTable_Table.categoryId.`is`(categoryId.toString())).queryList()
        for (i in clothesTables.indices) {
            val clothes = Clothes()
            clothes.id = clothesTables[i].id
            clothes.name = clothesTables[i].name
            clothes.categoryId = clothesTables[i].categoryId?.toInt()
            clothes.categoryName = clothesTables[i].categoryName
            clothes.photoPath = clothesTables[i].categoryPhotoPath
            clothes.description = clothesTables[i].description
            arrayList.add(clothes)
        }
        return arrayList
    }

    override fun getAllClothes(): ArrayList<Clothes> {
        val arrayList = ArrayList<Clothes>()
        val clothesTables= SQLite.select()
                .from(ClothesTable::class.java).queryList()
        for (i in clothesTables.indices) {
            val clothes = Clothes()
            clothes.id = clothesTables[i].id
            clothes.name = clothesTables[i].name
            // toInt throws NumberFormatException if a stored category id is not numeric; a null
            // category id stays null.
            clothes.categoryId = clothesTables[i].categoryId?.toInt()
            clothes.categoryName = clothesTables[i].categoryName
            clothes.photoPath = clothesTables[i].categoryPhotoPath
            clothes.description = clothesTables[i].description
            arrayList.add(clothes)
        }
        return arrayList
    }

    override fun getListClothes(strings: Array<String>): List<Clothes> {
        val clothesList = ArrayList<Clothes>()
        // When the first entry is empty, the whole array is treated as holding no ids and an empty
        // list is returned, even if later entries are set.
        if (strings.isNotEmpty()){
            if (strings[0] != "") {
                for (i in strings.indices) {
                    // Id lists end with ";", so the last entry is empty: skip it, as getListLooks does.
                    if (strings[i] == "") continue
                    // Runs one query per id, and the list keeps the input order; for example,
                    // ["5","9",""] gives items for ids 5 and 9. An id with no row still adds a
                    // Clothes with all fields null, and an entry that is not a number makes toInt
                    // throw.
                    val clothesTable = SQLite.select().from(ClothesTable::class.java)
                            .where(ClothesTable_Table.id.`is`(strings[i].toInt())).querySingle()
                    val clothes = Clothes()
                    clothes.id = clothesTable?.id
                    clothes.name = clothesTable?.name
                    clothes.categoryId = clothesTable?.categoryId?.toInt()
                    clothes.categoryName = clothesTable?.categoryName
                    clothes.photoPath = clothesTable?.categoryPhotoPath
                    clothes.description = clothesTable?.description
                    clothesList.add(clothes)
                }
            }
        }
        return clothesList
    }
}
