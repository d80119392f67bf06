/*
 * Lets the user create or edit a look, which is one photo plus a set of selected clothes, and
 * stores it through DataController as a photo path and a JSON array of clothes ids. The shared
 * selection is clothesIdList. It is seeded from the loaded look, toggled by the check boxes in
 * ClothesViewHolder rows, replaced outright by the list AddItemPreload returns, and serialised by
 * allClothesId when the check menu action saves. A tab strip inside storyView drives the clothes
 * grid: the first tab reveals a grid of categories that can be added, the second shows all
 * clothes, and each later tab shows one added category. The photo comes from the intent, from
 * AddItemPreload, or from the camera or gallery after a storage permission check, and each source
 * sets photoUri on success, which saving requires.
 */
package com.alralix.alralix.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.google.android.material.tabs.TabLayout
import com.alralix.alralix.Inapp
import com.alralix.alralix.R
import com.alralix.alralix.SAI
import com.alralix.alralix.activity.addItemPreload.AddItemPreload
import com.alralix.alralix.classes.LookClothesItem
import com.alralix.alralix.constants.CAMERA_SELECT
import com.alralix.alralix.constants.EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE
import com.alralix.alralix.constants.GALLERY_SELECT
import com.alralix.alralix.database.DataController
import com.alralix.alralix.ecosystem.AdsHelper
import com.alralix.alralix.ecosystem.PreferencesHelper
import com.alralix.alralix.ecosystem.PurchaseHelper
import com.alralix.alralix.fragments.dialogs.LookChangePhotoDialogFragment
import com.alralix.alralix.fragments.dialogs.LooksCategoryDialogFragment
import com.alralix.alralix.interfaces.LookClothesListItem
import com.alralix.alralix.model.Clothes
import com.alralix.alralix.model.Look
import com.alralix.alralix.utils.FileHelper
import com.alralix.alralix.utils.MarshMallowPermission
import com.alralix.alralix.utils.PhotoTurnHelper
import com.alralix.alralix.utils.SharedPreferencesController
import com.solveren.story.StoryView
import com.solveren.story.comparators.ClothesCategoryTimeOfAddingComparator
import com.solveren.story.model.ClothesCategory
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONArray

class AddLookActivity : AppCompatActivity() {
    /**
     * ButterKnife fills these fields in onCreate, so they stay null until ButterKnife.bind runs;
     * the code reaches them through safe calls or after a null check.
     */
    @JvmField
    @BindView(R.id.look_photo)
    var lookPhoto: ImageView? = null

    @JvmField
    @BindView(R.id.textLooksPhoto)
    var addPhotoTextView: TextView? = null

    @JvmField
    @BindView(R.id.clothes_recyclerview)
    var clothesRecyclerview: RecyclerView? = null

    @JvmField
    @BindView(R.id.add_looks_photo)
    var addLookPhotoImage: ImageView? = null

    @JvmField
    @BindView(R.id.add_clothes_recyclerview)
    var addClothesRecyclerview: RecyclerView? = null

    /**
     * Holds the category tabs; the code treats its first child as the TabLayout whose tabs carry
     * the categories.
     */
    @JvmField
    @BindView(R.id.story_view)
    var storyView: StoryView? = null

    @JvmField
    @BindView(R.id.button_edit_clothes)
    var buttonEditClothes: ImageView? = null

    @JvmField
    @BindView(R.id.empty_clothes)
    var emptyClothes: LinearLayout? = null

    @JvmField
    @BindView(R.id.empty_clothes_placeholder)
    var emptyPlaceHolder: LinearLayout? = null

    @JvmField
    @BindView(R.id.add_look_toolbar)
    var toolbar: Toolbar? = null

    private var clothesAdapter: ClothesAdapter? = null

    private var addAdapter: AddCategoryAdapter? = null
    private var photoUri: Uri? = null
    private var mDialog: LooksCategoryDialogFragment? = null
    private var changePhotoDialog: LookChangePhotoDialogFragment? = null
    /**
     * A look counts as existing whenever lookId is not -1; onCreate overwrites this field from the
     * intent, using 0 when the extra is absent.
     */
    private var lookId:Int = -1
    private var look: Look? = null
    private var dataController: DataController? = null
    private var descriptionEt: EditText? = null
    /**
     * Current clothes filter: 0 means all clothes and any other value is a clothes category id; it
     * is also passed to AddItemPreload.
     */
    private var categoryId = 0
    /** The look category the intent gives; categoryId is the clothes tabs' filter. */
    private var lookCategoryId = 0
    private var isFromGallery = 0
    private var sai: SAI? = null
    private var countClothes = 0
    private var spc: SharedPreferencesController? = null
    private var subscriptionPurchased = false

    /**
     * Added categories in the order DataController gives them; clothesCategoriesList takes the
     * same list, and onTabSelected maps tab position 2 to its index 0, position 3 to index 1, and
     * so on.
     */
    private var categoryList: List<ClothesCategory>? = null
    private var clothesCategoriesList: List<ClothesCategory> = ArrayList()
    /**
     * Selected clothes ids in the order they were picked; check boxes never add an id twice, rows
     * read and change this list directly, and allClothesId turns it into the saved JSON.
     */
    private var clothesIdList: ArrayList<Int> = ArrayList()
    private var lookClothesListItems: List<LookClothesListItem>? = null
    private var inapp:Inapp = Inapp
    private var marshMallowPermission: MarshMallowPermission? = null
    /**
     * Remembers which source asked for storage permission, so onRequestPermissionsResult can
     * resume either the gallery pick or the camera capture after a grant.
     */
    private var isGalleryPermission = false

    /**
     * Shared by the add-photo image, the edit-clothes button and the add-photo text. It opens
     * AddItemPreload with the current filter; the result handler takes a clothes id list on
     * RESULT_OK and a photo path otherwise.
     */
    private val photoLookClickListener =
        View.OnClickListener {
            PurchaseHelper.removeObserver()
            val intent = Intent(this@AddLookActivity, AddItemPreload::class.java)
            intent.putExtra("extra_category_id", categoryId)
            intent.putExtra("isItem", true)
            resultLauncherAddLookItem.launch(intent)
        }

    /**
     * Order matters here: ButterKnife.bind has to follow setContentView so the bound views exist,
     * and the look has to be loaded before clothesIdList is seeded and before updateUI(Int) builds
     * ClothesAdapter with it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataController = DataController.getDataController()
        setContentView(R.layout.activity_add_look)
        ButterKnife.bind(this)
        inapp.setActivity(this)
        inapp.setInappI(null)
        sai = inapp.getSAI()
        spc = SharedPreferencesController(this)
        marshMallowPermission = MarshMallowPermission(this)

        //Initialize Toolbar
        toolbar = findViewById(R.id.add_look_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        photoUri = intent.getParcelableExtra("extra_photo_uri")
        lookId = intent.getIntExtra("extra_look_id", 0)
        // getLookById runs for any id, including the fallback 0; if it gives null, look stays null
        // and clothesIdList starts empty.
        look = dataController?.getLookById(lookId)
        // The look's clothes are selected from the start, whether or not their rows are ever shown.
        look?.allClothesId?.let { ids -> JSONArray(ids).let { array -> (0 until array.length()).forEach { clothesIdList.add(array.getInt(it)) } } }
        lookCategoryId = intent.getIntExtra("categoryId", 0)
        isFromGallery = intent.getIntExtra("extra_is_from_gallery", -1)
        addLookPhotoImage?.setOnClickListener(photoLookClickListener)
        buttonEditClothes?.setOnClickListener(photoLookClickListener)
        addPhotoTextView?.setOnClickListener(photoLookClickListener)

        //recyclerViews
        clothesRecyclerview?.layoutManager = GridLayoutManager(applicationContext, 4)
        addClothesRecyclerview?.layoutManager = GridLayoutManager(applicationContext, 4)
        // The category grid adapter is built only when all three values are present; otherwise
        // addAdapter stays null and the add grid gets no adapter.
        val clothesCategories = dataController?.clothesCategoryNoAdd
        if (clothesCategories != null && dataController != null && spc != null) {
            // The !! throws if the purchase flag is null, so PreferencesHelper has to hold a value
            // before this screen opens.
            val status = PreferencesHelper.newInstance(this@AddLookActivity).isPurchase!!
            addAdapter = AddCategoryAdapter(
                clothesCategories,
                applicationContext,
                status,
                this,
                dataController!!,
                spc!!
            )
        }
        addClothesRecyclerview?.adapter = addAdapter
        // drawAllCategories already calls updateUI(0) when there are added categories; the next
        // call still fills the all-clothes grid when there are none.
        drawAllCategories()
        updateUI(0)

        lookClothesListItems = ArrayList<LookClothesListItem>()

        // setting photo uri

        Log.d("AddLookActivity", "mPhotoUri " + photoUri)
        if (photoUri != null) {
            addPhotoTextView?.visibility = View.GONE
        }
        // Only a non-null intent photo is loaded, and in that case changeView may also switch the
        // screen to its edit layout.
        setLookPhotoUri(lookPhoto, photoUri)
        updateUI()

        // setting up listener on clicking other place except precessing views
        val parentView = findViewById<View>(R.id.parent)
        setupHideSoftKeyboard(parentView, this)
    }

    /**
     * Routes the up button through the back path, so both leave the screen without saving
     * anything.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * This no-argument overload only rebuilds lookClothesListItems from the current selection; the
     * grids are refreshed by updateUI(Int).
     */
    private fun updateUI() {
        lookClothesListItems = allClothesListItem
        Log.d(
            "AddLookActivity",
            "mLookClothesListItems = " + lookClothesListItems?.size
        )
    }

    /**
     * Runs after every onResume, so coming back from another screen rebuilds the item list from
     * whatever the selection holds at that point.
     */
    public override fun onPostResume() {
        super.onPostResume()
        updateUI()
    }

    /**
     * Walks the view tree depth first. The touch listeners return false, so touches still reach
     * each view's own handling. EditTexts get no listener, so tapping a field does not close its
     * keyboard, while every ViewGroup both gets a listener and has its children visited.
     */
    fun setupHideSoftKeyboard(view: View, activity: AppCompatActivity) {
        //Set up touch listener for non-text box views to hide keyboard.
        if (view !is EditText) {
            view.setOnTouchListener { _, _ ->
                hideSoftKeyboard(activity)
                false
            }
        }

        //If a layout container, iterate over children and seed recursion.
        if (view is ViewGroup) {
            val count = view.childCount
            for (i in 0 until count) {
                val innerView = view.getChildAt(i)
                setupHideSoftKeyboard(innerView, activity)
            }
        }
    }

    /**
     * The keyboard is hidden only when some view has focus, since the window token is taken from
     * the focused view.
     */
    private fun hideSoftKeyboard(activity: AppCompatActivity) {
        val inputMethodManager =
            activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if (activity.currentFocus != null) inputMethodManager.hideSoftInputFromWindow(
            activity.currentFocus?.windowToken, 0
        )
        descriptionEt?.visibility = View.GONE
        descriptionEt?.visibility = View.VISIBLE
        Log.d("AddLookActivity", "vent.setVisibleBanner(true);")
    }

    /**
     * Wraps each selected id in a LookClothesItem, keeping list order; an id is wrapped even when
     * getClothesById returns nothing useful for it, and the item then holds whatever the lookup
     * gave.
     */
    private val allClothesListItem: List<LookClothesListItem>
        private get() {
            val lookClothesListItems: MutableList<LookClothesListItem> = ArrayList()
            for (i in clothesIdList.indices) {
                val clothes = dataController?.getClothesById(clothesIdList[i])
                val item = LookClothesItem()
                item.clothes = clothes
                lookClothesListItems.add(item)
            }
            return lookClothesListItems
        }

    /**
     * Picasso gets the Uri's path with a file scheme prepended, so the Uri has to name a local
     * file; a null Uri leaves every photo view untouched.
     */
    private fun setLookPhotoUri(photoView: ImageView?, photoUri: Uri?) {
        if (photoUri != null) {
            photoView?.visibility = View.VISIBLE
            Picasso.get().load("file://" + photoUri.path)
                .placeholder(R.drawable.photo_loading)
                .error(R.drawable.photo_error)
                .into(photoView)
            addPhotoTextView?.visibility = View.GONE
            changeView()
        }
    }

    /**
     * Edit layout: the title changes and the add-photo prompts give way to the edit-clothes
     * button. It is reached only after a non-null photo has been shown.
     */
    private fun changeView() {
        if (lookId != -1) {
            title = resources.getString(R.string.edit_look)
            addPhotoTextView?.visibility = View.GONE
            addLookPhotoImage?.visibility = View.GONE
            buttonEditClothes?.visibility = View.VISIBLE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.add_look_menu, menu)
        return true
    }

    /**
     * Logs a screen event, then asks for the second tab, which shows all clothes. select() reaches
     * onTabSelected only if that tab was not already selected, so updateUI(categoryId) refreshes
     * the grid in either case.
     */
    override fun onResume() {
        super.onResume()
        val bundle = HashMap<String, Any>()
        bundle["name"] = "add_look"
        PreferencesHelper.newInstance(this).place = "cycle"
        AdsHelper.postEventWithParameters("go_to_screen", bundle)
        if (storyView != null && storyView!!.childCount > 0) {
            (storyView?.get(0) as TabLayout).getTabAt(1)?.select()
        }
        updateUI(categoryId)
    }

    /**
     * Keeps the filter in categoryId, so onResume and later refreshes go on showing this category.
     */
    private fun showClothesInCategory(id: Int) {
        categoryId = id
        updateUI(id)
    }

    /**
     * Rebuilds the tabs from the added categories. The listener is detached while setCategoryList
     * runs, so tab changes made during the rebuild never reach onTabSelected, and it is attached
     * again afterwards. AddCategoryViewHolder calls this again after a category is added.
     */
    private fun drawAllCategories() {
        categoryList = dataController?.clothesCategoryAdded
        if (categoryList != null) {
            clothesCategoriesList = categoryList!!
            storyView?.removeOnTabSelectedListener(tabSelectedListener)
            categoryList?.let {
                storyView?.setCategoryList(
                    it,
                    resources.getString(R.string.all),
                    ClothesCategoryTimeOfAddingComparator()
                )
            }
            storyView?.addOnTabSelectedListener(tabSelectedListener)
            updateUI(0)
        }
    }

    /**
     * Id 0 loads all clothes and any other id loads one category. A non-empty list hides the
     * placeholder and greys the grid, while an empty or null list shows the placeholder on white.
     * The adapter is created on the first non-empty list, so the grid has none before that. Later
     * calls swap the list in place and also reload the category grid with DataController's
     * clothesCategoryNoAdd list.
     */
    fun updateUI(id: Int) {
        val clothesList: List<Clothes>? = if (id == 0) {
            dataController?.allClothes
        } else {
            dataController?.getClothesByCategory(id)
        }
        if (clothesList != null && clothesList.isNotEmpty()) {
            emptyPlaceHolder?.visibility = View.INVISIBLE
            clothesRecyclerview?.setBackgroundColor(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.grayBg
                )
            )
            if (id == 0) countClothes = clothesList.size
        } else {
            emptyPlaceHolder?.visibility = View.VISIBLE
            clothesRecyclerview?.setBackgroundColor(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.white
                )
            )
        }
        val allCategories = dataController?.clothesCategoryNoAdd
        if (clothesAdapter == null) {
            if (clothesList != null) {
                if (clothesList.isNotEmpty()) {
                    clothesAdapter = ClothesAdapter(clothesList, this, look)
                    emptyClothes?.visibility = View.GONE
                    if (clothesRecyclerview != null) clothesRecyclerview?.adapter = clothesAdapter
                }
            }
        } else {
            // A null list keeps the rows already shown, and an empty list clears them.
            clothesList?.let { clothesAdapter?.setClothesList(it) }
            clothesRecyclerview?.adapter = clothesAdapter
            clothesAdapter?.notifyDataSetChanged()
            allCategories?.let { addAdapter?.setClothesCategoryList(it) }
            addClothesRecyclerview?.adapter = addAdapter
            addAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Opens AddItemPreload without extras or a result handler, so the selection here is not
     * changed directly; onResume refreshes the grids on return.
     */
    @OnClick(R.id.floatBtnAdd)
    fun clickButtonAdd() {
        startActivity(Intent(this@AddLookActivity, AddItemPreload::class.java))
    }

    /**
     * The check action needs a photo, and without one it only shows a toast. Both save branches
     * store photoUri.toString(), so the saved path keeps whatever form photoUri has: a file Uri
     * from the camera, or a plain path from the gallery or AddItemPreload.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.add_look_action_check -> if (photoUri == null) {
                Toast.makeText(this, getString(R.string.onEmptyLookSaveText), Toast.LENGTH_SHORT)
                    .show()
            } else {
                // Edit mode overwrites the photo and clothes of the loaded look but keeps its
                // category. A new look takes the look category the intent gave.
                if (lookId != -1) {
                    look?.photoPath = photoUri.toString()
                    look?.allClothesId = allClothesId
                    look?.let { dataController?.editLook(it) }
                } else {
                    val look = Look()
                    look.lookCategoryId = lookCategoryId
                    look.photoPath = photoUri.toString()
                    look.allClothesId = allClothesId
                    dataController?.addLook(look)
                }
                // RESULT_OK tells the caller that a look was stored before this screen closes.
                setResult(Activity.RESULT_OK)
                finish()
            }
            R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Serialises the selection in order. For example, ids 4, 9 and 2 give the string [4,9,2], and
     * an empty selection gives []. onCreate parses this same format back with JSONArray.
     */
    private val allClothesId: String
        private get() {
            val clothesJsonArray = JSONArray()
            for (id in clothesIdList) {
                clothesJsonArray.put(id)
            }
            Log.d(
                "AddLookActivity",
                "mClothesIdList " + clothesIdList
            )
            return clothesJsonArray.toString()
        }

    /**
     * Creates the target file first. The camera app gets a content Uri for it through
     * EXTRA_OUTPUT, while the file Uri is returned for this activity's own use. Callers store that
     * Uri in photoUri before the result arrives, so the capture handler knows which file to scale.
     */
    private fun dispatchTakePictureIntent(): Uri {
        val takePictureIntent =
            Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val photoFile =
            FileHelper.createImageFile(applicationContext)
        val uri = Uri.fromFile(photoFile)
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileHelper.contentUri(this, photoFile))
        resultLauncherTakePicture.launch(takePictureIntent)
        return uri
    }

    /**
     * Asks any app that handles ACTION_PICK for an image; the result handler copies the chosen
     * picture into this app's own storage.
     */
    private fun sendGalleryIntent() {
        val pickGalleryPhoto = Intent(Intent.ACTION_PICK)
        pickGalleryPhoto.type = "image/*"
        resultLauncherSelectFromGallery.launch(pickGalleryPhoto)
    }

    /**
     * CAMERA_SELECT and GALLERY_SELECT both dismiss the dialog and need storage permission first.
     * Without it, the source is remembered in isGalleryPermission and the request is sent. With
     * it, or when the permission helper is null, the source starts at once. Any other value does
     * nothing.
     */
    fun onChangePhotoDialogClick(sourceSelect: Int) {
        if (sourceSelect == CAMERA_SELECT) {
            changePhotoDialog?.dismiss()
            if (marshMallowPermission != null && !marshMallowPermission!!.checkPermissionForExternalStorage()) {
                isGalleryPermission = false
                marshMallowPermission?.requestPermissionForExternalStorage()
            } else {
                try {
                    photoUri = dispatchTakePictureIntent()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        if (sourceSelect == GALLERY_SELECT) {
            changePhotoDialog?.dismiss()
            if (marshMallowPermission != null && !marshMallowPermission!!.checkPermissionForExternalStorage()) {
                isGalleryPermission = true
                marshMallowPermission?.requestPermissionForExternalStorage()
            } else {
                sendGalleryIntent()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the storage request is handled. Nothing happens on denial or an empty result, and the
        // user has to choose the source again.
        if (requestCode == EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (isGalleryPermission) {
                    sendGalleryIntent()
                } else {
                    try {
                        photoUri = dispatchTakePictureIntent()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Every non-OK result lands here. Only an extra_photo_uri string in the data changes anything,
     * so a result with no data leaves the current photo as it is. The path is stored bare and
     * shown with a file scheme prepended.
     */
    private fun updateLookPhoto(data: Intent?) {
        Log.d("AddLookActivity", "1488?")
        val photoPath = data?.getStringExtra("extra_photo_uri") ?: return
        photoUri = Uri.parse(photoPath)
        lookPhoto?.visibility = View.VISIBLE
        Picasso.get().load("file://$photoPath")
            .placeholder(R.drawable.photo_loading)
            .error(R.drawable.photo_error)
            .into(lookPhoto)
        addPhotoTextView?.visibility = View.GONE
        addLookPhotoImage?.visibility = View.GONE
    }

    /**
     * Replaces the look category read from the intent; onOptionsItemSelected uses it only when it
     * creates a new look.
     */
    fun onCategorySelected(id: Int) {
        lookCategoryId = id
        mDialog?.dismiss()
    }

    /**
     * Rewrites the captured file scaled to the screen width, keeping its aspect ratio. For
     * example, a 3000×4000 bitmap on a 1080 px wide screen gives a factor of 0.36 and a 1080×1440
     * result. The file is written only when PhotoTurnHelper returns a bitmap, but the prompt text
     * is blanked in every case.
     */
    private fun scaleImageFromUri(uri: Uri?) {
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x.toFloat()
        var bitmap: Bitmap? = null
        if (uri != null) {
            bitmap = PhotoTurnHelper.turnCameraImageBitmap(uri, applicationContext)
        }
        if (bitmap != null) {
            val koeff = width / bitmap.width.toFloat()
            val height = koeff * bitmap.height.toFloat()
            val resized =
                Bitmap.createScaledBitmap(bitmap, width.toInt(), height.toInt(), true)
            saveToInternalStorage(resized, uri)
        }
        addPhotoTextView?.text = " "
    }

    /**
     * Overwrites the file at the Uri's path as JPEG at quality 100, so the Uri has to be a file
     * Uri like the one dispatchTakePictureIntent returns.
     */
    private fun saveToInternalStorage(bitmapImage: Bitmap, uri: Uri?) {
        val fos = FileOutputStream(uri?.path)
        bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        fos.close()
    }

    /**
     * Grid of clothes with check boxes. It keeps the activity so its rows can read and change the
     * selection. setClothesList only swaps the list, and the caller has to notify the adapter
     * afterwards, as updateUI(Int) does.
     */
    class ClothesAdapter(
        clothes: List<Clothes>,
        val activity: AddLookActivity,
        val look: Look?
    ) : RecyclerView.Adapter<ClothesViewHolder>() {
        private var mClothesList: List<Clothes> = ArrayList()

        fun setClothesList(clothesList: List<Clothes>) {
            mClothesList = clothesList
        }

        init {
            mClothesList = clothes
            Log.d("ClothesFragment", "mClothesList " + mClothesList.size)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClothesViewHolder {
            val view = LayoutInflater.from(activity.applicationContext)
                .inflate(R.layout.clothes_item_view_with_check, parent, false)
            return ClothesViewHolder(view, activity)
        }

        override fun onBindViewHolder(holder: ClothesViewHolder, position: Int) {
            val clothes = mClothesList[position]
            holder.bindClothes(clothes, look)
        }

        override fun getItemCount(): Int {
            return mClothesList.size
        }
    }

    /**
     * The check box is the only place in a row that edits the selection: tapping the row flips the
     * box, and the box's change listener adds or removes the bound clothes id.
     */
    class ClothesViewHolder(
        itemView: View,
        val activity: AddLookActivity
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val mImageView: ImageView
        private val checkBox: CheckBox
        private var mClothes: Clothes? = null
        /**
         * The box shows whether the activity's clothesIdList holds the row's clothes, so a reused
         * row drops the check of the clothes it showed before.
         */
        fun bindClothes(clothes: Clothes, look: Look?) {
            // mClothes has to be set before the box is checked. Setting isChecked below fires the
            // change listener, which reads mClothes, and with the old value it would add or remove
            // the previous row's id. With the new value the listener only repeats what the list
            // already says.
            mClothes = clothes
            Picasso.get().load("file://" + clothes.photoPath)
                .placeholder(R.drawable.photo_loading)
                .error(R.drawable.photo_error)
                .into(mImageView)
            checkBox.isChecked = activity.clothesIdList.contains(clothes.id)
        }

        private fun getClothesIdList(look: Look?): List<Int> {
            val removedFirstSquareBracket = look?.allClothesId?.replace("\\[".toRegex(), "")
            val removedLastSquareBracket = removedFirstSquareBracket?.replace("]".toRegex(), "")
            val clothesId: Array<String>? =
                removedLastSquareBracket?.split(",".toRegex())?.toTypedArray()
            val clothesIdList: MutableList<Int> = ArrayList()
            if (clothesId != null && clothesId.isNotEmpty()) {
                if (clothesId[0] != "") {
                    for (i in clothesId.indices) {
                        clothesIdList.add(clothesId[i].toInt())
                    }
                }
            }
            return clothesIdList
        }

        override fun onClick(view: View) {
            checkBox.isChecked = !checkBox.isChecked
        }

        init {
            itemView.setOnClickListener(this)
            mImageView = itemView.findViewById(R.id.clothes_item_image)
            checkBox = itemView.findViewById(R.id.clothes_item_check)
            // Checking adds the id only if it is missing, so rebinding an already selected row
            // can't duplicate it.
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                when {
                    isChecked -> {
                        val id = mClothes?.id
                        if (id != null) {
                            if (!activity.clothesIdList.contains(id)) {
                                activity.clothesIdList.add(id)
                            }
                        }
                    }
                    !isChecked -> {
                        val id: Int? = mClothes?.id
                        if (id != null) {
                            // Kotlin's remove on a list of Int takes the element, not an index, so
                            // this drops the id by value.
                            activity.clothesIdList.remove(id)
                        }
                    }
                }
            }
        }
    }

    /**
     * Grid of categories that can be added to the tab strip. Every row gets the same purchase
     * status, activity, DataController and preferences, so it can lock itself and add its
     * category.
     */
    class AddCategoryAdapter(
        categories: List<ClothesCategory>,
        private val context: Context,
        private val status: Boolean,
        private val activity: AddLookActivity,
        private val mDataController: DataController,
        private val spc: SharedPreferencesController
    ) : RecyclerView.Adapter<AddCategoryViewHolder>() {
        private var mCategoryList: List<ClothesCategory> = ArrayList()
        fun setClothesCategoryList(clothesCategoryList: List<ClothesCategory>) {
            mCategoryList = clothesCategoryList
        }

        init {
            mCategoryList = categories
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddCategoryViewHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.clothes_category_item_view, parent, false)
            return AddCategoryViewHolder(view, status, activity, mDataController, spc)
        }

        override fun onBindViewHolder(holder: AddCategoryViewHolder, position: Int) {
            val category = mCategoryList[position]
            holder.bindCategory(category, position)
        }

        override fun getItemCount(): Int {
            return mCategoryList.size
        }
    }

    class AddCategoryViewHolder(
        itemView: View,
        private val status: Boolean,
        private val activity: AddLookActivity,
        private val mDataController: DataController,
        private val spc: SharedPreferencesController
    ) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val mImageView: ImageView
        private val mTextView: TextView
        private val parentCardView: CardView
        private val imageLock: ImageView
        private var mClothesCategory: ClothesCategory? = null

        /**
         * A row is locked when nothing is purchased and the number of categories already added
         * plus its position is above 2. With one category added, positions 0 and 1 are free (sums
         * 1 and 2) and position 2 onward is locked (sum 3). When the counter is null, the row
         * keeps the empty click handler from init.
         */
        fun bindCategory(category: ClothesCategory, position: Int) {
            val numberOfAddedCategory: Int? = spc.getNumberAddedCategory()
            if (numberOfAddedCategory != null) {
                // show lock for each item after number 3
                if (!status && (numberOfAddedCategory + position) > 2) {
                    // subscription is not purchased
                    category.imageResourseId?.let { mImageView.setImageResource(it) }
                    mClothesCategory = category
                    mTextView.text = category.nameOfCategory
                    imageLock.visibility = View.VISIBLE
                } else {
                    mClothesCategory = category
                    category.imageResourseId?.let { mImageView.setImageResource(it) }
                    mTextView.text = category.nameOfCategory
                    imageLock.visibility = View.GONE
                }
                // The click checks the same rule again. A free row stamps the category with the
                // current time, marks it added and raises the counter, while a locked row changes
                // nothing. In both cases the tabs are redrawn and the first tab's image gets a
                // wider border. The counter used is the one read when the row was bound.
                val listener =
                    View.OnClickListener {
                        when {
                            status || (numberOfAddedCategory + position) <= 2 -> {
                                mClothesCategory?.timeOfAddedToActivity = Date().time
                                mClothesCategory?.let { mDataController.setClothesCategoryAdded(it) }
                                spc.increaseNumberAddedCategory()
                            }
                        }
                        activity.drawAllCategories()
                        // The cast throws if storyView is null or its first child is not a
                        // TabLayout.
                        val view: CircleImageView? = (activity.storyView?.get(0) as TabLayout).getTabAt(0)
                            ?.customView?.findViewById(R.id.imgCategoryClothes)
                        if (view != null) {
                            view.borderWidth = 4
                        }
                    }
                itemView.setOnClickListener(listener)
            }
        }

        override fun onClick(view: View) {
        }

        init {
            // This default listener does nothing, and bindCategory replaces it whenever the
            // counter is available.
            itemView.setOnClickListener(this)
            mImageView = itemView.findViewById(R.id.clothes_category_image)
            mTextView = itemView.findViewById(R.id.clothes_category_text)
            parentCardView = itemView.findViewById(R.id.parentCardView)
            imageLock = itemView.findViewById(R.id.lock)
        }
    }

    /**
     * Handles the result of AddItemPreload: on success takes the selected clothes ids,
     * otherwise tries to take the look photo from the returned data.
     */
    private val resultLauncherAddLookItem: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            // On success the returned list replaces the selection instead of merging with it; if
            // the extra is missing, the old selection stays.
            result.data?.getIntegerArrayListExtra("extra_clothes_id_list")
                .also { if (it != null) clothesIdList = it
            }
            updateUI()
        } else {
            updateLookPhoto(result.data)
        }
    }

    /**
     * Launchers are registered in property initialisers, which run when the activity is
     * constructed, before it starts, as registerForActivityResult requires.
     */
    private val resultLauncherTakePicture: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            // photoUri already names the file the camera wrote, so that file is scaled in place
            // and then shown.
            scaleImageFromUri(photoUri)
            lookPhoto?.setImageURI(photoUri)
            addPhotoTextView?.visibility = View.GONE
            addLookPhotoImage?.visibility = View.GONE
        } else {
            updateLookPhoto(result.data)
        }
    }

    //save local to MY app gallery

    private val resultLauncherSelectFromGallery: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            // The picked image goes through PhotoTurnHelper and is then copied into a new file in
            // this app's storage. If no bitmap comes back or the write fails, the handler returns
            // and photoUri keeps its old value.
            val data = result.data
            val selectedImage = data?.data
            var picturePath: String? = null
            val bitmap =
                PhotoTurnHelper.turnGalleryImage(selectedImage, this)
            if (bitmap != null) {
                try {
                    picturePath = saveToInternalStorage2(bitmap)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            if (picturePath == null) return@registerForActivityResult
            // photoUri becomes the bare absolute path of the copy, with no scheme.
            photoUri = Uri.parse(picturePath)
            lookPhoto?.setImageURI(photoUri)
            addPhotoTextView?.visibility = View.GONE
            addLookPhotoImage?.visibility = View.GONE
        } else {
            updateLookPhoto(result.data)
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 100 to a new file and returns that file's absolute
     * path; an IOException goes to the caller.
     */
    @Throws(IOException::class)
    private fun saveToInternalStorage2(bitmapImage: Bitmap): String {
        val image = createImageFileForResult()
        val pictureFile = File(image.absolutePath)
        val fos: FileOutputStream
        fos = FileOutputStream(pictureFile)
        bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        fos.close()
        return pictureFile.absolutePath
    }

    /**
     * createTempFile adds random characters after the prefix, so two calls in the same second
     * still get different names. If getExternalFilesDir returns null, createTempFile uses the
     * default temporary directory.
     */
    @Throws(IOException::class)
    private fun createImageFileForResult(): File {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )
    }

    /**
     * Position 0 shows the add-category grid. Position 1 resets the filter to all clothes.
     * Position 2 and above shows clothesCategoriesList[position − 2], so tab 4 shows the third
     * added category. A category with a null id leaves the grid and the filter unchanged. The
     * selected tab is drawn bold and black with a border.
     */
    private val tabSelectedListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            tab.customView?.findViewById<CircleImageView>(R.id.imgCategoryClothes)?.borderWidth = 4
            tab.customView?.findViewById<TextView>(R.id.titleCategoryClothes)?.setTextColor(
                ContextCompat.getColor(applicationContext, R.color.black)
            )
            tab.customView?.findViewById<TextView>(R.id.titleCategoryClothes)?.setTypeface(
                null, Typeface.BOLD)
            Log.d("ClothesFragment", "tab = " + tab.position)
            if (tab.position == 0) {
                addClothesRecyclerview?.visibility = View.VISIBLE
            } else {
                addClothesRecyclerview?.visibility = View.GONE
                if (tab.position == 1) {
                    // to show all clothes
                    categoryId = 0
                    updateUI(categoryId)
                } else {
                    Log.d("ClothesFragment", "onTabSelected: ")
                    Log.d("ClothesFragment", "else: ")
                    clothesCategoriesList[tab.position - 2].id?.let {
                        showClothesInCategory(
                            it
                        )
                    }
                }
            }
        }

        // Puts a tab back to normal weight, grey text and no border, the reverse of onTabSelected.
        override fun onTabUnselected(tab: TabLayout.Tab) {
            tab.customView?.findViewById<CircleImageView>(R.id.imgCategoryClothes)?.borderWidth = 0
            tab.customView?.findViewById<TextView>(R.id.titleCategoryClothes)?.setTextColor(
                ContextCompat.getColor(applicationContext, R.color.grayText)
            )
            tab.customView?.findViewById<TextView>(R.id.titleCategoryClothes)?.setTypeface(
                null, Typeface.NORMAL)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Sets up the purchase and ad helpers on every start; the purchase callback does nothing on
     * this screen.
     */
    override fun onStart() {
        super.onStart()
        initEcosystem()
    }

    private fun initEcosystem() {
        PurchaseHelper.initPurchase(this@AddLookActivity,
            object : PurchaseHelper.OnPurchaseCompleteListener {
                override fun onPurchaseComplete() {
                }
            })
        AdsHelper.initSadManagerListener(this)
    }

    companion object {
        /**
         * Builds the launch intent with the keys onCreate reads. lookId is nullable, so it is
         * stored boxed, and getIntExtra in onCreate falls back to 0 when it is null or absent.
         */
        fun newIntent(
            context: Context?,
            photoUri: Uri?,
            categoryId: Int,
            isFromGallery: Int,
            lookId: Int?
        ): Intent {
            val intent = Intent(context, AddLookActivity::class.java)
            intent.putExtra("extra_photo_uri", photoUri)
            intent.putExtra("categoryId", categoryId)
            intent.putExtra("extra_is_from_gallery", isFromGallery)
            intent.putExtra("extra_look_id", lookId)
            return intent
        }
    }
}
