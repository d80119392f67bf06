/*
 * Wires a look photo's view holder to its layout. imgPhotoItem becomes imageView and sends clicks
 * to the holder's click(), and checkboxPhoto becomes checkBox. unbind undoes both and may run only
 * once.
 */
package com.alralix.alralix.activity.selectLooks

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import com.alralix.alralix.R

class `RVselectLooks$PersonViewHolder_ViewBinding`(target: RVselectLooks.PersonViewHolder, source: View) : Unbinder {
    private var target: RVselectLooks.PersonViewHolder? = target
    private var viewImgPhotoItem: View? = null

    init {
        // Required lookup: throws if imgPhotoItem is missing, because click() is wired to it.
        val view: View = Utils.findRequiredView(source, R.id.imgPhotoItem, "field 'imageView' and method 'click'")
        target.imageView = Utils.castView(view, R.id.imgPhotoItem, "field 'imageView'", ImageView::class.java)
        viewImgPhotoItem = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(p0: View) {
                target.click()
            }
        })
        // Optional lookup: checkBox stays null when the layout has no checkboxPhoto.
        target.checkBox = Utils.findOptionalViewAsType(source, R.id.checkboxPhoto, "field 'checkBox'", CheckBox::class.java)
    }

    override fun unbind() {
        // A second unbind throws, because the first one nulls target.
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.imageView = null
        target.checkBox = null
        // Detaches the listener, so a later tap no longer reaches the old holder.
        viewImgPhotoItem?.setOnClickListener(null)
        viewImgPhotoItem = null
    }
}
