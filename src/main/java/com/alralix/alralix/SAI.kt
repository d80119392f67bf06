/*
 * Declares a hook that receives an activity result and returns a Boolean.
 */
package com.alralix.alralix

import android.content.Intent

interface SAI {
    fun onActivityResultStart(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean
}
