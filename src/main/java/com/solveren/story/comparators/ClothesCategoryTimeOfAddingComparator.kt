/*
 * Orders categories by ascending timeOfAddedToActivity, treating null as 0. Both arguments are
 * cast to ClothesCategory, so any other Category throws. Example: times 7 and null compare as 7
 * against 0 and return 1, which puts the null one first.
 */
package com.solveren.story.comparators

import com.solveren.story.model.Category
import com.solveren.story.model.ClothesCategory
import java.util.Comparator

class ClothesCategoryTimeOfAddingComparator : Comparator<Category> {


    override fun compare(o1: Category, o2: Category): Int {
        var timeOfAddedOfCategory1 = (o1 as ClothesCategory).timeOfAddedToActivity
        var timeOfAddedOfCategory2 = (o2 as ClothesCategory).timeOfAddedToActivity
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
