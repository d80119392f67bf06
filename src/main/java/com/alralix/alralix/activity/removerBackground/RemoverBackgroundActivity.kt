/*
 * Loads a photo from the path in the launching intent, or a bundled drawable when none is given,
 * and scales it to fit an area that spans the screen width at a fixed height. The scaled photo
 * goes to a HoverView added to the main layout. init runs magicEraseAll on a background thread
 * behind a progress dialog. showThumbnails then adds one 150dp image per bitmap in the hover
 * view's listBitmap to the thumbnail row. Tapping a thumbnail sets a magic threshold from its
 * position and erases again, and save either opens AddClothesActivity or returns the saved path to
 * the caller, depending on the extra_item flag.
 */
package com.alralix.alralix.activity.removerBackground

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.alralix.alralix.Inapp
import com.alralix.alralix.R
import com.alralix.alralix.SAI
import com.alralix.alralix.activity.AddClothesActivity
import com.alralix.alralix.utils.ProgressDialogController
import com.alralix.alralix.utils.SharedPreferencesController

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class RemoverBackgroundActivity : AppCompatActivity() {

    private val mInapp = Inapp
    private var sai: SAI? = null

    private lateinit var mActivity: Activity

    @JvmField
    @BindView(R.id.rb_banner_view)
    var mBannerView: View? = null

    @JvmField
    @BindView(R.id.btn_save_photo)
    var btnSave: ImageView? = null

    @JvmField
    @BindView(R.id.contentSV)
    var llSv: LinearLayout? = null

    @JvmField
    @BindView(R.id.contentMain)
    var rlMain: RelativeLayout? =null

    /**
     * Pixel heights converted from dp in init, so 60dp at density 3 gives 180.
     */
    var bottomBarHeight = 0
    private var actionBarHeight = 0

    /**
     * All of these are set in init: view* is the target area in pixels, bm* is the scaled bitmap
     * size, and each ratio is height divided by width.
     */
    private var mDensity = 1.0
    private var bmWidth = 0
    private var bmHeight = 0
    private var viewWidth = 0
    private var viewHeight = 0
    private var bmRatio = 1.0
    private var viewRatio = 1.0
    /**
     * Holds the decoded photo, which init replaces with its scaled copy; it stays null if decoding
     * returns null.
     */
    private var mBitmap: Bitmap? = null
    private var mHoverView: HoverView? = null
    private var spc: SharedPreferencesController? = null
    private var eraseDisposable: Disposable? = null
    private var progressDialogController: ProgressDialogController? = null

    /**
     * Both come from the launching intent, with mCategoryId defaulting to 0 and isItem to false,
     * and clickSave uses them to decide where the result goes.
     */
    private var mCategoryId = 0
    private var isItem = false

    /**
     * The intent extras and the bitmap must be read before init, because init scales mBitmap and
     * starts the erase.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_remover_background)
        ButterKnife.bind(this)
        mActivity = this
        progressDialogController = ProgressDialogController(this)
        val intent = intent
        val path = intent.getStringExtra("extra_photo_uri")
        Log.d("TAG", "RemoverBackgroundActivity path = $path")
        mCategoryId = intent.getIntExtra("extra_category_id", 0)
        isItem = intent.getBooleanExtra("extra_item", false)
        // An empty string is treated like a missing extra and falls back to the bundled drawable.
        if (path != null && path != "") {
            Log.d("RmBgActivity", "path = $path")
            val options = BitmapFactory.Options()
            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            mBitmap = BitmapFactory.decodeFile(path)
        } else {
            mBitmap = BitmapFactory.decodeResource(resources, R.drawable.ks2)
        }
        Log.d("TAG", "R path = $path")
        // Registers this activity with Inapp and clears its listener before sai is fetched from
        // it.
        mInapp.setActivity(this)
        mInapp.setInappI(null)
        sai = mInapp.getSAI()
        spc = SharedPreferencesController(this)
        init()
        setBannerMargin()
    }

    private fun setBannerMargin() {
        val density = resources.displayMetrics.density
    }

    private fun init() {
        // The view spans the full screen width and a fixed 350dp height converted to pixels.
        mDensity = resources.displayMetrics.density.toDouble()
        actionBarHeight = (110 * mDensity).toInt()
        bottomBarHeight = (60 * mDensity).toInt()
        viewWidth = resources.displayMetrics.widthPixels
        viewHeight = (350 * resources.displayMetrics.density).toInt()
        viewRatio = viewHeight.toDouble() / viewWidth.toDouble()
        // Fit the bitmap into the view while keeping its aspect ratio
        if (mBitmap != null) {
            bmRatio = mBitmap!!.height.toDouble() / mBitmap!!.width.toDouble()
            // Example: with a 1080-pixel-wide screen at density 3, viewHeight is 1050 and
            // viewRatio is about 0.97. A 4000x3000 photo has bmRatio 0.75, so it is width-bound at
            // 1080x810; a taller photo is height-bound at 1050.
            if (bmRatio < viewRatio) {
                bmWidth = viewWidth
                bmHeight = (bmWidth * (mBitmap!!.height.toDouble() / mBitmap!!.width)).toInt()
            } else {
                bmHeight = viewHeight
                bmWidth = (bmHeight * (mBitmap!!.width.toDouble() / mBitmap!!.height)).toInt()
            }
        }
        // With a null bitmap the sizes stay 0 and no scaled copy is made, so HoverView receives
        // null.
        mBitmap = mBitmap?.let { Bitmap.createScaledBitmap(it, bmWidth, bmHeight, false) }
        // The hover view is created in code rather than bound, then given the target and bitmap
        // sizes and added to rlMain before the erase starts.
        mHoverView = HoverView(this, null)
        mHoverView!!.viewWidth = viewWidth
        mHoverView!!.viewHeight = viewHeight
        mHoverView!!.bmWidth = bmWidth
        mHoverView!!.bmHeight = bmHeight
        mHoverView!!.init(mBitmap, bmWidth, bmHeight)
        mHoverView!!.layoutParams = ViewGroup.LayoutParams(viewWidth, viewHeight)
        rlMain?.addView(mHoverView)
        mHoverView!!.switchMode(2)
        // The dialog stays up until showThumbnails runs after magicEraseAll has finished.
        progressDialogController?.showProgressDialog()
        startMagicErase()
    }

    /**
     * Emits a single true and completes once magicEraseAll returns; an exception thrown inside
     * create reaches onError instead.
     */
    private fun magicEraseAllObservable(): Observable<Boolean> {
        // magicEraseAll runs on an io thread. Its result is delivered on the main thread, because
        // showThumbnails adds views.
        return Observable.create<Boolean> { emitter ->
            mHoverView?.magicEraseAll()
            emitter.onNext(true)
            emitter.onComplete()
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun startMagicErase() {
        // The disposable is kept so onDestroy can cancel delivery; onNext is empty because only
        // completion matters here.
        eraseDisposable = magicEraseAllObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Boolean>() {

                    override fun onNext(aBoolean: Boolean) {

                    }

                    override fun onError(e: Throwable) {
                        Log.d("RmBgActivity", e.message ?: "")
                        progressDialogController?.hideLoading()
                    }

                    // Thumbnails are built only on completion. onError logs, hides the progress
                    // dialog and does not call showThumbnails.
                    override fun onComplete() {
                        showThumbnails()
                    }


                })
    }

    override fun onDestroy() {
        // A leaving screen no longer waits for the erase.
        eraseDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * listBitmap is read only after the erase has finished. With a null or empty list no
     * thumbnails are added, but the dialog is still hidden.
     */
    private fun showThumbnails() {
        val bitmaps = mHoverView?.listBitmap
        if (bitmaps != null && bitmaps.size > 0) {
            Log.d("RmBgActivity", "listBitmapSize = " + bitmaps.size)
            for (i in bitmaps.indices) {
                val imageView = ImageView(mActivity)
                imageView.setImageBitmap(bitmaps[i])
                // 150dp converted to pixels, for example 450 at density 3, while the 10 left
                // margin is in raw pixels.
                val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150f, resources.displayMetrics).toInt()
                val layoutParams = LinearLayout.LayoutParams(size, size)
                layoutParams.setMargins(10, 0, 0, 0)
                imageView.layoutParams = layoutParams
                imageView.tag = "tag_$i"
                // The id is the list index, which onClickListener maps to a threshold, so the
                // first thumbnail has id 0.
                imageView.id = i
                imageView.setOnClickListener(onClickListener)
                llSv?.addView(imageView)
            }
        }
        progressDialogController?.hideLoading()
    }

    @OnClick(R.id.btn_save_photo)
    fun clickSave() {
        // path is null when there is no hover view, and it is passed on as the extra either way.
        val path: String? = mHoverView?.save()
        // When not opened for an item, this screen is replaced by AddClothesActivity carrying the
        // category id; otherwise the path is returned to the caller through setResult.
        if (!isItem) {
            val newIntent = Intent(this, AddClothesActivity::class.java)
            newIntent.putExtra("extra_category_id", mCategoryId)
            newIntent.putExtra("extra_photo_uri", path)
            startActivity(newIntent)
            finish()
        } else {
            val intent = Intent()
            intent.putExtra("extra_photo_uri", path)
            setResult(116, intent)
            finish()
        }
    }

    @OnClick(R.id.btn_cancel_photo)
    fun clickCancel() {
        // Cancel behaves like the back button, so save is never called and no path is passed on.
        onBackPressed()
    }

    // The thumbnail's id selects the magic erase threshold
    var onClickListener = View.OnClickListener { v ->
        var magicThreshold = 0
        // Ids 1 to 10 map to ten times the id, so the third thumbnail (id 2) gives 20. Id 0 and
        // any id above 10 keep 0.
        when (v.id) {
            1 -> magicThreshold = 10
            2 -> magicThreshold = 20
            3 -> magicThreshold = 30
            4 -> magicThreshold = 40
            5 -> magicThreshold = 50
            6 -> magicThreshold = 60
            7 -> magicThreshold = 70
            8 -> magicThreshold = 80
            9 -> magicThreshold = 90
            10 -> magicThreshold = 100
        }
        // The threshold must be set before magicEraseBitmap runs, and invalidateView then redraws
        // the erased result.
        mHoverView?.magicThreshold = magicThreshold
        mHoverView?.magicEraseBitmap()
        mHoverView?.invalidateView()
    }
}
