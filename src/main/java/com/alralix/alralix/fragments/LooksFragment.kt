/*
 * Shows a three-column grid of saved looks, filtered by a tab strip in which tab 0 opens a
 * four-column picker of categories not yet added, tab 1 shows every look, and each later tab shows
 * one added category. DataController is the source for all lists: drawAllCategories rebuilds the
 * tabs from the added categories, and updateUI reloads the look grid and switches between grid and
 * placeholder. A photo reaches AddLookActivity either from the camera or as a saved copy of a
 * gallery image, and an OK result from that activity reloads the grid. The field mCategoryId
 * carries the current category between tab selection, refresh and the add-look flow. Tapping a
 * category in the picker marks it added and rebuilds the tabs.
 */
package com.alralix.alralix.fragments

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.google.android.material.tabs.TabLayout
import com.alralix.alralix.Inapp
import com.alralix.alralix.R
import com.alralix.alralix.SAI
import com.alralix.alralix.activity.AddLookActivity
import com.alralix.alralix.activity.MainActivityView
import com.alralix.alralix.activity.detal.DetailLooks
import com.alralix.alralix.database.DataController
import com.alralix.alralix.ecosystem.AdsHelper
import com.alralix.alralix.ecosystem.PreferencesHelper
import com.alralix.alralix.model.Look
import com.alralix.alralix.utils.FileHelper
import com.alralix.alralix.utils.MarshMallowPermission
import com.alralix.alralix.utils.PhotoTurnHelper
import com.alralix.alralix.utils.SharedPreferencesController
import com.solveren.story.StoryView
import com.solveren.story.comparators.LooksCategoryTimeOfAddingComparator
import com.solveren.story.model.LookCategory
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import java.io.FileOutputStream
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LooksFragment : Fragment() {

    /**
     * Holds the Inapp object itself; onCreateView gives it the parent activity and clears its
     * listener before reading SAI from it.
     */
    private val mInapp: Inapp = Inapp
    @JvmField
    @BindView(R.id.story_view)
    var storyView: StoryView? = null

    @JvmField
    @BindView(R.id.empty_look_placeholder)
    var mEmptyPlaceHolder: RelativeLayout? = null
    private var mAdapter: LooksAdapter? = null
    private var addAdapter: AddCategoryAdapter? = null

    @JvmField
    @BindView(R.id.clothes_recyclerview)
    var recyclerView: RecyclerView? = null

    @JvmField
    @BindView(R.id.add_clothes_recyclerview)
    var addRecyclerView: RecyclerView? = null

    /**
     * Mirrors the added categories shown as tabs, so tab position p from 2 upward maps to index p
     * - 2; for example, tab 3 reads the second entry. It is replaced only in drawAllCategories,
     * together with the tab rebuild.
     */
    private var looksCategoriesList: List<LookCategory> = mutableListOf()
    /**
     * Zero means all looks and any other value is a category id; it is also passed to
     * AddLookActivity as the category for a new look.
     */
    private var mCategoryId = 0
    private var dataController: DataController? = null
    private var sai: SAI? = null
    private var mCategoryList: List<LookCategory>? = null
    private var spc: SharedPreferencesController? = null
    private var mMarshMallowPermission: MarshMallowPermission? = null
    /**
     * Read only in onRequestPermissionsResult, where true continues to the gallery and false to
     * the camera.
     */
    private var mIsGalleryPermission = false
    /**
     * Keeps the photo location across the launch and the result, because the camera result is
     * handled without reading any uri from it; in the gallery flow it holds the path of the saved
     * copy.
     */
    private var mExtraPhotoUri: Uri? = null
    private var mParentRl: RelativeLayout? = null
    private var mMainActivityView: MainActivityView? = null
    private var unbinder: Unbinder? = null


    /**
     * A selected tab gets a border width of 4 and bold black text, and an unselected one gets
     * border 0 and normal grey text, so exactly the current tab is highlighted.
     */
    private val tabSelectedListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            tab.customView?.findViewById<CircleImageView>(R.id.imgCategoryClothes)
                ?.setBorderWidth(4)
            tab.customView?.findViewById<TextView>(R.id.titleCategoryClothes)?.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.black)
            )
            tab.customView?.findViewById<TextView>(R.id.titleCategoryClothes)
                ?.setTypeface(null, Typeface.BOLD)
            Log.d("tag", "tab = " + tab.position)

            // Every selection posts a screen event and stores "cycle" as the place preference
            // before choosing what to show.
            val screenParameters = HashMap<String, Any>()
            screenParameters["name"] = "looks"
            PreferencesHelper.newInstance(requireContext()).place = "cycle"
            AdsHelper.postEventWithParameters("go_to_screen", screenParameters)


            // tab 0 opens the category picker, tab 1 shows all looks, the rest are categories
            if (tab.position == 0) {
                // The !! throws if no name preference has been stored.
                val addItemParameters = HashMap<String, Any>()
                addItemParameters["name"] =
                    PreferencesHelper.newInstance(requireContext()).name!!
                AdsHelper.postEventWithParameters("add_item", addItemParameters)
                addRecyclerView?.visibility = View.VISIBLE
            } else {
                addRecyclerView?.visibility = View.GONE
                // Position 1 resets the field to 0 as well as reloading, so later refreshes and
                // new looks use "all".
                if (tab.position == 1) {
                    mCategoryId = 0
                    updateUI(mCategoryId)
                    mMainActivityView?.setSubTitle(resources.getString(R.string.all))
                } else {
                    // Subtracts the two fixed tabs to reach the category; showLooksInCategory
                    // stores its id and reloads the grid.
                    looksCategoriesList[tab.position - 2].id?.let { showLooksInCategory(it) }
                    if (mMainActivityView != null) {
                        looksCategoriesList[tab.position - 2].nameOfCategory?.let {
                            mMainActivityView?.setSubTitle(it)
                        }
                    }
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            tab.customView?.findViewById<CircleImageView>(R.id.imgCategoryClothes)
                ?.setBorderWidth(0)

            tab.customView?.findViewById<TextView>(R.id.titleCategoryClothes)?.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.grayText)
            )
            tab.customView?.findViewById<TextView>(R.id.titleCategoryClothes)
                ?.setTypeface(null, Typeface.NORMAL)

        }

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    /**
     * Can be left null; every use below checks for null first, so the subtitle is simply not
     * updated.
     */
    fun setmMainActivityView(mm: MainActivityView?) {
        mMainActivityView = mm
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment; if no activity is attached yet, this stays null.
        mMarshMallowPermission = activity?.let { MarshMallowPermission(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ButterKnife must bind before any @BindView field is used, and dataController must be
        // assigned before drawAllCategories and updateUI, which otherwise load nothing through
        // their safe calls.
        val view = inflater.inflate(R.layout.fragment_looks, container, false)
        unbinder = ButterKnife.bind(this, view)

        recyclerView?.layoutManager = GridLayoutManager(activity, 3)

        mParentRl = view.findViewById(R.id.parent)
        selectAll()



        dataController = DataController.getDataController()
        drawAllCategories()
        // drawAllCategories already reloads with 0 when categories exist; this call also covers
        // the case where it returns early.
        updateUI(0)

        // Activity.parent is non-null only for an activity embedded in another one, so Inapp may
        // receive no activity here.
        activity?.parent?.let { mInapp.setActivity(it) }
        mInapp.setInappI(null)
        sai  = mInapp.getSAI()
        spc = SharedPreferencesController(requireContext())
        addRecyclerView?.layoutManager = GridLayoutManager(requireContext() , 4)

        // The picker lists only categories not yet added; the adapter stays null if the controller
        // returns no list.
        addAdapter = dataController?.getLooksCategoryNoAdd()?.let { AddCategoryAdapter(it, this, dataController) }

        addRecyclerView?.adapter = addAdapter
        return view
    }

    /**
     * The parameter shadows the field, so this reloads without changing mCategoryId. For example,
     * a category with no looks yields an empty list, which shows the placeholder and hides the
     * grid while the adapter still receives the empty list.
     */
    fun updateUI(mCategoryId: Int) {
        val mLooksList: List<Look>? = if (mCategoryId == 0) {
            dataController?.getAllLooks()
        } else {
            dataController?.getLookByCategory(mCategoryId)
        }
        if (mLooksList!=null && mLooksList.isNotEmpty()){
            mEmptyPlaceHolder?.setVisibility(View.INVISIBLE);
            recyclerView?.setVisibility(View.VISIBLE);
        }else{
            mEmptyPlaceHolder?.setVisibility(View.VISIBLE);
            recyclerView?.setVisibility(View.INVISIBLE);
        }
        // Fetched on every call but applied only when the look adapter already exists, keeping the
        // picker in step after categories are added.
        val noAddCategories = dataController?.getLooksCategoryNoAdd()
        if (mAdapter == null) {
            // If the first load returns null, mAdapter stays null and the next call takes this
            // branch again.
            mAdapter = mLooksList?.let { LooksAdapter(it, this) }
            recyclerView?.adapter = mAdapter

        } else {
            mAdapter?.apply {
                mLooksList?.let { setmLooksList(it) }
                recyclerView?.adapter = mAdapter
                // A full dataset change is signalled because the whole list is replaced, not
                // edited.
                notifyDataSetChanged()
                noAddCategories?.let { addAdapter?.setLooksCategoryList(it) }
                addRecyclerView?.adapter = addAdapter
                addAdapter?.notifyDataSetChanged()
            }

        }
    }

    fun getmCategoryId(): Int {
        return mCategoryId
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 2 is handled; any other code is passed to super and otherwise ignored.
        if (requestCode == 2) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Only the first grant result is checked. mIsGalleryPermission decides whether the
                // granted request continues to the gallery or to the camera.
                if (mIsGalleryPermission) {
                    sendGalleryIntent()
                } else {
                    mExtraPhotoUri = dispatchTakePictureIntent()
                }
            }
        }
    }

    private fun dispatchTakePictureIntent(): Uri {

        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val photoFile = FileHelper.createImageFile(requireContext())
        val uri = Uri.fromFile(photoFile)
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileHelper.contentUri(requireContext(), photoFile))
        resultLauncherTakePicture.launch(takePictureIntent)
        return uri
    }

    private fun sendGalleryIntent() {
        val choosePhotoIntent = Intent(Intent.ACTION_PICK)
        choosePhotoIntent.type = "image/*"
        resultLauncherSelectFromGallery.launch(choosePhotoIntent)
    }


    /**
     * Launchers are registered in property initializers, so they exist before the fragment is
     * started, as the Activity Result API requires.
     */
    private val resultLauncherAddLook =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                Log.d("tag", "onActivityResult | TO_ADD_LOOK")
                updateUI(mCategoryId)
            }
        }
    private val resultLauncherSelectFromGallery =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                // The picked image is turned into a bitmap by PhotoTurnHelper and saved as a JPEG
                // file.
                val data: Intent? = result.data
                val galleryPhotoUri = data?.data
                val savedBitmapUri = PhotoTurnHelper.turnGalleryImage(
                    galleryPhotoUri, activity
                )
                // If no bitmap is produced, the lambda returns and no add screen opens; otherwise
                // the saved file's absolute path, which has no scheme, becomes the uri.
                mExtraPhotoUri = Uri.parse(savedBitmapUri?.let { saveToInternalStorage(it) } ?: return@registerForActivityResult)
                // The gallery flow passes 1 as the fourth argument, and the camera flow below
                // passes 0; both pass -1 last.
                val intent: Intent = AddLookActivity.newIntent(
                    activity, mExtraPhotoUri, mCategoryId, 1, -1
                )
                resultLauncherAddLook.launch(intent)
            }
        }
    private val resultLauncherTakePicture =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                // mExtraPhotoUri was set by dispatchTakePictureIntent before the camera was
                // launched.
                val intent: Intent = AddLookActivity.newIntent(
                    activity, mExtraPhotoUri, mCategoryId, 0, -1
                )
                resultLauncherAddLook.launch(intent)
            }
        }


    /**
     * Selecting tab 1 on each resume runs onTabSelected and shows all looks; if tab 1 is already
     * selected, TabLayout reports a reselection instead, which does nothing.
     */
    override fun onResume() {
        super.onResume()
        if (storyView != null) {
            if (storyView!!.childCount > 0) {
                // The first child of StoryView is cast to TabLayout; this throws if the child is
                // of another type.
                val tab: TabLayout = storyView!![0] as TabLayout
                tab.getTabAt(1)?.select()
            }
        }
    }

    fun updateSubTitle() {
        if (storyView != null) {
            val tabLayout = storyView!![0] as TabLayout
            // Position 0, the picker, leaves the subtitle as it is.
            if (tabLayout.selectedTabPosition == 1) {
                if (mMainActivityView != null) mMainActivityView!!.setSubTitle(
                    resources.getString(
                        R.string.all
                    )
                )
            } else if (tabLayout.selectedTabPosition > 1) {
                val title =
                    looksCategoriesList[tabLayout.selectedTabPosition - 2].nameOfCategory
                if (title != null) mMainActivityView?.setSubTitle(title)
            }
        }
    }

    private fun selectAll() {}

    // обновляет список в соответствии с разделом
    fun showLooksInCategory(categoryId: Int) {
        // Storing the id lets later refreshes and new looks from AddLookActivity reuse this
        // category.
        mCategoryId = categoryId
        updateUI(categoryId)
    }

    private fun drawAllCategories() {
        mCategoryList = dataController?.getLooksCategoryAdded()
        if (mCategoryList != null) {
            looksCategoriesList = mCategoryList!!
            // The listener is detached while tabs are rebuilt and reattached afterwards, so
            // changes made during the rebuild do not run the selection handler.
            storyView?.removeOnTabSelectedListener(tabSelectedListener)
            storyView?.setCategoryList(mCategoryList!!, resources.getString(R.string.all),
                LooksCategoryTimeOfAddingComparator()
            )

            storyView?.addOnTabSelectedListener(tabSelectedListener)
            if (mMainActivityView != null) mMainActivityView!!.setSubTitle(
                resources.getString(
                    R.string.all
                )
            )
            // Shows all looks after the rebuild, matching the "all" subtitle set just above.
            updateUI(0)
        }
    }

    /**
     * Compresses at JPEG quality 100; a failure is only printed, and the path is still returned,
     * possibly to an empty or partial file, with the stream closed in finally.
     */
    private fun saveToInternalStorage(bitmapImage: Bitmap): String {
        val file = createImageFile()
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (fos != null) {
                fos.close()
            }
        }
        return file.absolutePath
    }

    private fun createImageFile(): File {
        // File.createTempFile inserts a random number between prefix and suffix, so two photos
        // taken in the same second still get distinct names.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        // If no activity is attached this is null, and createTempFile then falls back to the
        // system temporary directory.
        val storageDir = activity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(imageFileName, ".jpg", storageDir)
    }


    /**
     * Each cell opens DetailLooks for its bound look when tapped.
     */
    class LooksViewHolder(itemView: View, val fragment: Fragment) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private var mLook: Look? = null
        private val mImageView: ImageView

        override fun onClick(v: View) {
            val intent = Intent(fragment.activity, DetailLooks::class.java)
            // The id is cast to Serializable so that putExtra accepts it; it is null if no look
            // has been bound yet.
            intent.putExtra("look_id", mLook?.id as Serializable?)
            fragment.startActivity(intent)
        }

        fun bindLook(look: Look) {
            mLook = look
            Picasso.get()
                .load("file://" + look.photoPath)
                .fit().centerCrop()
                .placeholder(R.drawable.photo_loading)
                .error(R.drawable.photo_error).into(mImageView)
        }

        init {
            mImageView = itemView.findViewById(R.id.looks_item_image)
            itemView.setOnClickListener(this)
        }
    }

    /**
     * setmLooksList only swaps the list reference, so the caller must notify the adapter
     * afterwards, as updateUI does.
     */
    class LooksAdapter(
        looks: List<Look>,
        val fragment: Fragment
    ) : RecyclerView.Adapter<LooksViewHolder>() {
        private var mLooksList: List<Look> = looks

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LooksViewHolder {
            val view = LayoutInflater.from(fragment.requireContext())
                .inflate(R.layout.looks_item_view, parent, false)

            return LooksViewHolder(view, fragment)
        }

        override fun onBindViewHolder(holder: LooksViewHolder, position: Int) {
            val look: Look = mLooksList[position]
            holder.bindLook(look)
        }

        override fun getItemCount(): Int {
            return mLooksList.size
        }

        fun setmLooksList(looksList: List<Look>) {
            mLooksList = looksList
        }

    }

    /**
     * Binds one entry of the category picker and adds that category to the tab strip when tapped.
     */
    class AddCategoryViewHolder(
        itemView: View, private val fragment: LooksFragment,
        private val mDataController: DataController?
    ) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val mImageView: ImageView
        private val mTextView: TextView
        private var mLooksCategory: LookCategory? = null

        override fun onClick(v: View) {
            // The current time is stored on the category before it is saved as added.
            mLooksCategory?.timeOfAddedToActivity = Date().time
            mLooksCategory?.let { mDataController?.setLooksCategoryAdded(it) }
            // Rebuilds the tabs and reloads all looks with the new category included.
            fragment.drawAllCategories()


            // The rebuilt strip leaves tab 0 without its highlight, so the border is reapplied
            // while the picker stays open; the !! throws if storyView is null.
            val tab: TabLayout = fragment.storyView!![0] as TabLayout
            val tabAt = tab.getTabAt(0)
            tabAt?.customView?.findViewById<CircleImageView>(R.id.imgCategoryClothes)
                ?.setBorderWidth(4)
        }

        fun bindCategory(category: LookCategory) {
            mLooksCategory = category
            category.imageResourseId?.let { mImageView.setImageResource(it) }
            mTextView.text = category.nameOfCategory
        }

        init {
            mImageView = itemView.findViewById(R.id.looks_category_image)
            mTextView = itemView.findViewById(R.id.looks_category_text)
            itemView.setOnClickListener(this)
        }
    }

    /**
     * setLooksCategoryList only swaps the list reference; updateUI notifies the change after
     * calling it.
     */
    class AddCategoryAdapter(
        categories: List<LookCategory>,
        private val fragment: LooksFragment,
        private val mDataController: DataController?
    ) : RecyclerView.Adapter<AddCategoryViewHolder>() {
        private var mCategoryList: List<LookCategory> = categories

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddCategoryViewHolder {
            val view = LayoutInflater.from(fragment.requireContext())
                .inflate(R.layout.looks_category_item_view, parent, false)
            return AddCategoryViewHolder(view, fragment, mDataController)
        }

        override fun onBindViewHolder(holder: AddCategoryViewHolder, position: Int) {
            val looksCategory: LookCategory = mCategoryList[position]
            holder.bindCategory(looksCategory)
        }

        override fun getItemCount(): Int {
            return mCategoryList.size
        }

        fun setLooksCategoryList(list: List<LookCategory>){
            mCategoryList = list
        }

    }
}
