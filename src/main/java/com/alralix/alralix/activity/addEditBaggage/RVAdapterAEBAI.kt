/*
 * Callbacks through which RVAdapterAEBA reports remove taps and check changes.
 */
package com.alralix.alralix.activity.addEditBaggage

interface RVAdapterAEBAI {
    fun clickRemoveClothe(id: Int, pos: Int)
    fun clickCheck(id: Int, isCheck: Boolean)
}
