/*
 * Shows all stored looks in a two-column grid of checkable tiles and returns the checked looks'
 * ids to the caller. onCreate binds the views, gets the DataController, sets up the toolbar and
 * calls initRv. RVselectLooks reports checks through this activity's RVcallback methods, which
 * keep the selection in map. The add_select_looks menu item joins the selected ids into a
 * ";"-terminated string under "allLooksId" and finishes with result code 1.
 */
package com.alralix.alralix.activity.selectLooks

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.alralix.alralix.R
import com.alralix.alralix.database.DataController
import com.alralix.alralix.model.Look

class SelectLookActivity : AppCompatActivity(), RVcallback {
    @BindView(R.id.rvSelectLooks)
    @JvmField var recyclerView: RecyclerView? = null

    @BindView(R.id.empty_look_placeholder)
    @JvmField var emptyList: LinearLayout? = null

    @BindView(R.id.toolbarSelectLooks)
    @JvmField var toolbar : Toolbar? = null

    private var dataController : DataController? = null
    /**
     * Maps "item_<position>" keys to look ids, and insertion order decides the order of ids in the
     * returned string.
     */
    private lateinit var map: LinkedHashMap<String, Int>

    init {
        map = LinkedHashMap()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_looks)
        ButterKnife.bind(this)

        dataController = DataController.getDataController()

        toolbar?.setTitle(getString(R.string.select_look))
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

       initRv()


    }

    /**
     * For a null or empty list, no adapter is set and emptyList keeps the visibility its layout
     * declares. Only a non-empty list hides it.
     */
    private fun initRv(){
        var looks : ArrayList<Look>? =null
        looks  = dataController?.getAllLooks()
        looks?.let {
            if (it.isNotEmpty()) {
                recyclerView?.setHasFixedSize(true)
                recyclerView?.setItemViewCacheSize(20)
                recyclerView?.layoutManager = GridLayoutManager(this, 2)
                val looksAdapter = RVselectLooks(this, this, it)
                recyclerView?.adapter = looksAdapter
                emptyList?.visibility = View.GONE
            }
        }

    }



    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.select_looks, menu)
        return true
    }

    /**
     * onBackPressed finishes without setting a result, so the caller gets the default canceled
     * result.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.home -> {
                finish()
                return true
            }
            R.id.add_select_looks -> {
                // Ids 4 then 9 become "4;9;", and with no selection the string is empty.
                var data=""
                for (i in map.keys) {
                    data+=map[i].toString()+";"
                }
                val intent = Intent()
                intent.putExtra("allLooksId", data)
                setResult(1, intent)
                finish()

            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun addMapItem(name: String, value: Int) {
            // A key that is already present keeps its first value.
            if(!map.containsKey(name)){
            map[name] = value
        }
    }

    override fun deleteMapItem(name: String) {
        // Removing a key that is absent does nothing.
        if(map.containsKey(name)){
            map.remove(name)
        }
    }

    override fun isMapItem(name: String) = map.containsKey(name)

}
