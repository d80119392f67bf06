/*
 * Builds a dialog with two tappable rows, camera and gallery, inflated from a shared layout, and
 * tells the hosting AddClothesActivity which source was chosen by passing CAMERA_SELECT or
 * GALLERY_SELECT to onChangePhotoDialogClick. The dialog gets no buttons, and the tap handlers do
 * not dismiss it themselves; they only pass the choice on.
 */
package com.alralix.alralix.fragments.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.alralix.alralix.R
import com.alralix.alralix.activity.AddClothesActivity
import com.alralix.alralix.constants.CAMERA_SELECT
import com.alralix.alralix.constants.GALLERY_SELECT

class ClothesChangePhotoDialogFragment : DialogFragment() {

    private var mCameraRl: RelativeLayout? = null
    private var mGalleryRl: RelativeLayout? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val cancelBtnText = getText(R.string.choose_category_negative_btn) as String

        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getText(R.string.replace_photo_from))

        val inflater = activity?.layoutInflater
        val dialogLayout = inflater?.inflate(R.layout.clothes_photo_change_dialog_custom_view, null)
        builder.setView(dialogLayout)

        mCameraRl = dialogLayout?.findViewById(R.id.camera_rl)
        mGalleryRl = dialogLayout?.findViewById(R.id.gallery_rl)

        // 1 = take photo from camera
        mCameraRl!!.setOnClickListener {
            val activity = activity as AddClothesActivity?
            activity!!.onChangePhotoDialogClick(CAMERA_SELECT)
        }
        // 2 = take photo from gallery
        mGalleryRl!!.setOnClickListener {
            val activity = activity as AddClothesActivity?
            activity!!.onChangePhotoDialogClick(GALLERY_SELECT)
        }


        return builder.create()
    }
}
