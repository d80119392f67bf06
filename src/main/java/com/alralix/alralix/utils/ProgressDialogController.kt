/*
 * Wraps one ProgressDialog with a spinner and a "Loading..." message, which back can cancel but a
 * touch outside cannot; both methods act on that same dialog.
 */
package com.alralix.alralix.utils

import android.app.ProgressDialog
import android.content.Context

class ProgressDialogController(context: Context) {

    private var progressDialog: ProgressDialog? = null

    init {
        progressDialog = ProgressDialog(context)
        progressDialog?.setMessage("Loading...")
        progressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog?.setIndeterminate(true)
        progressDialog?.setCancelable(true)
        progressDialog?.setCanceledOnTouchOutside(false)
    }

    fun showProgressDialog(){
        progressDialog?.show()
    }

    fun hideLoading(){
        progressDialog?.cancel()

    }
}
