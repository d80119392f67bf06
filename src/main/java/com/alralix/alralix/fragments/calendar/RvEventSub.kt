/*
 * Callback interface with one method deleting a look by id.
 */
package com.alralix.alralix.fragments.calendar

interface RvEventSub {
    fun deleteLook(id: Int)
}
