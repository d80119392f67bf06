/*
 * Shows one saved look, found by the id passed in the intent, with its photo, category,
 * description and a horizontal row of the clothes it contains, and lets the user edit, delete or
 * save it. The clothes row comes from clothesIdList, which is parsed from the look's stored id
 * string. Each id is turned into one list item through DataController. That same list object is
 * shared by the activity, the adapter and every view holder, so a delete in a row changes the
 * activity's list directly. onResume reloads the look from the database unless onActivityResult
 * has just changed it in memory. Category choices are saved at once, while the description and
 * clothes list are written by the toolbar back arrow or the check action.
 */
package com.alralix.alralix.activity.detal

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.alralix.alralix.Inapp
import com.alralix.alralix.R
import com.alralix.alralix.SAI
import com.alralix.alralix.activity.AddLookActivity
import com.alralix.alralix.classes.LookClothesItem
import com.alralix.alralix.database.DataController
import com.alralix.alralix.ecosystem.AdsHelper
import com.alralix.alralix.ecosystem.PreferencesHelper
import com.alralix.alralix.ecosystem.PurchaseHelper
import com.alralix.alralix.fragments.dialogs.LooksCategoryDialogFragment
import com.alralix.alralix.interfaces.LookClothesListItem
import com.alralix.alralix.model.Look
import com.alralix.alralix.utils.SharedPreferencesController
import com.squareup.picasso.Picasso

import org.json.JSONArray

class DetailLooks : AppCompatActivity() {

    @JvmField
    @BindView(R.id.add_look_description)
    var mDescriptionEt: EditText? = null

    @JvmField
    @BindView(R.id.look_photo)
    var mLookPhoto: ImageView? = null

    @JvmField
    @BindView(R.id.add_look_category_ll)
    var mCategoriesLl: LinearLayout? = null

    @JvmField
    @BindView(R.id.add_look_category_title)
    var mCategoryTitle: TextView? = null
    /**
     * Kept so that onCategorySelected can dismiss the dialog it opened.
     */
    private var dialog: LooksCategoryDialogFragment? = null
    private var mPhotoUri: Uri? = null
    /**
     * Starts at 0, which setCategoryTitle shows as all categories.
     */
    private var mCategoryId: Int? = 0
    /**
     * Stays null when no look matches looksId, which is why most uses go through safe calls.
     */
    private var mLook: Look? = null
    /** Set when an activity result has changed the look in memory, so the next resume keeps it. */
    private var changedByResult = false

    @JvmField
    @BindView(R.id.add_look_recyclerview)
    var recyclerView: RecyclerView? = null
    private var mAdapter: LookClothesItemsAdapter? = null
    private var mLookClothesListItems: List<LookClothesListItem> = ArrayList()
    /**
     * This one instance is handed to the adapter and to each view holder, so it is only cleared
     * and refilled in place, never reassigned.
     */
    private var clothesIdList: ArrayList<Int> = ArrayList()

    @JvmField
    @BindView(R.id.add_clothes_count)
    var addClothesCount: TextView? = null
    private var dataController: DataController? = null
    /**
     * Is 0 when the intent has no look_id extra.
     */
    private var looksId: Int = 0
    private val mInapp = Inapp
    private var sai: SAI? = null
    private var subscriptionPurchased: Boolean = false
    private var spc: SharedPreferencesController? = null

    @JvmField
    @BindView(R.id.add_look_toolbar)
    var toolbar: Toolbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_look)
        val context = this@DetailLooks
        // Must run before any bound view is used, since the annotated fields stay null until then.
        ButterKnife.bind(context)

        dataController = DataController.getDataController()

        // The activity is registered with Inapp before sai is fetched, and onActivityResult hands
        // results to sai first.
        mInapp.setActivity(context)
        mInapp.setInappI(null)
        sai = mInapp.getSAI()
        spc = SharedPreferencesController(this@DetailLooks)

        if (toolbar != null) {
            // The back arrow copies the typed description into the look and saves it before
            // leaving; the system back key goes straight to onBackPressed and does not save.
            toolbar!!.setNavigationOnClickListener {
                if (mLook != null) {
                    mLook?.setDescription(mDescriptionEt?.text.toString())
                }

                val look = mLook
                if (look != null && dataController != null)
                    dataController!!.editLook(look)
                onBackPressed()
            }
        }
        if (toolbar != null) {
            toolbar!!.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.button_edit -> {
                        startEdit()
                        true
                    }
                    R.id.button_delete -> {
                        // Only the positive button deletes the look by looksId and closes the
                        // screen, so dismissing the dialog keeps the look.
                        val deleteDialog = AlertDialog.Builder(this@DetailLooks)
                        deleteDialog.setTitle(R.string.delete).setMessage(R.string.delete_look)
                            .setPositiveButton(
                                R.string.ok
                            ) { _, _ ->
                                if (dataController != null)
                                    dataController!!.deleteLook(looksId)
                                finish()
                            }
                            .create()
                        deleteDialog.show()
                        true
                    }


                    else -> false
                }
            }
        }

        val intent = intent

        looksId = intent.getIntExtra("look_id", 0)

        // Runs after looksId is read, because init loads the look by that id.
        init()

    }

    override fun onResume() {
        val parameters = HashMap<String, Any>()
        parameters["name"] = "details_look"
        PreferencesHelper.newInstance(this).place = "cycle"
        AdsHelper.postEventWithParameters("go_to_screen", parameters)
        super.onResume()
        // The look is reloaded on every resume so changes saved elsewhere, such as in
        // AddLookActivity, show up. The id list, image and clothes row are rebuilt from it. A
        // result that has just changed the look in memory is kept instead.
        if (changedByResult) {
            changedByResult = false
        } else {
            mLook = dataController?.getLookById(looksId)
            setClothesIdList()
        }
        setImage()
        updateUI()
    }

    /**
     * Loads the look's photo from its local file path, with placeholder and error images, and is
     * called again after each photo change.
     */
    private fun setImage() {
        Picasso.get()
            .load("file://" + mLook?.getPhotoPath())
            .placeholder(R.drawable.photo_loading)
            .error(R.drawable.photo_error)
            .into(mLookPhoto)
    }

    private fun init() {
        // The look is loaded here and again in the onResume that follows, so the first display
        // reads it twice.
        mLook = looksId.let { dataController?.getLookById(looksId) }
        mCategoryTitle?.setText(mLook?.getLookCategoryName())

        Log.d("DetalLooks", "path = " + mLook?.getPhotoPath())
        // mPhotoUri is what the check action tests before it allows a save.
        mPhotoUri = Uri.parse(mLook?.getPhotoPath())

        // A non-zero category id also writes the category id and name back into the look and saves
        // it.
        mCategoryId = mLook?.getLookCategoryId()
        if (mCategoryId != null) {
            setCategoryTitle(mCategoryId!!)
        }

        setImage()
        if (mLook != null) {
            val lookDescription = mLook?.getDescription()

            if (lookDescription != null && mDescriptionEt != null) {
                mDescriptionEt?.setText(lookDescription)
            }
        }
        if (recyclerView != null) {
            recyclerView!!.setLayoutManager(
                LinearLayoutManager(applicationContext, LinearLayoutManager.HORIZONTAL, false)
            )
        }

        setClothesIdList()

        updateUI()
    }

    // The look keeps its clothes ids as a JSON array string, e.g. "[1,2,3]"
    private fun setClothesIdList() {
        // Example: "[1,2,3]" loses its brackets to become "1,2,3" and splits into 1, 2 and 3. Any
        // space after a comma, as in "[1, 2]", would make toInt throw NumberFormatException, but
        // allClothesId writes no spaces.
        Log.d("DetalLooks", "allId = " + mLook?.getAllClothesId())
        var clothesArray: Array<String>? = null
        val clothesId: String? = mLook?.getAllClothesId()
        var clothesIdStr = clothesId?.replace("\\[".toRegex(), "")
        clothesIdStr = clothesIdStr?.replace("]".toRegex(), "")
        Log.d("DetalLooks", "allId = $clothesIdStr")
        if (clothesIdStr != null) {
            clothesArray =
                clothesIdStr.split(",".toRegex()).toTypedArray()
        }

        // Emptied in place so the adapter and the holders keep seeing the same list.
        if (!clothesIdList.isEmpty()) {
            clothesIdList.clear()
        }
        // For "[]" the split gives one empty string, and the empty-first-element check leaves the
        // list empty.
        if (clothesArray != null && clothesArray.size != 0 && clothesArray[0] != "")

            for (i in clothesArray.indices) {
                clothesIdList.add(clothesArray[i].toInt())
            }
        // The count is the number of ids, so duplicates are counted.
        addClothesCount?.setText(clothesIdList.size.toString())
    }

    /**
     * Rebuilds the items from the current ids. The first call creates the adapter around the
     * shared list, and later calls swap in the new items and redraw the whole row.
     */
    private fun updateUI() {
        mLookClothesListItems = allClothesListItem
        if (mAdapter == null) {
            mAdapter = LookClothesItemsAdapter(mLookClothesListItems, applicationContext, clothesIdList, this)
            recyclerView?.setAdapter(mAdapter)
        } else {
            mAdapter?.setClothesList(mLookClothesListItems)
            mAdapter?.setClothesIdList(clothesIdList)
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Builds a fresh Look from the id, photo path, current category id, serialized id list and
     * description, saves it, returns RESULT_OK and closes. Fields not set here keep whatever a new
     * Look starts with.
     */
    private fun editLook() {
        val look = Look()
        Log.d("DetalLooks", "path = " + mPhotoUri?.getPath())

        look.setId(mLook?.getId())
        look.setLookCategoryId(mCategoryId)
        look.setPhotoPath(mLook?.getPhotoPath())
        look.setAllClothesId(allClothesId)
        look.setDescription(mDescriptionEt?.text.toString())

        dataController?.editLook(look)

        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Uses startActivity rather than a request for a result, so edits made there come back through
     * the reload in onResume.
     */
    private fun startEdit() {
        if (mLook != null)
            startActivity(
                AddLookActivity.newIntent(
                    this@DetailLooks,
                    Uri.parse(mLook?.getPhotoPath()),
                    mLook?.getLookCategoryId()!!,
                    -1,
                    mLook?.getId()
                )
            )
    }

    /**
     * One item per id, in list order and including duplicates, so row positions match
     * clothesIdList positions.
     */
    private val allClothesListItem: List<LookClothesListItem>
        get() {
            val clothesItems = ArrayList<LookClothesListItem>()
            var i = 0
            while (i < clothesIdList.size) {
                val clothes = dataController?.getClothesById(clothesIdList[i])
                val lookClothesItem = LookClothesItem()
                lookClothesItem.clothes = clothes
                clothesItems.add(lookClothesItem)

                i++
            }

            return clothesItems
        }

    /**
     * Example: ids 4 and 7 give "[4,7]", the form setClothesIdList parses.
     */
    private val allClothesId: String
        get() {
            val jsonArray = JSONArray()
            var i = 0
            while (i < clothesIdList.size) {
                jsonArray.put(clothesIdList[i])
                i++
            }
            Log.d("DetalLooks", "mClothesIdList $clothesIdList")
            return jsonArray.toString()
        }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // sai sees the result first, and super runs only when sai does not handle it. If sai is
        // null, super is not called.
        if (sai != null && !sai!!.onActivityResultStart(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }

        // Comparing the strings is the same as resultCode == 121. The new path from
        // extra_photo_uri is held in memory, and changedByResult keeps the next onResume from
        // reloading over it.
        if (resultCode.toString() == 121.toString()) {
            Log.d("DetalLooks", "1488?")
            val path = data?.getStringExtra("extra_photo_uri")
            Log.d("DetalLooks", "path = $path")
            mPhotoUri = Uri.parse(path)
            mLook?.setPhotoPath(path)
            changedByResult = true
            setImage()
        }

        // Request code 1 replaces the whole id list with the returned one, in the list object that
        // the view holders share. A missing extra keeps the current list, but the UI is refreshed
        // either way.
        if (requestCode == 1) {
            if (data != null) {

                val extraClothesIdList = data.getIntegerArrayListExtra("extra_clothes_id_list")
                if (extraClothesIdList != null) {
                    clothesIdList.clear()
                    clothesIdList.addAll(extraClothesIdList)
                    changedByResult = true
                }
            }
            updateUI()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.add_look_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            R.id.add_look_action_check -> {
                // A save with no photo uri only shows a toast.
                if (mPhotoUri == null) {
                    Toast.makeText(this, getString(R.string.onEmptyLookSaveText), Toast.LENGTH_SHORT).show()

                } else {
                    editLook()
                }
            }
            R.id.home ->
                finish()
        }
        // The superclass is called for every item, including the ones handled above.
        return super.onOptionsItemSelected(item)
    }

    @OnClick(R.id.add_look_category_ll)
    fun clickCategory() {
        val fm = getSupportFragmentManager()
        // The season type is fixed at 1, and no dialog opens when mCategoryId is null.
        val seasonType = 1
        dialog = mCategoryId?.let { LooksCategoryDialogFragment.newInstance(it, seasonType) }
        if (dialog != null) dialog!!.show(fm, "LooksCategoryDialogFragment")
    }

    @OnClick(R.id.add_clothes_ll)
    fun clickAddClothes() {
        startEdit()
    }

    /**
     * Stores the chosen id, updates the title, which also saves it for any non-zero id, and closes
     * the dialog.
     */
    fun onCategorySelected(id: Int) {
        mCategoryId = id
        setCategoryTitle(id)
        if (dialog != null)
            dialog!!.dismiss()
    }

    /**
     * Id 0 only changes the title text and leaves the look's stored category as it was. Any other
     * id is looked up, copied into the look by id and name, and saved straight away.
     */
    private fun setCategoryTitle(id: Int) {
        if (id == 0) {
            if (mCategoryTitle != null) {
                mCategoryTitle!!.setText(getText(R.string.all_categories))
            }
        } else {
            val category = dataController?.getLooksCategoryById(id)

            if (mCategoryTitle != null) {
                mCategoryTitle!!.setText(category?.nameOfCategory)
            }
            if (mLook != null) {
                mLook?.setLookCategoryId(id)
            }

            if (mLook != null) {
                mLook?.setLookCategoryName(category?.nameOfCategory)
            }

            val look = mLook
            if (look != null && dataController != null) {
                dataController!!.editLook(look)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so purchase and ads listeners are set up again after each return to
        // this screen.
        initEcosystem()
    }

    override fun onBackPressed() {
        // The toolbar back arrow also ends here, so the purchase observer is removed on both ways
        // out.
        PurchaseHelper.removeObserver()
        super.onBackPressed()
    }

    private fun initEcosystem() {
        PurchaseHelper.initPurchase(this, object  : PurchaseHelper.OnPurchaseCompleteListener {
            // The purchase callback does nothing here.
            override fun onPurchaseComplete() {}
        })

        AdsHelper.initSadManagerListener(this)
    }


    /**
     * Common holder type the adapter is declared with.
     */
    open  class LookClothesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)


    /**
     * Holds the activity's shared id list and the activity itself, so a delete changes the list
     * and then asks the activity to redraw.
     */
    private class LookClothesItemViewHolder internal constructor(
        itemView: View, clothesIdList: MutableList<Int>,
        activity: DetailLooks
    ) : LookClothesViewHolder(itemView), View.OnClickListener {
        private val mPhotoImage: ImageView
        private val mDeleteIconRl: RelativeLayout
        private var mClothesListItem: LookClothesListItem? = null
        private val clothesIdList: MutableList<Int>
        private val activity: DetailLooks

        init {
            this.clothesIdList = clothesIdList
            this.activity = activity
            mPhotoImage = itemView.findViewById(R.id.look_clothes_item_image_view)
            mDeleteIconRl = itemView.findViewById(R.id.look_clothes_item_delete_icon_rl)
        }

        /**
         * The cast means any item that is not a LookClothesItem throws ClassCastException. The
         * delete listener is set again on each bind and reads mClothesListItem when clicked, so a
         * recycled holder deletes the item it shows now.
         */
        fun bindLookClothesItem(clothesItem: LookClothesListItem) {
            mClothesListItem = clothesItem

            val clothes = (clothesItem as LookClothesItem).clothes
            Log.d("DetalLooks", "path = " + clothes?.getPhotoPath())

            Picasso.get().load("file://" + clothes?.getPhotoPath()).fit().centerCrop().into(mPhotoImage)
            mDeleteIconRl.setOnClickListener {
                Log.d("DetalLooks", "delete click")

                val clothes = (mClothesListItem as LookClothesItem?)?.clothes
                var clothesId: Int? = null

                if (clothes != null) {
                    clothesId = clothes.getId()
                }
                // Every copy of the id is removed, and the i-- after removeAt stops the item that
                // moves into slot i from being skipped. Example: deleting 3 from [3,5,3] gives
                // [5,3], then [5].
                var i = 0
                while (i < clothesIdList.size) {
                    if (clothesId != null && clothesId == clothesIdList[i]) {
                        clothesIdList.removeAt(i)
                        i--
                    }
                    i++
                }
                // The row is redrawn from the shorter list, but the database is updated only when
                // the look is saved later.
                activity.updateUI()
            }
        }

        override fun onClick(v: View) {

        }
    }

    /**
     * Keeps the items to show and a reference to the shared id list that it hands to each new
     * holder.
     */
    private class LookClothesItemsAdapter(
        var clothesItems: List<LookClothesListItem>,
        private val context: Context, clothesId: MutableList<Int>, activity: DetailLooks
    ) : RecyclerView.Adapter<LookClothesViewHolder>() {
        private var clothesId: MutableList<Int>
        private val activity: DetailLooks


        init {
            this.clothesId = clothesId
            this.activity = activity
        }

        override fun getItemViewType(position: Int): Int {
            return clothesItems[position].getType()
        }

        /**
         * The view type is ignored here, so every row uses the same layout and holder class.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LookClothesViewHolder {
            val view: View = LayoutInflater.from(context)
                .inflate(R.layout.look_clothes_item_view, parent, false)
            return LookClothesItemViewHolder(view, clothesId, activity)
        }


        override fun onBindViewHolder(holder: LookClothesViewHolder, position: Int) {

            val clothesItem = clothesItems[position]
            (holder as LookClothesItemViewHolder).bindLookClothesItem(clothesItem)
        }


        override fun getItemCount(): Int {
            return clothesItems.size
        }

        fun setClothesList(clothesItems: List<LookClothesListItem>) {
            this.clothesItems = clothesItems
        }

        /**
         * Only changes the list given to holders created later. Existing holders keep their own
         * reference, which is the same object because the activity always passes its one list.
         */
        fun setClothesIdList(clothesId: MutableList<Int>) {
            this.clothesId = clothesId
        }
    }

}
