/*
 * Look category with the same 0 defaults and a null name as ClothesCategory.
 */
package com.solveren.story.model

class LookCategory : Category {
    override var id: Int? = 0
    override var imageResourseId: Int? = 0
    override var nameOfCategory: String? = null
    override var isAdded: Int? = 0
    override var timeOfAddedToActivity: Long? = 0


}
