/*
 * Hosts the screen that obtains a clothes photo, with a gallery page and a camera page in a
 * ViewPager, and returns the chosen photo path. onCreate reads the intent to choose between the
 * new-item flow and updating the photo of an existing clothes item. It then builds both fragments
 * with the category, the item flag and this activity as their AddItemPreloadView, and wires the
 * tabs. endLooks puts the path into the result intent and closes the activity. Outside item mode,
 * a new-item camera photo instead goes straight on to AddClothesActivity.
 */
package com.alralix.alralix.activity.addItemPreload

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.ButterKnife

import com.alralix.alralix.Inapp
import com.alralix.alralix.R
import com.alralix.alralix.SAI
import com.alralix.alralix.activity.AddClothesActivity
import com.alralix.alralix.constants.UPDATE_CLOTHES
import com.alralix.alralix.ecosystem.AdsHelper
import com.alralix.alralix.ecosystem.PreferencesHelper
import com.alralix.alralix.fragments.addItem.CameraFragment
import com.alralix.alralix.fragments.addItem.galleryFragment.GalleryFragment
import com.alralix.alralix.utils.FileHelper
import com.alralix.alralix.utils.SharedPreferencesController
import com.ogaclejapan.smarttablayout.SmartTabLayout

import java.util.ArrayList
import java.util.HashMap

class AddItemPreload : AppCompatActivity(), AddItemPreloadView {
    @JvmField
    @BindView(R.id.tabAddItem)
    var tabLayout: SmartTabLayout? = null

    @JvmField
    @BindView(R.id.vpAddItem)
    var viewPager: ViewPager? = null

    private var sai: SAI? = null
    private var spc: SharedPreferencesController? = null
    @JvmField
    @BindView(R.id.adip_banner_view)
    var bannerView: View? = null
    private var categoryId = 0
    private var isItem = false
    private var photoUri: Uri? = null
    /**
     * 115 is the new-item flow; onCreate switches to UPDATE_CLOTHES when a clothes id arrives whose
     * photo is to be updated.
     */
    private var actionCode = 115
    /**
     * -1 means no "updatePhoto" extra was given; any other value is the clothes id returned with
     * the result in the update flow.
     */
    private var clothesId = -1
    /**
     * Absolute path of the file the camera app was told to write into; the camera result callbacks
     * read it once the photo is taken.
     */
    private var path: String? = ""
    private var inapp = Inapp
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.add_item_preload)
        ButterKnife.bind(this)
        Log.d("tag_debug", "AdItPerAct onCreate")
        inapp.setActivity(this)
        inapp.setInappI(null)
        sai = inapp.getSAI()
        spc = SharedPreferencesController(this)
        clothesId = intent.getIntExtra("updatePhoto", -1)
        // For example, an "updatePhoto" extra of 42 sets actionCode to UPDATE_CLOTHES, and
        // endLooks later returns 42 under the same key with RESULT_OK.
        if (clothesId != -1) {
            actionCode = UPDATE_CLOTHES
        }
        // Without the extra the category id is 0, and it is passed on to both fragments and to
        // AddClothesActivity.
        categoryId = intent.getIntExtra("extra_category_id", 0)
        isItem = intent.getBooleanExtra("isItem", false)
        Log.d("AddItemPreload", "model = " + Build.MODEL)
        cameraFragment = CameraFragment()
        cameraFragment?.setCatId(categoryId)
        cameraFragment?.setItem(isItem)
        cameraFragment?.setmAddItemPreloadView(this)
        // The gallery gets actionCode at construction, so the update check above must run first.
        galleryFragment = GalleryFragment(actionCode)
        galleryFragment?.catId = categoryId
        galleryFragment?.isItem = isItem
        galleryFragment?.setmAddItemPreloadView(this)
        pageAdapter = MyFragmentPageAdapter(supportFragmentManager)
        // Pages are indexed in the order added: the gallery is page 0 and the camera is page 1,
        // which the page listener below relies on when it jumps back to 0.
        pageAdapter!!.addFragment(galleryFragment, getString(R.string.gallery))
        if (pageAdapter != null) pageAdapter!!.addFragment(cameraFragment, getString(R.string.camera))
        if (viewPager != null) viewPager!!.adapter = pageAdapter
        if (tabLayout != null) tabLayout!!.setViewPager(viewPager)
        if (viewPager != null) {
            viewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageSelected(position: Int) {
                    // On this model the system camera app is opened instead of the camera tab
                    if (Build.MODEL == "LG-D855") {
                        // Going back to page 0 keeps the gallery showing while the camera app
                        // runs; the file it writes into is remembered in path.
                        viewPager?.currentItem = 0
                        photoUri = dispatchTakePictureIntent(actionCode)
                    }
                }
            })
        }
        setBannerMargin()
    }

    override fun onResume() {
        super.onResume()
        val map = HashMap<String, Any>()
        map["name"] = "add_item"
        // Each time the screen comes to the foreground, the stored place is set to "cycle" and a
        // "go_to_screen" event named "add_item" is posted.
        PreferencesHelper.newInstance(this).place = "cycle"
        AdsHelper.postEventWithParameters("go_to_screen", map)
    }

    private var cameraFragment: CameraFragment? = null
    private var galleryFragment: GalleryFragment? = null
    private var pageAdapter: MyFragmentPageAdapter? = null
    /**
     * Returns the photo path under "extra_photo_uri". In the update flow it sends RESULT_OK with
     * the clothes id under "updatePhoto"; otherwise it sends result code 121 with no id. Then it
     * closes the screen.
     */
    override fun endLooks(path: String) {
        Log.d("AddItemPreload", "end")
        val intent = Intent()
        intent.putExtra("extra_photo_uri", path)
        if (actionCode == UPDATE_CLOTHES) {
            intent.putExtra("updatePhoto", clothesId)
            setResult(RESULT_OK, intent)
        } else setResult(121, intent)
        finish()
    }

    private fun dispatchTakePictureIntent(actionCode: Int): Uri? {
        val takePicture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The camera app writes through a content URI for this file, while the returned Uri is a
        // plain file URI for the same file.
        val photoFile = FileHelper.createImageFile(applicationContext)
        val photoURI = Uri.fromFile(photoFile)
        takePicture.putExtra(MediaStore.EXTRA_OUTPUT, FileHelper.contentUri(this, photoFile))
        // 115 routes the result to resultLauncherNewItem, any other code to resultLauncher.
        if (actionCode == 115) resultLauncherNewItem.launch(takePicture) else resultLauncher.launch(takePicture)
        // path is set right after launching, and the callbacks that read it run later, when the
        // camera app returns.
        path = photoFile?.absolutePath.toString()
        return photoURI
    }

    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the activity starts, as the Activity Result API requires.
     */
    private val resultLauncherNewItem = registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult(), ActivityResultCallback { result: ActivityResult ->
        val data = result.data
        // A cancelled camera leaves an empty file, which goes nowhere.
        if (result.resultCode == RESULT_CANCELED) return@ActivityResultCallback
        // Outside item mode the photo at path goes on to AddClothesActivity and this screen
        // closes; the result intent is not read. The camera sends no data: the photo is at path.
        if (!isItem) {
            val addClothesActivity = Intent(this, AddClothesActivity::class.java)
            addClothesActivity.putExtra("extra_category_id", categoryId)
            addClothesActivity.putExtra("extra_photo_uri", path)
            startActivity(addClothesActivity)
            finish()
        } else {
            // An "extra_photo_uri" in the returned intent takes precedence; otherwise the path the
            // camera was told to write into is used.
            val photoUri = data?.getStringExtra("extra_photo_uri") ?: path
            photoUri?.let { endLooks(it) }
        }
    })

    private fun setBannerMargin() {
    }

    /**
     * Handles camera results outside the new-item flow. Unlike resultLauncherNewItem it never
     * opens AddClothesActivity, and apart from a cancel it ends through endLooks.
     */
    val resultLauncher = registerForActivityResult<Intent, ActivityResult>(ActivityResultContracts.StartActivityForResult(), ActivityResultCallback { result: ActivityResult ->
        val data = result.data
        // The camera saves to path and sends no data; a cancelled one leaves an empty file.
        if (result.resultCode != RESULT_CANCELED) {
            val photoUri = data?.getStringExtra("extra_photo_uri") ?: path
            photoUri?.let { endLooks(it) }
        }
    })

    /**
     * Keeps fragments and tab titles in two lists at matching indexes, so each page must be added
     * through addFragment. getItem returns the same fragment instance each time, not a new one. A
     * null fm or fragment throws at the !!.
     */
    class MyFragmentPageAdapter(fm: FragmentManager?) : FragmentStatePagerAdapter(fm!!) {
        private val mFragmentList: MutableList<Fragment> = ArrayList()
        private val mFragmentTitleList: MutableList<String> = ArrayList()
        fun addFragment(fragment: Fragment?, title: String) {
            mFragmentList.add(fragment!!)
            mFragmentTitleList.add(title)
        }

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }
    }
}
