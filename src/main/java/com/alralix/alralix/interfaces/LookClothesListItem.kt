/*
 * Contract for list items that report a view type; TYPE_LOOK_CLOTHES_ITEM is 0.
 */
package com.alralix.alralix.interfaces

interface LookClothesListItem {

    fun getType(): Int

    companion object {
        const val TYPE_LOOK_CLOTHES_ITEM = 0
    }
}
