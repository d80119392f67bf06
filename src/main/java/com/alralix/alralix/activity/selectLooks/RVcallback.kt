/*
 * Selection callbacks keyed by item name, each added entry carrying an Int.
 */
package com.alralix.alralix.activity.selectLooks

interface RVcallback {
    fun addMapItem(name:String, value: Int)
    fun deleteMapItem(name:String)
    fun isMapItem(name:String): Boolean
}
