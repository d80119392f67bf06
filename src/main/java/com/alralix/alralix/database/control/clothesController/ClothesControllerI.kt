/*
 * Declares the clothes operations that ClothesController provides: add, edit and delete by id,
 * plus reads by id, by category, in full and from id strings.
 */
package com.alralix.alralix.database.control.clothesController

import com.alralix.alralix.model.Clothes

interface ClothesControllerI {

    fun addClothes(clothes: Clothes)

    fun editClothes(clothes: Clothes)

    fun deleteClothes(id: Int)

    fun getClothesById(id: Int):Clothes

    fun getClothesByCategory(categoryId: Int):ArrayList<Clothes>

    fun getAllClothes(): ArrayList<Clothes>

    fun getListClothes(strings: Array<String>):List<Clothes>
}
