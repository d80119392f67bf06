/*
 * Declares the look storage operations: add, edit, delete by id, and reads of all looks, by
 * category, by id or by id list.
 */
package com.alralix.alralix.database.control.lookController

import com.alralix.alralix.model.Look

interface LookControllerI {
    fun addLook(look: Look)
    fun editLook(look: Look)
    fun deleteLook(id: Int)

    fun getAllLooks(): ArrayList<Look>
    fun getLookByCategory(categoryId: Int): ArrayList<Look>
    fun getLookById(lookId: Int): Look?
    fun getListLooks(strings: Array<String>): List<Look>
}
