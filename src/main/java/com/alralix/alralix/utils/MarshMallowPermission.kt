/*
 * Wraps one activity to test for and ask for storage access. Checking and asking are separate
 * calls, and the grant arrives later through the activity's callback.
 */
package com.alralix.alralix.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.alralix.alralix.constants.EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE

/**
 * Checks and asks for the storage permission; the answer comes to the activity's
 * onRequestPermissionsResult with EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE.
 */
class MarshMallowPermission(private val activity: Activity) {

    /**
     * Tests only the write permission, though the request asks for read access as well.
     */
    fun checkPermissionForExternalStorage(): Boolean {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED
    }

    fun requestPermissionForExternalStorage() {
        // Returns at once. The system dialog, if shown, reports its outcome asynchronously.
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
            EXTERNAL_STORAGE_PERMISSION_REQUEST_CODE
        )
    }
}
