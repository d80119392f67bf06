/*
 * Binds RVAdapterSelectClothes.PersonViewHolder to its item view by putting the image and check
 * box into the holder's fields. unbind clears them once and throws on a second call, because
 * target is already null by then.
 */
package com.alralix.alralix.activity.addEditBaggage

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.alralix.alralix.R

class `RVAdapterSelectClothes$PersonViewHolder_ViewBinding`(target: RVAdapterSelectClothes.PersonViewHolder, source: View?) : Unbinder {
    private var target: RVAdapterSelectClothes.PersonViewHolder?
    override fun unbind() {
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.img = null
        target.cb = null
    }

    init {
        this.target = target
        target.img = Utils.findOptionalViewAsType(source, R.id.addEditBaggageImgClothes, "field 'img'", ImageView::class.java)
        target.cb = Utils.findOptionalViewAsType(source, R.id.addEditBaggageCbClothes, "field 'cb'", CheckBox::class.java)
    }
}
