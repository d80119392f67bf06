/*
 * Nullable category properties that ClothesCategory and LookCategory implement, and that StoryView
 * reads.
 */
package com.solveren.story.model

interface Category {
    var id: Int?
    var imageResourseId: Int?
    var nameOfCategory: String?
    var isAdded: Int?
    var timeOfAddedToActivity: Long?
}
