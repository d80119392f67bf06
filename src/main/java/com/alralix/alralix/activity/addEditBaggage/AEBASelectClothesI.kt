/*
 * Lets a clothes grid record, drop and check chosen items by name.
 */
package com.alralix.alralix.activity.addEditBaggage

interface AEBASelectClothesI {
    fun addMapItem(name: String, id: String)
    fun deleteMapItem(name: String)
    fun isMapItem(name: String): Boolean

}
