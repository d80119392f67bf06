/*
 * Declares the look category storage operations: saving, reading all, by id or by added flag, and
 * marking categories as added.
 */
package com.alralix.alralix.database.control.lookCategoryController

import com.solveren.story.model.LookCategory

interface LookCategoryControllerI {
    fun addLooksCategory(lookCategory: LookCategory)

    fun getAllLooksCategory(): ArrayList<LookCategory>

    fun getLooksCategoryById(lookId: Int): LookCategory?

    fun getLooksCategoryNoAdd(): ArrayList<LookCategory>

    fun getLooksCategoryAdded(): ArrayList<LookCategory>


    fun setBasicLooksCategory(): Boolean

    fun setLooksCategoryAdded(lookCategory: LookCategory)
}
