/*
 * Sorts LookCategory items oldest first by timeOfAddedToActivity and reads a missing time as 0. A
 * non-LookCategory argument fails the cast. Example: 3 and 3 return 0, while null against 2
 * becomes 0 against 2 and returns -1.
 */
package com.solveren.story.comparators

import com.solveren.story.model.Category
import com.solveren.story.model.LookCategory
import java.util.Comparator

class LooksCategoryTimeOfAddingComparator : Comparator<Category> {


    override fun compare(o1: Category, o2: Category): Int {
        var timeOfAddedOfCategory1: Long? = (o1 as LookCategory).timeOfAddedToActivity
        var timeOfAddedOfCategory2: Long? = (o2 as LookCategory).timeOfAddedToActivity
        if (timeOfAddedOfCategory1 == null) {
            timeOfAddedOfCategory1 = 0
        }
        if (timeOfAddedOfCategory2 == null) {
            timeOfAddedOfCategory2 = 0
        }
        if (timeOfAddedOfCategory1 > timeOfAddedOfCategory2) {
            return 1
        } else if (timeOfAddedOfCategory1 == timeOfAddedOfCategory2) {
            return 0
        }
        return -1
    }
}
