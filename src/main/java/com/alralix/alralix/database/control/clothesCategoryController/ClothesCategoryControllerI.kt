/*
 * Declares the category operations that ClothesCategoryController carries out: adding a category,
 * reading all categories, reading by id or by added flag, setting one category's flag or time, and
 * presetting a basic set.
 */
package com.alralix.alralix.database.control.clothesCategoryController

import com.solveren.story.model.ClothesCategory

interface ClothesCategoryControllerI {

    fun addClothesCategory(clothesCategory: ClothesCategory)

    fun getAllClothesCategory(): ArrayList<ClothesCategory>

    fun getClothesCategoryById(id: Int): ClothesCategory

    fun getClothesCategoryNoAdd(): ArrayList<ClothesCategory>

    fun getClothesCategoryAdded(): ArrayList<ClothesCategory>

    fun setClothesCategoryAdded(clothesCategory: ClothesCategory)

    fun setClothesCategoryNoAdded(clothesCategory: ClothesCategory)

    fun setClothesCategoryTimeOfAdded(clothesCategory: ClothesCategory)

    fun setBasicClothesCategory():Boolean
}
