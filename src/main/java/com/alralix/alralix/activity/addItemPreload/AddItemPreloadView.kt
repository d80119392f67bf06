/*
 * Receives a finished photo path; AddItemPreload implements it to return that path to its caller.
 */
package com.alralix.alralix.activity.addItemPreload

interface AddItemPreloadView {
    fun endLooks(path: String)
}
