/*
 * Shows the user's clothes in a grid, filtered by category, above a StoryView tab strip of the
 * categories already added, with a second grid of categories that can still be added. onCreateView
 * binds the views and builds the add grid, drawAllCategories fills the tabs, and updateUI loads
 * clothes from DataController into ClothesAdapter. Tab 0 reveals the add grid, tab 1 shows all
 * clothes and later tabs map to one category each. Photos travel through a chain of result
 * launchers: camera or gallery, then AddClothesActivity, then a reload. categoryId and
 * extraPhotoUri carry state between these steps.
 */
package com.alralix.alralix.fragments.clothes

import android.annotation.SuppressLint
import android.app.Activity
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
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.alralix.alralix.Inapp
import com.alralix.alralix.R
import com.alralix.alralix.SAI
import com.alralix.alralix.activity.AddClothesActivity
import com.alralix.alralix.activity.MainActivityView
import com.alralix.alralix.constants.IS_FROM_CAMERA
import com.alralix.alralix.constants.IS_FROM_GALLERY
import com.alralix.alralix.database.DataController
import com.alralix.alralix.ecosystem.AdsHelper
import com.alralix.alralix.ecosystem.PreferencesHelper
import com.alralix.alralix.ecosystem.PurchaseHelper
import com.alralix.alralix.fragments.clothes.adapter.AddCategoryAdapter
import com.alralix.alralix.fragments.clothes.adapter.ClothesAdapter
import com.alralix.alralix.model.Clothes
import com.alralix.alralix.utils.FileHelper
import com.alralix.alralix.utils.MarshMallowPermission
import com.alralix.alralix.utils.PhotoTurnHelper
import com.alralix.alralix.utils.SharedPreferencesController
import com.solveren.story.StoryView
import com.solveren.story.comparators.ClothesCategoryTimeOfAddingComparator
import com.solveren.story.model.ClothesCategory
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ClothesFragment : Fragment() {

    @JvmField
    @BindView(R.id.clothes_fragment_recyclerview)
    var recyclerView: RecyclerView? = null

    @JvmField
    @BindView(R.id.add_clothes_recyclerview)
    var addRecyclerView: RecyclerView? = null

    @JvmField
    @BindView(R.id.empty_clothes_placeholder)
    var emptyPlaceHolder: RelativeLayout? = null

    @JvmField
    @BindView(R.id.story_view)
    var storyView: StoryView? = null

    /**
     * Zero means "all clothes"; any other value is the id of the category whose tab is selected,
     * and it is passed to AddClothesActivity so a new photo is created in that category.
     */
    var categoryId = 0
        private set
    /**
     * Only refreshed when the unfiltered list is loaded, so it holds the total count, never a
     * per-category count.
     */
    private var countClothes = 0
    private var adapter: ClothesAdapter? = null
    private var addAdapter: AddCategoryAdapter? = null
    private var dataController: DataController? = null
    var listener: ShowAdsListener? = null

    private lateinit var unbinder: Unbinder

    private var spc: SharedPreferencesController? = null

    /**
     * Written by dispatchTakePictureIntent before the camera returns, or by the gallery callback;
     * the camera callback reads it to hand the photo to AddClothesActivity.
     */
    private var extraPhotoUri: Uri? = null

    private var marshMallowPermission: MarshMallowPermission? = null
    /**
     * Decides which action runs once permission request 2 is granted: true opens the gallery
     * picker, false opens the camera.
     */
    private var isGalleryPermission = false

    var mainActivityView: MainActivityView? = null

    private var categoryList: List<ClothesCategory>? = null

    private val inapp = Inapp

    private var sai: SAI? = null

    var purchaseFlag = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built from the hosting activity's parent, so it stays null when that activity has no
        // parent.
        marshMallowPermission = activity?.parent?.let { MarshMallowPermission(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_clothes, container, false)
        // Binding must come before any bound field is touched; until then recyclerView,
        // addRecyclerView, emptyPlaceHolder and storyView are null.
        unbinder = ButterKnife.bind(this, view)
        activity?.parent?.let {
            inapp.setActivity(it)
        }
        inapp.setInappI(null)
        sai = inapp.getSAI()
        spc = SharedPreferencesController(requireContext())
        // The clothes grid has three columns and the add-category grid has four.
        recyclerView?.layoutManager = GridLayoutManager(requireContext(), 3)
        addRecyclerView?.layoutManager = GridLayoutManager(requireContext(), 4)

        dataController = DataController.getDataController()
        // These are the categories not yet added, which become the cells of the add grid.
        val list = dataController?.clothesCategoryNoAdd
        addAdapter = list?.let { spc?.let { it1 ->
            AddCategoryAdapter(it, requireContext(), it1
            ) { category, pos ->
                // Without a purchase only a limited number of categories can be added
                if (!PreferencesHelper.newInstance(requireContext()).isPurchase!! && spc!!.getNumberAddedCategory()!! + pos > 2) {
                    PreferencesHelper.newInstance(requireContext()).place = "locked"
                    AdsHelper.postEvent("locked_click")
                } else {
                    // This timestamp is what ClothesCategoryTimeOfAddingComparator orders the tabs
                    // by in drawAllCategories.
                    category.timeOfAddedToActivity = Date().time
                    dataController!!.setClothesCategoryAdded(category)
                    spc!!.increaseNumberAddedCategory()
                }
                // The tabs are rebuilt to include the new category. Tab 0's image then gets border
                // width 4, the same width onTabSelected gives a selected tab.
                drawAllCategories()
                (storyView?.get(0) as TabLayout).getTabAt(0)?.customView?.findViewById<CircleImageView>(
                    R.id.imgCategoryClothes
                )?.setBorderWidth(4)
            }
        }
        }
        addRecyclerView?.adapter = addAdapter

        drawAllCategories()
        updateUI(0)
        return view
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        // Selecting tab 1 fires onTabSelected when it was not already selected, which resets
        // categoryId to 0. When it is already selected, only the empty onTabReselected runs.
        if (storyView != null && storyView!!.childCount > 0) {
            (storyView?.get(0) as TabLayout).getTabAt(1)?.select()
        }
        // With a purchase, the add grid is redrawn and all clothes are reloaded first; the reload
        // for the current categoryId follows in every case.
        if (PreferencesHelper.newInstance(requireContext()).isPurchase!!){
            Log.e("Test", "isPurchase")
            addAdapter?.notifyDataSetChanged()
        updateUI(0)
        }
        updateUI(categoryId)
    }

    /**
     * Rebuilds the tab strip from the added categories. The listener is detached while
     * setCategoryList replaces the tabs, so rebuilding fires no tab callbacks into this fragment,
     * and it is reattached afterwards.
     */
    private fun drawAllCategories() {
        val list = dataController?.clothesCategoryAdded
        categoryList = list
        if (list != null) {
            // onTabSelected indexes this list with position - 2, so the order of tabs after the
            // first two has to match the order of this list.
            clothesCategoriesList = list
            storyView?.removeOnTabSelectedListener(tabSelectedListener)
            storyView?.setCategoryList(
                list,
                resources.getString(R.string.all),
                ClothesCategoryTimeOfAddingComparator()
            )
            storyView?.addOnTabSelectedListener(tabSelectedListener)
            updateUI(0)
        }
    }

    /**
     * Marks the selected tab with a border, black bold title and posts analytics events, then
     * switches content. Position 0 shows the add grid, position 1 shows everything with categoryId
     * 0, and position 3 for example shows clothesCategoriesList[1].
     */
    private var tabSelectedListener: OnTabSelectedListener = object : OnTabSelectedListener {
        @SuppressLint("NotifyDataSetChanged")
        override fun onTabSelected(tab: TabLayout.Tab) {
            tab.customView?.findViewById<CircleImageView>(R.id.imgCategoryClothes)?.setBorderWidth(4)
            tab.customView?.let {
                it.findViewById<TextView>(R.id.titleCategoryClothes)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
            tab.customView?.let {
                it.findViewById<TextView>(R.id.titleCategoryClothes)?.setTypeface(null, Typeface.BOLD)
            }

            Log.d(TAG, "tab = " + tab.position)
            PreferencesHelper.newInstance(requireContext()).place = "cycle"
            AdsHelper.postEventWithParameters("go_to_screen", hashMapOf("name" to "clothes"))
            if (tab.position == 0) {
                AdsHelper.postEventWithParameters(
                    "add_item",
                    hashMapOf("name" to PreferencesHelper.newInstance(requireContext()).name!!)
                )
                addRecyclerView?.visibility = View.VISIBLE
            } else {
                addRecyclerView?.visibility = View.GONE
                if (tab.position == 1) {
                    categoryId = 0
                    updateUI(categoryId)
                    mainActivityView?.setSubTitle(resources.getString(R.string.all))
                } else {
                    Log.d(TAG, "onTabSelected: ")
                    Log.d(TAG, "else: ")
                    // The first two tabs are the add tab and the "all" tab, hence the offset of 2.
                    clothesCategoriesList[tab.position - 2].id?.let { showClothesInCategory(it) }
                    clothesCategoriesList[tab.position - 2].nameOfCategory?.let {
                        mainActivityView?.setSubTitle(
                            it
                        )
                    }
                }
            }
        }

        // Restores the unselected look: no border, gray title and normal weight.
        override fun onTabUnselected(tab: TabLayout.Tab) {
            tab.customView?.findViewById<CircleImageView>(R.id.imgCategoryClothes)?.setBorderWidth(
                0
            )
            tab.customView?.let {
                it.findViewById<TextView>(R.id.titleCategoryClothes)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.grayText))
            }
            tab.customView?.let {
                it.findViewById<TextView>(R.id.titleCategoryClothes)?.setTypeface(null, Typeface.NORMAL)
            }
        }

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    /**
     * Cache of the added categories as last passed to the StoryView, read by onTabSelected.
     */
    private var clothesCategoriesList: List<ClothesCategory> = ArrayList()
    /**
     * A categoryId of 0 loads all clothes; any other value loads only that category. The first
     * call with a non-null list creates ClothesAdapter. If that list is null, the adapter stays
     * null and the next call tries again. Later calls swap the list into the existing adapter and
     * also refresh the add grid with the current categories that are not yet added.
     */
    fun updateUI(categoryId: Int) {
        var list: List<Clothes>?
        list = if (categoryId == 0) {
            dataController?.allClothes
        } else {
            dataController?.getClothesByCategory(categoryId)
        }

        // A null or empty result shows the placeholder and hides the grid.
        if (list != null && !list.isEmpty()) {
            emptyPlaceHolder?.visibility = View.INVISIBLE
            recyclerView?.visibility = View.VISIBLE
            if (categoryId == 0) countClothes = list.size
        } else {
            emptyPlaceHolder?.visibility = View.VISIBLE
            recyclerView?.visibility = View.INVISIBLE
        }

        val categoryList: ArrayList<ClothesCategory>? = dataController?.clothesCategoryNoAdd
        if (adapter == null) {
            adapter = list?.let {
                // A tap on an item opens AddClothesActivity for that item's id through
                // resultLauncherAddClothes, so returning with RESULT_OK reloads the grid.
                ClothesAdapter(it) { clothes ->
                    PurchaseHelper.removeObserver()
                    val intent: Intent =
                        AddClothesActivity.newIntent(
                            requireContext(),
                            null,
                            -1,
                            1,
                            "item",
                            clothes.id
                        )
                    resultLauncherAddClothes.launch(intent)
                }
            }
            recyclerView?.adapter = adapter
        } else {
            if (list != null && adapter != null) {
                adapter!!.setClothesList(list)
            }
            recyclerView?.adapter = adapter
            adapter?.notifyDataSetChanged()
            if (categoryList != null) {
                addAdapter?.setClothesCategoryList(categoryList)
            }
            addRecyclerView?.adapter = addAdapter
            addAdapter?.notifyDataSetChanged()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 2 is handled; a denied or empty result does nothing.
        if (requestCode == 2) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (isGalleryPermission) {
                    sendGalleryIntent()
                } else {
                    // The returned file Uri is stored for the camera callback, which arrives after
                    // this assignment.
                    extraPhotoUri = dispatchTakePictureIntent()
                }
            }
        }
    }

    /**
     * The launchers are registered as property initializers, during construction, because
     * registerForActivityResult must be called before the fragment reaches STARTED.
     */
    private val resultLauncherTakePicture: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            Log.d("CalendarFragment", "ololo select looks")
            // The current categoryId goes along, so the new item is added to the category whose
            // tab is open.
            if (result.resultCode == Activity.RESULT_OK) {
                Log.d(TAG, "onActivityResult | TAKE_PICTURE")
                val intent: Intent =
                    AddClothesActivity.newIntent(
                        context,
                        extraPhotoUri,
                        categoryId,
                        IS_FROM_CAMERA,
                        "addPhoto",
                        null
                    )
                resultLauncherAddClothes.launch(intent)
            }
        }

    private val resultLauncherSelectFromGallery: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            Log.d("CalendarFragment", "ololo select looks")
            if (result.resultCode == Activity.RESULT_OK) {
                Log.d(TAG, "onActivityResult | SELECT_FROM_GALLERY")
                val data = result.data
                val imageUri = data?.data
                // The chosen image is rotated by PhotoTurnHelper and copied into the app's own
                // file. When no bitmap comes back, the callback returns without opening the
                // editor.
                var bitmap = PhotoTurnHelper.turnGalleryImage(imageUri, activity as Activity?)
                val image = bitmap?.let { saveToInternalStorage(it) } ?: return@registerForActivityResult
                extraPhotoUri = Uri.parse(image)
                val addClothesIntent: Intent =
                    AddClothesActivity.newIntent(
                        context,
                        extraPhotoUri,
                        categoryId,
                        IS_FROM_GALLERY,
                        "addPhoto",
                        null
                    )
                resultLauncherAddClothes.launch(addClothesIntent)
            }
        }

    @SuppressLint("NotifyDataSetChanged")
    private val resultLauncherAddClothes: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        Log.d("CalendarFragment", "ololo select looks")
        // Any other result code, such as a cancel, leaves the grid as it is.
        if (result.resultCode == Activity.RESULT_OK) {
            Log.d(TAG, "onActivityResult | TO_ADD_CLOTHES")
            // The reload uses the category that was selected when the editor opened, so the
            // visible filter is kept.
            updateUI(categoryId)
        }
    }

    /**
     * The camera writes into the content Uri from FileHelper, while the caller gets a file Uri for
     * the same file. The launch happens before the return, but the result arrives later, so the
     * caller has stored the Uri by then.
     */
    private fun dispatchTakePictureIntent(): Uri? {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)


        // Create the File where the photo should go
        val photoFile = FileHelper.createImageFile(requireContext())
        Log.d(
            TAG,
            "authority " + activity?.applicationContext?.packageName + ".utils.GenericFileProvider"
        )
        val photoURI = Uri.fromFile(photoFile)
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileHelper.contentUri(requireContext(), photoFile))
        resultLauncherTakePicture.launch(takePictureIntent)
        return photoURI
    }

    private fun sendGalleryIntent() {
        val pickPhoto = Intent(Intent.ACTION_PICK)
        pickPhoto.type = "image/*"
        resultLauncherSelectFromGallery.launch(pickPhoto)
    }

    private fun showClothesInCategory(categoryId: Int) {
        // Storing the id lets the result launchers reload and create items in this same category.
        this.categoryId = categoryId
        updateUI(categoryId)
    }

    /**
     * Writes the bitmap as JPEG at quality 100 and returns the file's absolute path. If
     * compression throws, the stack trace is printed and the path is still returned.
     */
    private fun saveToInternalStorage(bitmapImage: Bitmap): String? {
        val imageFile = createImageFile()
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(imageFile)
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Closing in finally releases the stream both after success and after an exception.
            fos?.close()
        }
        return imageFile.absolutePath
    }


    /**
     * The name follows the pattern JPEG_yyyyMMdd_HHmmss_ with extra digits that createTempFile
     * adds, so two files made in the same second still get different names. They go in the app's
     * external Pictures directory, and a null directory makes createTempFile use the system temp
     * directory.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = activity?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )
    }

    /**
     * Callback for the host, reached through the public listener field, with one method for a
     * blocked item.
     */
    interface ShowAdsListener {
        fun onClickBlockedItem()
    }

    companion object {

        private const val TAG = "ClothesFragment"
    }
}
