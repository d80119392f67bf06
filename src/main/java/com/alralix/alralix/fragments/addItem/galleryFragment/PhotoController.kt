/*
 * Reads the file paths of every image in external MediaStore storage and gives them to a
 * GalleryFragmentView. getPhoto runs the query synchronously on the caller's thread and passes the
 * result to photoListCallback. If the activity is null, it passes null instead. stopPhoto disposes
 * the two disposables, cancels the timer and resets both flags.
 */
package com.alralix.alralix.fragments.addItem.galleryFragment

import android.app.Activity
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore

import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.Timer

class PhotoController(private val galleryFragmentView: GalleryFragmentView?) :
    PhotoControllerI {
    private var d1: Disposable? = null
    private var d2: Disposable? = null
    private var fl1 = false
    private var fl2 = false
    private var mTimer: Timer? = null

    /**
     * Запрос фотографий с устройства
     */
    override fun getPhoto(activity: Activity?) {
        // A null activity skips the query, and null reaches photoListCallback.
        val dataFetchTask: List<String>? = activity?.let { getAllShownImagesPath(it) }
        galleryFragmentView?.photoListCallback(dataFetchTask)
    }

    /**
     * Получение списка изображение
     */
    private fun getAllShownImagesPath(activity: Activity): List<String> {
        val listOfAllImages: MutableList<String> = ArrayList<String>()
        var absolutePathOfImage: String? = null
        val uri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            MediaStore.MediaColumns.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        )
        // With no selection or sort order, every image row comes back in the provider's default
        // order. A null cursor throws NullPointerException through the !! operator.
        val cursor: Cursor = activity.contentResolver.query(uri, projection, null, null, null)!!
        val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
        while (cursor.moveToNext()) {
            absolutePathOfImage = cursor.getString(dataColumn)
            listOfAllImages.add(absolutePathOfImage)
        }
        cursor.close()
        return listOfAllImages
    }

    /**
     * Each release is null-checked, so a call before anything has started only resets the flags.
     */
    override fun stopPhoto() {
        if (d1 != null) d1!!.dispose()
        if (d2 != null) d2!!.dispose()
        if (mTimer != null) mTimer!!.cancel()
        fl1 = false
        fl2 = false
    }
}
