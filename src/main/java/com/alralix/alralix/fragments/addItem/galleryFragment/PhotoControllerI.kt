/*
 * Contract for loading photos into a view and stopping that work.
 */
package com.alralix.alralix.fragments.addItem.galleryFragment

import android.app.Activity

interface PhotoControllerI {
    fun getPhoto(activity: Activity?)
    fun stopPhoto()
}
