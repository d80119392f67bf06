/*
 * Builds a tab strip holding an "all" tab followed by one tab per added clothes category, and
 * shows that tab's clothes in a three-column grid. Swipes on the view or the grid step the
 * selected tab, and each tab selection reloads the grid through initRv. The grid adapter gets this
 * object and records choices in a name-to-id map, which getAllId and getAllCheck turn into
 * semicolon-separated strings. Call init before use, because it fills the tabs and sets the
 * listeners, and a tab switch starts a fresh empty map.
 */
package com.alralix.alralix.activity.addEditBaggage

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.material.tabs.TabLayout
import com.alralix.alralix.R
import com.alralix.alralix.database.DataController
import com.alralix.alralix.model.Clothes
import com.solveren.story.model.ClothesCategory

class AEBASelectClothes(val view: View, val context: Context) : AEBASelectClothesI {
    @BindView(R.id.tabs)
    lateinit var tabLayout: TabLayout

    @BindView(R.id.rvBaggageSelectClothes)
    lateinit var rv: RecyclerView

    private val dataController: DataController = DataController.getDataController()
    /**
     * Categories behind tabs 1..size; it is replaced on each init.
     */
    private var mCategoryList: ArrayList<ClothesCategory>? = ArrayList()
    /**
     * Selected tab index, from 0 ("all") up to the category count.
     */
    private var mPos = 0
    /**
     * Insertion-ordered, so getAllId lists ids in the order they were chosen.
     */
    private var map: LinkedHashMap<String, String> = LinkedHashMap()

    init {
        // Must run first so tabLayout and rv exist before the swipe listener and init use them.
        ButterKnife.bind(this, view)
    }

    // Swiping moves between tabs: position 0 is "all", the rest are categories
    private val onSwipeTouchListener: OnSwipeTouchListener =
        object : OnSwipeTouchListener(context) {
            override fun onSwipeRight() {
                Log.d("AEBASelectClothes", "right")
                if (mPos != 0) {
                    mPos--
                    tabLayout.getTabAt(mPos)!!.select()
                }
            }

            override fun onSwipeLeft() {
                Log.d("AEBASelectClothes", "left")
                // With 3 categories there are tabs 0..3, so stepping stops at 3; select() fires
                // onTabSelected, which reloads the grid.
                if (mCategoryList != null && mPos != mCategoryList!!.size) {
                    mPos++
                    tabLayout.getTabAt(mPos)!!.select()
                }
            }
        }

    fun init() {
        // Stops a repeated init from adding a second set of tabs.
        tabLayout.removeAllTabs()
        mCategoryList = dataController.clothesCategoryAdded
        var view = View.inflate(context, R.layout.tab, null)
        view.findViewById<ImageView>(R.id.imgCategoryClothes).setImageResource(R.drawable.all)
        tabLayout.addTab(tabLayout.newTab().setCustomView(view))
        val categoryList = mCategoryList
        if (categoryList != null) {
            for (i in 0..categoryList.size - 1) {
                view = View.inflate(context, R.layout.tab, null)
                val img =
                    view.findViewById<ImageView>(R.id.imgCategoryClothes)
                val resourceId = categoryList[i].imageResourseId
                // A category with no image id still gets a tab, without an image.
                resourceId?.let { img.setImageResource(it) }
                tabLayout.addTab(tabLayout.newTab().setCustomView(view))
            }
        }
        this.view.setOnTouchListener(onSwipeTouchListener)
        // The grid takes the touches over its own area, so it needs the listener too.
        rv.setOnTouchListener(onSwipeTouchListener)
        // Replaces the listener of an earlier init, so a tab loads its list once.
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                Log.d("AEBASelectClothes", "tab = ${tab.position}" )
                // Keeps the swipe position in step when a tab is tapped.
                mPos = tab.position
                initRv(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // TabLayout selects the first tab it adds, and the listener was added later, so tab 0 is
        // loaded here directly.
        initRv(0)
    }

    /**
     * Each id gets a trailing ';', e.g. ids "4" and "9" give "4;9;"; an empty map gives "".
     */
    fun getAllId(): String{
        var allId = ""
        for(key: String in map.keys) {
            allId += map.get(key).toString() + ";"
        }
        return allId
    }

    fun getAllCheck(): String{
        var allCheck = ""
        for(key: String in map.keys) {
            // One "not packed" flag per chosen item, parallel to getAllId.
            allCheck += "0;"
        }
        return allCheck
    }

    /**
     * Picks the list for a tab, then rebuilds the grid and its adapter.
     */
    private fun initRv(id: Int) {
        var list: List<Clothes>? = null
        // Choices made on the previous tab are dropped.
        map = LinkedHashMap()
        if(id == 0){
            list = dataController.allClothes
        } else {
            // Tab id is shifted by one because tab 0 is "all"
            val categoryId = mCategoryList?.get(id - 1)?.id
            list = if (categoryId != null) dataController.getClothesByCategory(categoryId) else null
        }

        rv.setLayoutManager(GridLayoutManager(context, 3))
        var adapter: RVAdapterSelectClothes? = null
        if (list != null) adapter = RVAdapterSelectClothes(list, this)
        // A null list leaves the grid with no adapter, so it shows nothing.
        rv.setAdapter(adapter)
    }

    override fun addMapItem(name: String, id: String) {
        // A repeated name keeps its first id.
        if(!map.containsKey(name)){
            map.put(name, id);
        }
    }

    override fun deleteMapItem(name: String) {
        // Removing a name that is not chosen does nothing.
        if(map.containsKey(name)){
            map.remove(name);
        }
    }

    override fun isMapItem(name: String) = map.containsKey(name)
}
