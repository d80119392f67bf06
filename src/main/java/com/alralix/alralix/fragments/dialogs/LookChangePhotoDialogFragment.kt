/*
 * Offers the same camera or gallery choice as the clothes photo dialog, reusing its layout and the
 * category dialog's cancel text, but reports the choice to the hosting AddLookActivity through
 * onChangePhotoDialogClick. A cancel button with an empty handler is added, so that button only
 * closes the dialog, while the row tap handlers pass the choice on without dismissing it
 * themselves.
 */
package com.alralix.alralix.fragments.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.alralix.alralix.R
import com.alralix.alralix.activity.AddLookActivity
import com.alralix.alralix.constants.CAMERA_SELECT
import com.alralix.alralix.constants.GALLERY_SELECT

class LookChangePhotoDialogFragment : DialogFragment() {

    private var mCameraRl: RelativeLayout? = null
    private var mGalleryRl: RelativeLayout? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val cancelBtnText = getText(R.string.choose_category_negative_btn) as String

        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getText(R.string.replace_photo_from))

        val inflater = activity?.layoutInflater
        val dialogLayout = inflater?.inflate(R.layout.clothes_photo_change_dialog_custom_view, null)
        builder.setView(dialogLayout)


        // AlertDialog dismisses itself when a button is pressed, so an empty listener is enough
        // for cancel.
        builder.setNegativeButton(cancelBtnText) { _, _ ->
        }

        mCameraRl = dialogLayout?.findViewById(R.id.camera_rl)
        mGalleryRl = dialogLayout?.findViewById(R.id.gallery_rl)

        // 1 = take photo from camera
        mCameraRl!!.setOnClickListener {
            val activity = activity as AddLookActivity?
            activity!!.onChangePhotoDialogClick(CAMERA_SELECT)
        }
        // 2 = take photo from gallery
        mGalleryRl!!.setOnClickListener {
            val activity = activity as AddLookActivity?
            activity!!.onChangePhotoDialogClick(GALLERY_SELECT)
        }


        return builder.create()
    }

}
