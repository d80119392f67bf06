/*
 * Custom FrameLayout that wraps a TabLayout showing one tab per story category. init inflates the
 * layout and keeps its first child as the TabLayout. setCategoryList then appends an add tab, an
 * all tab and the sorted categories, each built from the same tab layout. The listener methods
 * pass straight through to the TabLayout.
 */
package com.solveren.story

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.get
import com.google.android.material.tabs.TabLayout
import com.solveren.story.model.Category
import java.util.Collections
import java.util.Comparator

class StoryView : FrameLayout {

    private var tabLayout: TabLayout? = null

    constructor(context: Context) : super(context) {
        init()
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }


    private fun init() {
        inflate(context, R.layout.stoty_view, this)
        // The inflated layout must put the TabLayout first among this view's children, or this
        // cast throws.
        tabLayout = this[0] as TabLayout
    }


    /**
     * Clears every tab as well as detaching the listener, so setCategoryList must run again before
     * any tabs show.
     */
    fun removeOnTabSelectedListener(listener: TabLayout.OnTabSelectedListener) {
        tabLayout?.removeAllTabs()
        tabLayout?.removeOnTabSelectedListener(listener)
    }


    fun addOnTabSelectedListener(listener: TabLayout.OnTabSelectedListener) {
        tabLayout?.addOnTabSelectedListener(listener)
    }

    /**
     * Fills the tabs with the given categories. The first tab is always the "add" tab, the second
     * one is the "All" tab titled with [textAll], followed by the categories sorted with [comparator].
     *
     * @param categories   categories to show
     * @param textAll      "All" title of your objects list
     * @param comparator   order of the categories
     */
    fun setCategoryList(categories: List<Category>, textAll: String, comparator: Comparator<Category>) {
        // Sorts the caller's list in place, so the caller sees the new order and the list must be
        // mutable.
        Collections.sort(categories, comparator)

        val inflater = LayoutInflater.from(context)


        // Passing this as root with attach false gives the tab view layout params from this view
        // without adding it as a child.
        var categoryTabView = inflater.inflate(R.layout.tab,  /* root= */this, false)
        var categoryTabImage = categoryTabView.findViewById<ImageView>(R.id.imgCategoryClothes)
        categoryTabImage.setImageResource(R.drawable.ic_add_clothes)
        // Tabs are only appended and existing tabs are kept, so the add tab lands at index 0 only
        // when the TabLayout starts empty.
        tabLayout?.newTab()?.setCustomView(categoryTabView)?.let { tabLayout?.addTab(it) }

        categoryTabView = inflater.inflate(R.layout.tab,  /* root= */this, false)
        categoryTabImage = categoryTabView.findViewById(R.id.imgCategoryClothes)
        categoryTabImage.setImageResource(R.drawable.ic_story_all)
        val tabTextView = categoryTabView.findViewById<TextView>(R.id.titleCategoryClothes)
        tabTextView?.text = textAll
        tabLayout?.newTab()?.setCustomView(categoryTabView)?.let { tabLayout?.addTab(it) }
        for (i in categories.indices) {
            categoryTabView = inflater.inflate(R.layout.tab,  /* root= */this, false)
            categoryTabImage = categoryTabView.findViewById(R.id.imgCategoryClothes)
            val imageResourseId = categories[i].imageResourseId
            // A null image id leaves the image defined by the tab layout in place.
            if (imageResourseId != null) {
                categoryTabImage.setImageResource(imageResourseId)
            }
            val categoryTabViewTextView = categoryTabView.findViewById<TextView>(R.id.titleCategoryClothes)
            categoryTabViewTextView?.text = categories[i].nameOfCategory
            tabLayout?.newTab()?.setCustomView(categoryTabView)?.let { tabLayout?.addTab(it) }
        }
    }
}
