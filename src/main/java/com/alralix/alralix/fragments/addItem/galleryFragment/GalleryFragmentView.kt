/*
 * Callbacks that return the photo list and the tapped image path to the gallery screen.
 */
package com.alralix.alralix.fragments.addItem.galleryFragment

interface GalleryFragmentView {
    fun photoListCallback(list: List<String>?)
    fun selectImage(path: String?)
}
