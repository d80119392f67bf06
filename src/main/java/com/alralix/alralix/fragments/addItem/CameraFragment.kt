/*
 * Shows a camera preview with shutter, flash and facing buttons, and writes each captured JPEG to
 * a temp file under the app's files directory on a background thread. The file path then goes to
 * RemoverBackgroundActivity. The host must call setCatId and setItem before a capture, because
 * sendPhotoPath reads both when it builds the intent. The shutter is disabled on each click and
 * enabled again when a write fails or the fragment resumes. Camera callbacks and start and stop
 * are skipped when the device model is "LG-D855".
 */
package com.alralix.alralix.fragments.addItem

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.cameramodule.CameraView
import com.alralix.alralix.R
import com.alralix.alralix.activity.addItemPreload.AddItemPreload
import com.alralix.alralix.activity.addItemPreload.AddItemPreloadView
import com.alralix.alralix.activity.removerBackground.RemoverBackgroundActivity
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Objects

class CameraFragment : Fragment() {

    @JvmField
    @BindView(R.id.cameraMain)
    var mCameraView: CameraView? = null

    @JvmField
    @BindView(R.id.toolbar)
    var toolbar: Toolbar? = null

    /**
     * Chooses the branch in sendPhotoPath: false starts the next screen and finishes the host,
     * true launches it for a result.
     */
    private var isItem: Boolean = false

    /**
     * Flash step, cycling 0 to 1 to 2 and back to 0 in clickFlash.
     */
    private var isFlash = 0
    private var mContext: Context? = null
    /**
     * Facing value, either 0 or 1, passed straight to setFacing.
     */
    private var isFacing = 0
    private var catId = 0
    /**
     * Created lazily by getBackgroundHandler; its looper is quit in onDestroy.
     */
    private var mBackgroundHandler: Handler? = null

    @JvmField
    @BindView(R.id.flashCamera)
    var flash: ImageView? = null

    @JvmField
    @BindView(R.id.btnTakePhoto)
    var takePhoto: ImageView? = null

    private var mAddItemPreloadView: AddItemPreloadView? = null
    private var unbinder: Unbinder? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept as the context for the intents built in sendPhotoPath.
        mContext = context
        Log.d("CameraFragment", "onCreate")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_camera, container, false)
        Log.d("CameraFragment", "onCreateView")
        unbinder = ButterKnife.bind(this, view)
        // On this model no callback is added, so onPictureTaken is not handled here.
        if (Build.MODEL != "LG-D855") {
            mCameraView!!.addCallback(object : CameraView.Callback() {
                override fun onCameraOpened(cameraView: CameraView) {
                    super.onCameraOpened(cameraView)
                    Log.d("CameraFragment", "camera open")
                }

                override fun onCameraClosed(cameraView: CameraView) {
                    super.onCameraClosed(cameraView)
                    Log.d("CameraFragment", "camera closed")
                }

                override fun onPictureTaken(cameraView: CameraView, data: ByteArray) {
                    super.onPictureTaken(cameraView, data)
                    Log.d("CameraFragment", "size = " + data.size)
                    // The file work runs on the handler's thread, not the main thread; captures
                    // queue there and run in order.
                    getBackgroundHandler().post {

                        // The capture time is used as the file name prefix
                        val timeStamp = SimpleDateFormat("hh-mm-ss", Locale.getDefault()).format(Calendar.getInstance().time)

                        // createTempFile puts generated characters between the prefix and ".jpg",
                        // so two shots taken in the same second get different names. The prefix
                        // needs at least 3 characters, and "hh-mm-ss" gives 8.
                        val file: File = try {
                            File.createTempFile(timeStamp, ".jpg", Objects.requireNonNull(context)?.filesDir)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Toast.makeText(requireContext(), "CAMERA EXCEPTION" + e.message, Toast.LENGTH_LONG).show()
                            return@post
                        }

                        var os: FileOutputStream? = null
                        // Set only after both the write and the close succeed, so a partial file
                        // is never sent on.
                        var written = false
                        try {
                            os = FileOutputStream(file)
                            os.write(data)
                            os.close()
                            written = true
                        } catch (e: Exception) {
                            Log.w("CameraFragment", "Cannot write to ", e)
                            e.printStackTrace()
                            Toast.makeText(requireContext(), "CAMERA EXCEPTION" + e.message, Toast.LENGTH_LONG).show()
                        } finally {
                            try {
                                // A second close after a successful write has no effect on an
                                // already closed FileOutputStream.
                                os?.close()
                                // Only a photo written whole is sent on; otherwise the button
                                // takes another photo.
                                if (written) {
                                    sendPhotoPath(file)
                                } else {
                                    // View changes must run on the UI thread, not on the handler
                                    // thread.
                                    activity?.runOnUiThread { takePhoto?.isEnabled = true }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                Toast.makeText(requireContext(), "CAMERA EXCEPTION" + e.message, Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                }
            })
        }
        toolbar?.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        return view
    }

    /**
     * Both branches send the same category and path extras and differ only in extra_item. The true
     * branch casts the host to AddItemPreload, so that host must own resultLauncher. In that
     * branch the host is not finished and receives the result.
     */
    private fun sendPhotoPath(file: File) {
        val path = file.absolutePath
        Log.d("TAG", "C path = $path")
        if (!isItem) {
            val intent = Intent(mContext, RemoverBackgroundActivity::class.java)
            intent.putExtra("extra_category_id", catId)
            intent.putExtra("extra_photo_uri", path)
            intent.putExtra("extra_item", false)
            startActivity(intent)
            activity!!.finish()
        } else {
            val intent = Intent(mContext, RemoverBackgroundActivity::class.java)
            intent.putExtra("extra_category_id", catId)
            intent.putExtra("extra_photo_uri", path)
            intent.putExtra("extra_item", true)

            (activity as AddItemPreload).resultLauncher.launch(intent)
        }
    }

    /**
     * Must be set before takePicture, because it is read only when the intent is built.
     */
    fun setCatId(catId: Int) {
        this.catId = catId
    }

    fun setItem(item: Boolean) {
        isItem = item
    }

    fun setmAddItemPreloadView(mAddItemPreloadView: AddItemPreloadView?) {
        this.mAddItemPreloadView = mAddItemPreloadView
    }

    /**
     * The first call starts a single HandlerThread named "background", and later calls reuse its
     * handler.
     */
    private fun getBackgroundHandler(): Handler {
        if (mBackgroundHandler == null) {
            val thread = HandlerThread("background")
            thread.start()
            mBackgroundHandler = Handler(thread.looper)
        }
        return mBackgroundHandler!!
    }

    @OnClick(R.id.btnTakePhoto)
    fun clickTakePhoto() {
        // The shutter stays disabled until a write fails or onResume runs, which blocks a second
        // capture while one is still being saved.
        mCameraView!!.takePicture()
        takePhoto!!.isEnabled = false
    }

    @OnClick(R.id.flashCamera)
    fun clickFlash() {
        // Each click moves to the next step. For example, from 0 it sets isFlash to 1, calls
        // setFlash(0) and shows flash_off; the step from 2 calls setFlash(3) and returns to 0.
        when (isFlash) {
            0 -> {
                isFlash = 1
                mCameraView!!.setFlash(0)
                flash!!.setBackgroundResource(R.drawable.flash_off)
            }
            1 -> {
                isFlash = 2
                mCameraView!!.setFlash(1)
                flash!!.setBackgroundResource(R.drawable.flash_on)
            }
            2 -> {
                isFlash = 0
                mCameraView!!.setFlash(3)
                flash!!.setBackgroundResource(R.drawable.flash_camera)
            }
        }
    }

    @OnClick(R.id.cameraFacing)
    fun clickFacing() {
        // The camera is stopped before its facing changes and started again afterwards.
        mCameraView!!.stop()
        if (isFacing == 0) {
            isFacing = 1
            mCameraView!!.setFacing(1)
        } else {
            isFacing = 0
            mCameraView!!.setFacing(0)
        }
        mCameraView!!.start()
    }

    override fun onResume() {
        super.onResume()
        if (Build.MODEL != "LG-D855") mCameraView!!.start()
        // Enables the shutter again when the user returns, for example from
        // RemoverBackgroundActivity after a photo was sent.
        takePhoto?.isEnabled = true
    }

    override fun onDestroy() {
        // The thread that writes the photos ends with the screen.
        mBackgroundHandler?.looper?.quitSafely()
        super.onDestroy()
    }

    override fun onPause() {
        // Stops the camera whenever the fragment leaves the foreground, matching the start in
        // onResume.
        if (Build.MODEL != "LG-D855") mCameraView!!.stop()
        super.onPause()
    }
}
