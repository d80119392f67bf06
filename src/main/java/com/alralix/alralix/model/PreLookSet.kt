/*
 * Keeps a set of clothes ids in a SparseIntArray, with each id stored as both key and value.
 * Clothes with a null id are ignored by every method. deleteItem returns null for them, and
 * isItemContain returns false.
 */
package com.alralix.alralix.model

import android.util.SparseIntArray

class PreLookSet {
    private val itemsMap: SparseIntArray = SparseIntArray()

    fun addItem(clothes: Clothes) {
        clothes.id?.let { itemsMap.put(it, it) }
    }

    fun deleteItem(clothes: Clothes): Unit? {
        return clothes.id?.let { itemsMap.delete(it) }
    }

    fun isItemContain(clothes: Clothes): Boolean {
        // -1 is the default for a missing key, so a stored negative id also reads as absent; for
        // example, a stored id 7 returns 7, which gives true.
        val value: Int? = clothes.id?.let { itemsMap.get(it, -1) }
        return (value != null && value >= 0)
    }

    fun getAllValues(): ArrayList<Int> {
        val allItems = ArrayList<Int>()
        val itemsCount = itemsMap.size()

        if (itemsCount > 0) {
            var i = 0
            while (i < itemsCount) {
                // SparseIntArray keeps its keys sorted, so the ids come back in ascending order.
                allItems.add(itemsMap.valueAt(i))
                i++
            }
        }
        return allItems
    }
}
