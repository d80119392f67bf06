/*
 * Lets the user pick clothes from a three-column grid filtered by category tabs, then returns the
 * picked ids to the calling activity. onCreate binds the views, gets the DataController, sets up
 * the toolbar and calls init. init builds one "all" tab plus one tab per added category, and
 * attaches a listener that rebuilds the grid through initRv. Each grid adapter receives this
 * activity, whose addMapItem, deleteMapItem and isMapItem keep the selection in map. The
 * add_baggage menu item joins the selected ids with getAllId and finishes with result code 1.
 */
package com.alralix.alralix.activity.selectClothes

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.material.tabs.TabLayout
import com.alralix.alralix.R
import com.alralix.alralix.activity.addEditBaggage.AEBASelectClothesI
import com.alralix.alralix.activity.addEditBaggage.RVAdapterSelectClothes
import com.alralix.alralix.database.DataController
import com.alralix.alralix.model.Clothes
import com.solveren.story.model.ClothesCategory

class SelectClothes : AppCompatActivity(), AEBASelectClothesI {


    private var dataController : DataController? = null
    private var mCategoryList: List<ClothesCategory>? = null
    /**
     * Holds the selected clothes, keyed by name with the id as value. It is a LinkedHashMap, so
     * getAllId emits ids in the order they were added.
     */
    private lateinit var map: LinkedHashMap<String, String>

    @BindView(R.id.toolbarSelectClothes)
    lateinit var toolbar : Toolbar


    @BindView(R.id.tabsCl)
    lateinit var tabLayout : TabLayout

    @BindView(R.id.rvCl)
    lateinit var rv : RecyclerView

    init {
        map = LinkedHashMap()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_clothes)
        ButterKnife.bind(this)

        dataController = DataController.getDataController()

        toolbar.setTitle("Select Clothes")
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        init()
    }

    fun init(){
        tabLayout.removeAllTabs()

        mCategoryList = dataController?.clothesCategoryAdded
        val view = View.inflate(applicationContext, R.layout.tab, null)
        val imgClothesTab = view.findViewById<ImageView>(R.id.imgCategoryClothes)
        imgClothesTab.setImageResource(R.drawable.all)
        tabLayout.addTab(tabLayout.newTab().setCustomView(view))
        // Tab k+1 is built for mCategoryList[k], which is the offset that initRv relies on when it
        // maps a tab position back to a category.
        var k = 0
        while (k < (mCategoryList?.size ?: 0)) {
            val categoryTab = View.inflate(applicationContext, R.layout.tab, null)
            val imgCategoryTab = categoryTab.findViewById<ImageView>(R.id.imgCategoryClothes)
            val imgClothes = mCategoryList!![k].imageResourseId
            // A category without an image resource keeps whatever image the tab layout itself
            // declares.
            if (imgClothes != null) imgCategoryTab.setImageResource(imgClothes)
            tabLayout.addTab(tabLayout.newTab().setCustomView(categoryTab))
            k++
        }

        // The listener is attached only after all tabs exist, so the grid for tab 0 comes from the
        // direct initRv(0) call below rather than from this listener.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                Log.d("SelectClothes", "tab = " + tab.position)
                initRv(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        initRv(0)
    }

    /**
     * Joins the map's ids in insertion order, each followed by ";". Ids "3" then "7" give "3;7;",
     * and an empty map gives an empty string.
     */
    fun getAllId(): String {
        var data=""
        for (i in map.keys) {
            data+=map[i] + ";"
        }
        return data
    }

    private fun initRv(id:Int) {

        // Every call starts a fresh selection map, so getAllId only returns items selected since
        // the last tab switch.
        map = LinkedHashMap()
        var adapter : RVAdapterSelectClothes? = null
        var list: List<Clothes>? = null
        // tab 0 shows all clothes, the other tabs follow mCategoryList
        if(id == 0) {
            list = dataController?.allClothes
        } else {
            // Positions are offset by one because tab 0 is the "all" tab, so tab 2 loads the
            // clothes of mCategoryList[1].
            val clothesId = mCategoryList?.get(id - 1)?.id
            list = if (clothesId != null) dataController?.getClothesByCategory(clothesId) else null

        }

        rv.layoutManager = GridLayoutManager(this, 3)
        // When there is no list, the adapter stays null and the grid is left without an adapter.
        if (list != null) {
            adapter = RVAdapterSelectClothes(list, this)
        }
        rv.adapter = adapter

    }


    override fun addMapItem(name: String, id: String) {
        // A name that is already present keeps its first id, and repeated adds are ignored.
        if(!map.containsKey(name)){
            map[name] = id
        }
    }

    override fun deleteMapItem(name: String) {
        if(map.containsKey(name)){
            map.remove(name)
        }
    }

    override fun isMapItem(name: String) = map.containsKey(name)


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.aeb, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.add_baggage -> {
                val idAllClothes = getAllId()
                val data = Intent()
                data.putExtra("allLooksId", idAllClothes)
                // Result code 1 separates this exit from the home branch, which finishes with
                // RESULT_OK and no extras.
                setResult(1, data)
                finish()
            }
            android.R.id.home-> {
                Log.d("SelectClothes", "home")
                val data = Intent()
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
        // Both handled items still fall through to the superclass after finish, so its return
        // value is what the menu gets.
        return super.onOptionsItemSelected(item)
    }

}
