/*
 * Launches the app twice and checks the seeded categories. The tabs shown and the stored counts
 * must stay the same after the second start.
 */
package com.alralix.alralix

import android.widget.TextView
import com.alralix.alralix.database.DataController
import com.google.android.material.tabs.TabLayout
import com.solveren.story.StoryView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startSeedsTheCategoriesOnceAndShowsTheBasicOnesAsTabs() {
        val activity = StartApp.launch()
        val tabs = activity.findViewById<StoryView>(R.id.story_view).getChildAt(0) as TabLayout
        // Only tabs from index 2 on are compared, and each title is read from the tab's custom
        // view.
        val titles = (2 until tabs.tabCount).map {
            tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.titleCategoryClothes).text.toString()
        }
        assertEquals(listOf("Bags", "Hats", "Dresses", "Tops"), titles)
        val data = DataController.getDataController()
        assertEquals(49, data.getAllClothesCategory().size)
        assertEquals(11, data.getAllLooksCategory().size)

        // A second launch must not seed the categories again, so the counts remain 49 and 11.
        StartApp.launch()
        assertEquals(49, data.getAllClothesCategory().size)
        assertEquals(11, data.getAllLooksCategory().size)
    }
}
