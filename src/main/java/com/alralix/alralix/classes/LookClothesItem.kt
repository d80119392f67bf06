/*
 * Wraps an optional Clothes as a list entry whose getType always returns 0.
 */
package com.alralix.alralix.classes

import com.alralix.alralix.interfaces.LookClothesListItem
import com.alralix.alralix.model.Clothes

class LookClothesItem : LookClothesListItem {

    override fun getType(): Int {
        return 0
    }

    var clothes: Clothes? = null
}
