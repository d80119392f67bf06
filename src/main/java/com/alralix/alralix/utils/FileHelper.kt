/*
 * Stateless helpers for passing images between the app and other apps. They create a uniquely
 * named JPEG file in the app's external pictures folder, turn a file into a FileProvider content
 * URI, load a bitmap from a URI, copy one file to another and look up a media URI's file path. A
 * typical camera flow calls createImageFile and then contentUri on the result.
 */
package com.alralix.alralix.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileHelper {

    fun createImageFile(context: Context) : File? {
        // The timestamp only goes down to the second, but createTempFile adds its own unique part,
        // so two calls in the same second still get different files.
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "JPEG_" + timeStamp + "_"
        // getExternalFilesDir can return null when external storage is unavailable, and
        // createTempFile then falls back to the system temporary directory.
        val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )
    }

    /** The file as the app's provider hands it to another app, such as the camera. */
    fun contentUri(context: Context, file: File?): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".utils.GenericFileProvider", file!!)

    fun bitmapFromUri(imageUri: Uri?, context: Context) : Bitmap? {
        var imageBitmap : Bitmap? = null
        try {
            // Only IOException is caught, and then the result is null; any other exception reaches
            // the caller.
            imageBitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, imageUri)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return imageBitmap
    }

    fun copyFile(inputPath: String?, outputPath: String?)
    {
        var inputStream: FileInputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            inputStream = FileInputStream(inputPath)
            outputStream = FileOutputStream(outputPath)
            val buffer = ByteArray(1024)

            var read: Int
            // Copies in 1024-byte chunks until read returns -1 at the end of the input.
            while (inputStream.read(buffer).also { read = it } != -1) {
                outputStream.write(buffer, 0, read)
            }
            inputStream?.close()

            outputStream.flush()
            outputStream.close()

        } catch (fnfe1: FileNotFoundException) {
            // Failures are logged and not rethrown, so the caller cannot tell whether the copy
            // finished.
            Log.d("FileHelper", fnfe1.toString())
        } catch (e: Exception) {
            Log.d("FileHelper", e.toString())
        } finally {
            // The streams may already be closed inside the try block; closing a file stream a
            // second time has no effect.
            inputStream?.close()
            outputStream?.close()
        }
    }

    fun getRealPathFromURI(contentUri: Uri?, context: Context) : String? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        // The context must be an AppCompatActivity, or the cast throws ClassCastException.
        val cursor = (context as AppCompatActivity).managedQuery(contentUri, projection, null, null, null)
        val dataColumn: Int = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        // Reads the DATA column of the first row, which assumes the query returned at least one
        // row.
        cursor.moveToFirst()
        return cursor.getString(dataColumn)
    }
}
