/*
 * Declares one callback through which a subtitle string is passed in.
 */
package com.alralix.alralix.activity

interface MainActivityView {
    fun setSubTitle(title: String)
}
