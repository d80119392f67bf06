/*
 * Seeds the clothes categories by pairing, index by index, a name string resource with a drawable
 * from AllResourseNames, then calls setBasicClothesCategory. All the work happens in onPreExecute,
 * which AsyncTask runs on the thread that calls execute, and doInBackground does nothing.
 */
package com.alralix.alralix.classes

import android.content.Context
import android.content.res.Resources
import android.os.AsyncTask
import com.alralix.alralix.database.DataController
import com.solveren.story.model.ClothesCategory

class AddClothesCategoryTask(context: Context) : AsyncTask<Unit, Unit, Unit>() {
    private val mDataController = DataController.getDataController()
    /**
     * Read once at construction; if it is null, every category is stored with a null name.
     */
    private val resources: Resources? = context.resources

    override fun onPreExecute() {
        super.onPreExecute()
        addAllClothesCategory()
    }

    private fun addAllClothesCategory() {
        // Loops over the name indices, so the image array must be at least as long; both hold 49
        // entries.
        for (i in AllResourseNames.CLOTHES_CATEGORY_NAMES.indices) {
            val category = ClothesCategory()
            category.nameOfCategory = resources?.getString(AllResourseNames.CLOTHES_CATEGORY_NAMES[i])
            category.imageResourseId = AllResourseNames.CLOTHES_IMAGE_CATEGORY_RESOURSE_ID[i]
            mDataController.addClothesCategory(category)
        }

        // Runs only after every category in the loop has been added.
        mDataController.setBasicClothesCategory()

    }

    override fun doInBackground(vararg params: Unit): Unit? {
        return null
    }
}
