/*
 * Loads images from content URIs as Bitmaps and turns them upright. Gallery images are turned by
 * the MediaStore ORIENTATION column, given in degrees. Camera images are turned or mirrored by the
 * EXIF orientation tag. Both paths hand the actual transform to rotateImage or flip, which build a
 * Matrix and draw a new bitmap. Results go into the two fields of this singleton, which each call
 * overwrites, and turnAndSaveCameraImageBitmap also writes the corrected image out as a JPEG
 * through reSaveToInternalStorage.
 */
package com.alralix.alralix.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import androidx.loader.content.CursorLoader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object PhotoTurnHelper {

    /**
     * These hold the latest result of each path and are shared by every caller of the object, so a
     * later call replaces what an earlier one returned here.
     */
    private var mCameraBitmap: Bitmap? = null
    private var mGalleryBitmap: Bitmap? = null

    /**
     * Only URIs whose text contains ".jpg" get the orientation lookup; any other URI is decoded
     * and returned unturned, or null if decoding throws IOException.
     */
    fun turnGalleryImageDemand(imageUri: Uri, activity: Activity): Bitmap? {
        Log.d("PhotoTurnHelper", "turnGalleryImageDemand imageUri : $imageUri")
        if (imageUri.toString().contains(".jpg")) {
            val orientationColumn = arrayOf(MediaStore.Images.Media.ORIENTATION)
            val cursor = activity.managedQuery(imageUri, orientationColumn, null, null, null)
            // -1 matches none of 90, 180 or 270, so an empty cursor or a missing column leaves the
            // bitmap as decoded.
            var orientation = -1
            if (cursor != null && cursor.moveToFirst()) {
                val colIndex = cursor.getColumnIndex(orientationColumn[0])
                if (colIndex >= 0) {
                    orientation = cursor.getInt(colIndex)
                }
            }
            try {
                mGalleryBitmap = MediaStore.Images.Media.getBitmap(activity.contentResolver, imageUri)
                // For example, a 4000x3000 bitmap with orientation 90 comes back 3000x4000,
                // because rotateImage sizes the new bitmap to the turned bounds.
                if (orientation == 90) {
                    mGalleryBitmap = rotateImage(mGalleryBitmap, 90f)
                }
                if (orientation == 180) {
                    mGalleryBitmap = rotateImage(mGalleryBitmap, 180f)
                }
                if (orientation == 270) {
                    mGalleryBitmap = rotateImage(mGalleryBitmap, 270f)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        } else {
            try {
                mGalleryBitmap = MediaStore.Images.Media.getBitmap(activity.contentResolver, imageUri)
            } catch (e: IOException) {
                e.printStackTrace()
                mGalleryBitmap = null
            }
        }
        return mGalleryBitmap
    }

    /**
     * Decoding comes first, so a failed decode leaves null, and every later rotate or flip then
     * also returns null; EXIF is read only for URIs whose text contains ".jpg".
     */
    fun turnCameraImageBitmap(imageUri: Uri, context: Context): Bitmap? {
        Log.d("PhotoTurnHelper", "turnCameraImageBitmap + imageUri : $imageUri")

        try {
            mCameraBitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, imageUri)
        } catch (e: IOException) {
            e.printStackTrace()
            mCameraBitmap = null
        }
        Log.d("PhotoTurnHelper", "turnCameraImageBitmap + imageUri : $imageUri")
        if (imageUri.toString().contains(".jpg")) {
            var exif: ExifInterface? = null
            // From API 24 ExifInterface accepts an InputStream, which works for content URIs.
            // Earlier levels take only a filename, so the URI's path is passed instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                var inputStream: InputStream? = null
                try {
                    inputStream = context.contentResolver.openInputStream(imageUri)
                    exif = ExifInterface(inputStream!!)
                } catch (e: IOException) {
                    // EXIF data could not be read; exif stays null
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close()
                        } catch (e: IOException) {
                        }

                    }
                }
            } else {
                try {
                    val uriToString = imageUri.toString()
                    Log.d("PhotoTurnHelper", "uriToString $uriToString")
                    // On older levels the EXIF data is read from a local file named by the URI's
                    // path component, not through the content resolver.
                    exif = ExifInterface(imageUri.path!!)
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
            // ORIENTATION_UNDEFINED is returned when the tag is absent. It matches no branch, and
            // neither do NORMAL, TRANSPOSE or TRANSVERSE, nor unread EXIF data, so those bitmaps
            // come back as decoded.
            when (exif?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> mCameraBitmap = rotateImage(mCameraBitmap, 90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> mCameraBitmap = rotateImage(mCameraBitmap, 180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> mCameraBitmap = rotateImage(mCameraBitmap, 270f)
                // A horizontal flip mirrors left and right: on a 100-pixel-wide bitmap, a pixel in
                // column 0 ends up in column 99.
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
                    var horizontalFlipBitmap = mCameraBitmap
                    horizontalFlipBitmap = flip(horizontalFlipBitmap, true, false)
                    mCameraBitmap = horizontalFlipBitmap
                }
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> mCameraBitmap = flip(mCameraBitmap, false, true)
            }
        }
        return mCameraBitmap
    }

    /**
     * The rotation is about the origin, and createBitmap with this matrix moves the result back
     * into positive space, so 90 and 270 swap width and height. The filter flag smooths
     * resampling, and a null source gives null.
     */
    private fun rotateImage(source: Bitmap?, angle: Float): Bitmap? {
        val matrix = Matrix()
        matrix.postRotate(angle)
        return if (source == null) null else Bitmap.createBitmap(source, 0, 0, source.width, source.height,
                matrix, true)
    }


    /**
     * From API 24 the target is a file from FileHelper.createImageFile; before that it is the file
     * at the URI's own path, so the image is written over in place. The bitmap is stored as a JPEG
     * at quality 100, and the target's absolute path is returned.
     */
    private fun reSaveToInternalStorage(bitmapImage: Bitmap, uri: Uri, context: Context): String {
        var outputFileUri: File? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                outputFileUri = FileHelper.createImageFile(context)
            } catch (e: IOException) {
                e.printStackTrace()
            }

        } else {
            /* before Nougat the uri points at a file path */
            outputFileUri = uri.path?.let { File(it) }
        }
        Log.d("PhotoTurnHelper", "mypath from outputFileUri : $outputFileUri")

        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(outputFileUri)
            // Use the compress method on the BitMap object to write image to the OutputStream
            bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return outputFileUri!!.absolutePath
    }

    /**
     * A scale of -1 on an axis mirrors across that axis through the origin, and createBitmap
     * shifts the mirrored image back into the bitmap's bounds.
     */
    private fun flip(bitmap: Bitmap?, horizontal: Boolean, vertical: Boolean): Bitmap? {
        val matrix = Matrix()
        matrix.preScale(if (horizontal) -1f else 1f, if (vertical) -1f else 1f)
        return if (bitmap == null) null else Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix,
                true)
    }

    /**
     * This works like turnGalleryImageDemand but does the orientation lookup for every URI. With a
     * null activity the cursor is null, so orientation stays -1. An IOException while decoding
     * gives null.
     */
    fun turnGalleryImage(imageUri: Uri?, activity: Activity?): Bitmap? {

        val orientationColumn = arrayOf(MediaStore.Images.Media.ORIENTATION)
        val cursor = activity?.managedQuery(imageUri, orientationColumn, null, null, null)
        var orientation = -1
        if (cursor != null && cursor.moveToFirst()) {
            val colIndex = cursor.getColumnIndex(orientationColumn[0])
            if (colIndex >= 0) {
                orientation = cursor.getInt(colIndex)
            }
        }
        Log.d("kkk","orientation KKK $orientation")

        try {
            mGalleryBitmap = MediaStore.Images.Media.getBitmap(activity?.contentResolver, imageUri)
            if (orientation == 90) {
                mGalleryBitmap = rotateImage(mGalleryBitmap, 90f)
            }
            if (orientation == 180) {
                mGalleryBitmap = rotateImage(mGalleryBitmap, 180f)
            }
            if (orientation == 270) {
                mGalleryBitmap = rotateImage(mGalleryBitmap, 270f)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            mGalleryBitmap = null
        }

        return mGalleryBitmap
    }

    /**
     * EXIF is read from the URI's path on every API level, so the URI must name a readable local
     * file for any turn to happen. Only the five rotate and flip cases save the result; other
     * orientations return the decoded bitmap unchanged.
     */
    fun turnAndSaveCameraImageBitmap(imageUri: Uri, outputFileUri: Uri?, context: Context): Bitmap? {
        try {
            mCameraBitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, imageUri)
        } catch (e: IOException) {
            e.printStackTrace()
            mCameraBitmap = null
        }

        var exif: ExifInterface? = null
        try {
            exif = ExifInterface(imageUri.path!!)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Unread EXIF data gives null, which turns nothing.
        val orientation = exif?.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED)

        when (orientation) {

            ExifInterface.ORIENTATION_ROTATE_90 -> {
                mCameraBitmap = rotateImage(mCameraBitmap, 90f)
                // outputFileUri must be non-null, and the decode must have worked, whenever one of
                // these transforms applies.
                reSaveToInternalStorage(mCameraBitmap!!, outputFileUri!!, context)
            }
            ExifInterface.ORIENTATION_ROTATE_180 -> {
                mCameraBitmap = rotateImage(mCameraBitmap, 180f)
                reSaveToInternalStorage(mCameraBitmap!!, outputFileUri!!, context)
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> {
                mCameraBitmap = rotateImage(mCameraBitmap, 270f)
                reSaveToInternalStorage(mCameraBitmap!!, outputFileUri!!, context)
            }
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
                mCameraBitmap = flip(mCameraBitmap, true, false)
                reSaveToInternalStorage(mCameraBitmap!!, outputFileUri!!, context)
            }

            ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                mCameraBitmap = flip(mCameraBitmap, false, true)
                reSaveToInternalStorage(mCameraBitmap!!, outputFileUri!!, context)
            }

        }
        return mCameraBitmap
    }

    /**
     * loadInBackground runs the query on the calling thread. The DATA column of the first row is
     * returned, and the cursor is closed. A null cursor gives null, and contentUri must not be
     * null.
     */
    fun getRealPathFromURI(contentUri: Uri?, context: Context): String? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)

        val loader = CursorLoader(context, contentUri!!, projection, null, null, null)
        val cursor = loader.loadInBackground()

        if (cursor != null) {
            val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            cursor.moveToFirst()
            return cursor.getString(dataColumn).also { cursor.close() }
        }
        return null
    }

}
