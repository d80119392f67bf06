/*
 * Declares callbacks for item changes, clothes removal and a selected-id string.
 */
package com.alralix.alralix.activity.addEditBaggage

interface AddEditBaggageAI {
    fun addItemMap(name: String, id: String);
    fun removeItemMap(name: String)
    fun removeClothes(id: String)
    fun selectCallback(allId: String)
}
