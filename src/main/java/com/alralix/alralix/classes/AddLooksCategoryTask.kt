/*
 * Seeds the look categories from the paired name and drawable arrays in AllResourseNames, then
 * calls setBasicLooksCategory. The inserts run in onPreExecute, which AsyncTask runs on the thread
 * that calls execute, and doInBackground returns null at once.
 */
package com.alralix.alralix.classes

import android.content.Context
import android.content.res.Resources
import android.os.AsyncTask
import com.alralix.alralix.database.DataController
import com.solveren.story.model.LookCategory

class AddLooksCategoryTask(context: Context) : AsyncTask<Unit, Unit, Unit>(){

    private val mDataController = DataController.getDataController()
    /**
     * Captured at construction; the names are read through it when the loop runs.
     */
    private val resources: Resources? = context.resources

    override fun onPreExecute() {
        super.onPreExecute()
        addAllLooksCategory()
    }

    private fun addAllLooksCategory() {
        // Indexes both look arrays with the same i; each has 11 entries, so the loop adds 11
        // categories.
        for (i in AllResourseNames.LOOKS_CATEGORY_NAMES.indices) {
            val category = LookCategory()
            category.nameOfCategory = resources?.getString(AllResourseNames.LOOKS_CATEGORY_NAMES[i])
            category.imageResourseId = AllResourseNames.LOOKS_IMAGE_CATEGORY_RESOURSE_ID[i]
            mDataController.addLooksCategory(category)
        }

        // Called once, after all the look categories have been added.
        mDataController.setBasicLooksCategory()

    }

    override fun doInBackground(vararg params: Unit): Unit? {
        return null
    }

}
