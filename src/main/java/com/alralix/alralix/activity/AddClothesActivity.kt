/*
 * The activity adds, shows, edits or deletes one clothes record, and the "mode" extra picks which.
 * "item" gives a read-only view with delete and edit actions, "editItem" lets the user change
 * category, description and photo, and any other value saves a new record when the check action is
 * clicked. onCreate reads the extras written by newIntent, then changeToolbar replaces the menu
 * listener and loads the record through setClothes. Camera, gallery and AddItemPreload results
 * each update the preview, and the camera and gallery paths also set photoUri, whose string form
 * saveClothes or editClothes stores as the photo path. The caller gets RESULT_OK after an add,
 * code 5 after a delete, and RESULT_OK with "updatePhoto" and "extra_photo_uri" extras after a
 * photo upload.
 */
package com.alralix.alralix.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.alralix.alralix.Inapp
import com.alralix.alralix.R
import com.alralix.alralix.SAI
import com.alralix.alralix.activity.addItemPreload.AddItemPreload
import com.alralix.alralix.constants.CAMERA_SELECT
import com.alralix.alralix.constants.GALLERY_SELECT
import com.alralix.alralix.database.DataController
import com.alralix.alralix.ecosystem.AdsHelper
import com.alralix.alralix.ecosystem.PreferencesHelper
import com.alralix.alralix.ecosystem.PurchaseHelper
import com.alralix.alralix.fragments.dialogs.ClothesCategoryDialogFragment
import com.alralix.alralix.fragments.dialogs.ClothesChangePhotoDialogFragment
import com.alralix.alralix.model.Clothes
import com.alralix.alralix.utils.FileHelper
import com.alralix.alralix.utils.PhotoTurnHelper
import com.alralix.alralix.utils.SharedPreferencesController
import com.squareup.picasso.Picasso
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

class AddClothesActivity : AppCompatActivity() {
    private var toolbar: Toolbar? = null
    private var buttonEditClothes: ImageView? = null
    private var clothesPhoto: ImageView? = null
    private var categoryTitle: TextView? = null
    private var categoriesLl: LinearLayout? = null
    private var description: EditText? = null
    /**
     * The photo to store. It is set from the extra, the loaded record, the camera file or a
     * gallery copy, and its toString() becomes photoPath.
     */
    private var photoUri: Uri? = null
    /**
     * The camera's target file as a file Uri. It is copied to photoUri only when the camera
     * returns RESULT_OK.
     */
    private var cameraUri: Uri? = null
    /**
     * Read with getIntExtra and a default of -1, so after onCreate it holds -1 instead of null
     * when no id was passed.
     */
    private var clothesId: Int? = null
    /**
     * 0 means "all categories" in setCategoryTitle.
     */
    private var categoryId = 0
    private var dataController: DataController? = null
    private var clothes: Clothes? = null
    private var mode: String? = null
    private var isFromGallery = 0
    private var dialog: ClothesCategoryDialogFragment? = null
    private var changePhotoDialog: ClothesChangePhotoDialogFragment? = null
    private var sai: SAI? = null
    private var mInapp = Inapp
    private var spc: SharedPreferencesController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_clothes)
        dataController = DataController.getDataController()
        mInapp.setActivity(this@AddClothesActivity)
        mInapp.setInappI(null)
        sai = mInapp.getSAI()
        spc = SharedPreferencesController(this)

        //get UI views
        toolbar = findViewById(R.id.toolbar)
        buttonEditClothes = findViewById(R.id.button_edit_clothes)
        clothesPhoto = findViewById(R.id.clothes_photo)
        categoryTitle = findViewById(R.id.add_clothes_category_title)
        categoriesLl = findViewById(R.id.add_clothes_category_ll)
        description = findViewById(R.id.add_look_description)

        toolbar?.setNavigationOnClickListener { v: View? ->
            setResult(RESULT_CANCELED)
            onBackPressed()
        }
        toolbar?.setOnMenuItemClickListener { item: MenuItem ->
            if (item.itemId == R.id.add_clothes_action_check) {
                saveClothes()
            }
            true
        }
        val path = intent.getStringExtra("extra_photo_uri")
        if (path != null) {
            Log.d("AddClothesActivity", "path = $path")
            photoUri = Uri.parse(path)
            Picasso.get().load("file://" + path)
                .placeholder(R.drawable.photo_loading)
                .error(R.drawable.photo_error)
                .into(clothesPhoto)
        }
        // Defaults to 0, which shows the "all categories" title.
        categoryId = intent.getIntExtra("extra_category_id", 0)
        isFromGallery = intent.getIntExtra("extra_is_from_gallery", -1)

        //Set listeners
        categoriesLl?.setOnClickListener(categoriesClickListener)
        clothesId = intent.getIntExtra("clothesId", -1)
        mode = intent.getStringExtra("mode")
        // This must run after mode and clothesId are read, because it loads the record by id and
        // replaces the save listener set above.
        changeToolbar()
        // In modes that call setClothes, categoryId has already been replaced by the record's
        // category, so the title matches the stored record.
        setCategoryTitle(categoryId)
    }

    override fun onResume() {
        super.onResume()
        val parameters = HashMap<String, Any>()
        parameters["name"] = "add_clothes"
        PreferencesHelper.newInstance(this).place = "cycle"
        AdsHelper.postEventWithParameters("go_to_screen", parameters)
        // This reloads the record each time the screen returns to the foreground, so changes saved
        // by the edit screen are shown here. The edit screen keeps what the user has typed or
        // chosen.
        clothes = if (clothesId != null) {
            dataController?.getClothesById(clothesId!!)
        } else {
            null
        }
        // In editItem mode the form keeps what the user changed; in other modes the category and
        // description are refreshed from the database.
        if (clothes != null && mode != "editItem") {
            val categoryId = clothes!!.categoryId
            if (categoryId != null) {
                setCategoryTitle(categoryId)
            }
            description?.setText(clothes!!.description)
        }
    }

    /**
     * Only "item" and "editItem" change anything here; any other mode keeps the default title and
     * the listener that calls saveClothes.
     */
    private fun changeToolbar() {
        if (mode == "item") {
            toolbar?.title = getText(R.string.clothes)
            toolbar?.menu?.clear()
            toolbar?.inflateMenu(R.menu.look_menu)
            // Disabling both views makes the screen read-only, and the category dialog cannot be
            // opened.
            categoriesLl?.isEnabled = false
            description?.isEnabled = false
            toolbar?.setOnMenuItemClickListener { item: MenuItem ->
                when (item.itemId) {
                    R.id.button_delete -> showDeleteAlert()
                    R.id.button_edit -> startEdit()
                }
                true
            }
            setClothes()
        } else if (mode == "editItem") {
            toolbar?.setNavigationIcon(R.drawable.ic_cancel)
            toolbar?.title = getText(R.string.edit_item)
            // In edit mode the check action updates the loaded record instead of inserting a new
            // one.
            toolbar?.setOnMenuItemClickListener { item: MenuItem ->
                if (item.itemId == R.id.add_clothes_action_check) {
                    editClothes()
                }
                true
            }
            setClothes()
            // The photo button is shown only in edit mode.
            buttonEditClothes?.setVisibility(View.VISIBLE)
            buttonEditClothes?.setOnClickListener(photoClickListener)
        }
    }

    /**
     * Opens a second instance of this screen in editItem mode for the same record, with no photo
     * path and category -1. setClothes in that instance replaces -1 with the record's category
     * when the record has one.
     */
    private fun startEdit() {
        val intent = newIntent(
            applicationContext,
            null,
            -1,
            1,
            "editItem",
            clothes?.id
        )
        resultLaunchUpdateClothes.launch(intent)
    }

    /**
     * RESULT_OK comes back only when the edit instance's photo upload set it and that instance
     * then finished without its navigation button, which sets RESULT_CANCELED. The saved record is
     * reloaded, given the returned path and saved, and then setClothes reads it again.
     */
    private val resultLaunchUpdateClothes = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                val clothesId = data.getIntExtra("updatePhoto", -1)
                val photoPath = data.getStringExtra("extra_photo_uri")
                clothes = dataController?.getClothesById(clothesId)
                clothes?.photoPath = photoPath
                clothes?.let { dataController?.editClothes(it) }
            }
            setClothes()
            // Uses the field, which setClothes has just refreshed from the record.
            setCategoryTitle(categoryId)
        }
    }

    /**
     * Asks for confirmation first. Cancel does nothing, and OK deletes the record and closes the
     * screen.
     */
    private fun showDeleteAlert() {
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setTitle(getString(R.string.delete))
            .setMessage(getString(R.string.delete_clothes))
            .setNegativeButton(getString(R.string.cancel)) { _: DialogInterface?, _: Int -> }
            .setPositiveButton(getString(R.string.ok)) { _: DialogInterface?, _: Int ->
                if (clothesId != null) {
                    dataController?.deleteClothes(clothesId!!)
                }
                // result code for a deleted item
                this@AddClothesActivity.setResult(5)
                finish()
            }
            .create()
        dialogBuilder.show()
    }

    /**
     * Copies the form onto the record that setClothes loaded and saves it; nothing is written when
     * no record was loaded. No result is set here, so a RESULT_OK left by
     * resultLauncherUploadPhoto reaches the caller.
     */
    private fun editClothes() {
        clothes?.categoryId = categoryId
        clothes?.photoPath = photoUri.toString()
        clothes?.description = description?.text.toString()
        clothes?.let { dataController?.editClothes(it) }
        finish()
    }

    /**
     * Always inserts a fresh record, returns RESULT_OK and raises the added-photos counter before
     * closing.
     */
    private fun saveClothes() {
        val clothes = Clothes()
        clothes.categoryId = categoryId
        clothes.photoPath = photoUri.toString()
        clothes.description = description?.text.toString()
        dataController?.addClothes(clothes)
        setResult(RESULT_OK)
        spc?.increaseNumberAddedPhotos()
        finish()
    }

    /**
     * Loads the record and fills the form. categoryId is replaced only when the record has a
     * category; otherwise it keeps the value from the extra.
     */
    private fun setClothes() {
        clothes = if (clothesId != null) {
            dataController?.getClothesById(clothesId!!)
        } else {
            null
        }
        if (clothes != null) {
            if (clothes!!.categoryId != null) {
                categoryId = clothes!!.categoryId!!
            }
            // Parsing the stored path back into photoUri means a later editClothes writes the same
            // path again unless a new photo was picked.
            photoUri = Uri.parse(clothes!!.photoPath)
            description?.setText(if (clothes!!.description != null) clothes!!.description else "")
            Picasso.get()
                .load("file://" + clothes!!.photoPath)
                .placeholder(R.drawable.photo_loading)
                .error(R.drawable.photo_error)
                .into(clothesPhoto)
        }
    }

    /**
     * Id 0 shows the "all categories" text. For any other id, an unknown category sets the title
     * to null, which shows nothing.
     */
    private fun setCategoryTitle(categoryId: Int) {
        if (categoryId == 0) {
            categoryTitle!!.text = getText(R.string.all_categories)
        } else {
            val clothesCategory = dataController?.getClothesCategoryById(categoryId)
            categoryTitle?.text = clothesCategory?.nameOfCategory
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.add_clothes_menu, menu)
        return true
    }

    /**
     * Stores the chosen category, updates the title and closes the dialog opened by
     * categoriesClickListener.
     */
    fun onCategorySelected(id: Int) {
        categoryId = id
        setCategoryTitle(id)
        dialog?.dismiss()
    }

    /**
     * The dialog is created with the current categoryId.
     */
    private val categoriesClickListener = View.OnClickListener { view: View? ->
        dialog =
            ClothesCategoryDialogFragment.newInstance(
                categoryId
            )
        dialog?.show(supportFragmentManager, "ClothesCategoryDialogFragment")
    }

    /**
     * Passes the record id as "updatePhoto". resultLauncherUploadPhoto reads that id back and
     * returns it to the caller.
     */
    private val photoClickListener = View.OnClickListener { view: View? ->
        val intent = Intent(applicationContext, AddItemPreload::class.java)
        intent.putExtra("extra_category_id", categoryId)
        intent.putExtra("isItem", true)
        intent.putExtra("updatePhoto", clothesId)
        resultLauncherUploadPhoto.launch(intent)
    }

    fun onChangePhotoDialogClick(sourceSelect: Int) {
        // Other sources do nothing.
        if (sourceSelect == CAMERA_SELECT) {
            changePhotoDialog?.dismiss()
            // If creating the file throws an IOException, the exception is printed, cameraUri
            // keeps its old value and no camera is launched.
            try {
                // The new file becomes photoUri only when the camera returns a photo.
                cameraUri = dispatchTakePictureIntent()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        if (sourceSelect == GALLERY_SELECT) {
            changePhotoDialog?.dismiss()
            sendGalleryIntent()
        }
    }

    /**
     * The camera app gets a content Uri for the new file through EXTRA_OUTPUT, while the returned
     * file Uri is what setImageURI later shows.
     */
    private fun dispatchTakePictureIntent(): Uri? {
        PurchaseHelper.removeObserver()
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val photoURI: Uri
        val photoFile = FileHelper.createImageFile(applicationContext)
        photoURI = Uri.fromFile(photoFile)
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileHelper.contentUri(this, photoFile))
        resultLauncherTakePicture.launch(takePictureIntent)
        return photoURI
    }

    /**
     * ACTION_PICK with an image MIME type lets the user choose one picture, and its content Uri
     * comes back in result.data.
     */
    private fun sendGalleryIntent() {
        PurchaseHelper.removeObserver()
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        resultLauncherSelectFromGallery.launch(intent)
    }

    /**
     * photoUri is not changed here, so a following editClothes stores the old path. The parent
     * instance's resultLaunchUpdateClothes then overwrites photoPath with the forwarded path, so
     * the new photo ends up in the database.
     */
    private val resultLauncherUploadPhoto = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                if (data != null) {
                    val updatePhotoId = data.getIntExtra("updatePhoto", -1)
                    val path = data.getStringExtra("extra_photo_uri")
                    val intent = Intent()
                    intent.putExtra("updatePhoto", updatePhotoId)
                    intent.putExtra("extra_photo_uri", path)
                    setResult(RESULT_OK, intent)
                    Picasso.get()
                        .load("file://" + path)
                        .placeholder(R.drawable.photo_loading)
                        .error(R.drawable.photo_error)
                        .into(clothesPhoto)
                }
            }
        }
    /**
     * The camera writes into the file passed as EXTRA_OUTPUT, so no data is read from the result.
     * On cancel, photoUri keeps its previous value.
     */
    private val resultLauncherTakePicture = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            photoUri = cameraUri
            clothesPhoto?.setImageURI(photoUri)
        }
    }

    /**
     * The chosen image is turned by PhotoTurnHelper and copied into the app's pictures directory,
     * so the stored path is a local file. If no bitmap is returned, photoUri is left unchanged and
     * the current photo is shown again.
     */
    private val resultLauncherSelectFromGallery = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            val selectedImage = data?.data
            val bitmap = PhotoTurnHelper.turnGalleryImage(
                selectedImage,
                this@AddClothesActivity
            )
            bitmap?.let { photoUri = Uri.parse(saveToInternalStorage2(it)) }
            clothesPhoto?.setImageURI(photoUri)
        }
    }

    /**
     * Method to save photo as a JPEG file in the app's pictures directory
     * @param bitmapImage Bitmap - photo, which we want to save
     * @return String - path to the saved photo
     */
    private fun saveToInternalStorage2(bitmapImage: Bitmap): String {
        // An IOException from createImageFile or the stream is not caught here, so it reaches the
        // gallery result callback.
        val filename = createImageFile()
        val fos = FileOutputStream(filename)
        // Use the compress method on the BitMap object to write image to the OutputStream
        bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        fos.close()
        return filename.absolutePath
    }

    /**
     * Method to generate new file (with unique name) for photo
     * @return File - for new photo
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        val storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile inserts generated characters between prefix and suffix, for example
        // JPEG_yyyyMMdd_HHmmss_<generated>.jpg, so two photos taken in the same second get
        // different names. If getExternalFilesDir returns null, the default temp directory is
        // used.
        return File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )
    }

    override fun onStart() {
        super.onStart()
        // The purchase listener is registered on every start. It is removed on back press and
        // before the camera or gallery is launched.
        initEcosystem()
    }

    override fun onBackPressed() {
        PurchaseHelper.removeObserver()
        super.onBackPressed()
    }

    private fun initEcosystem() {
        PurchaseHelper.initPurchase(this@AddClothesActivity, object : PurchaseHelper.OnPurchaseCompleteListener {
            override fun onPurchaseComplete() {}
        })
    }

    companion object {
        fun newIntent(
            context: Context?,
            photoUri: Uri?,
            categoryId: Int,
            isFromGallery: Int,
            mode: String,
            clothesId: Int?
        ): Intent {
            val intent = Intent(context, AddClothesActivity::class.java)
            intent.putExtra("extra_photo_uri", photoUri?.path)
            intent.putExtra("extra_category_id", categoryId)
            intent.putExtra("extra_is_from_gallery", isFromGallery)
            intent.putExtra("mode", mode)
            intent.putExtra("clothesId", clothesId)
            return intent
        }
    }
}
