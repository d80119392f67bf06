/*
 * Binds RVAdapterAEBA.PersonViewHolder to its item view. It finds the image and check box and puts
 * them in the holder's fields, and it wires the remove text view to clickRemove through a
 * debouncing listener. unbind reverses this once, clearing the fields and the click listener.
 */
package com.alralix.alralix.activity.addEditBaggage

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import com.alralix.alralix.R

class `RVAdapterAEBA$PersonViewHolder_ViewBinding`(target: RVAdapterAEBA.PersonViewHolder, source: View?) : Unbinder {
    private var target: RVAdapterAEBA.PersonViewHolder?
    private var viewRemove: View? = null
    override fun unbind() {
        // A second unbind throws, because the first call sets target to null.
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.img = null
        target.cb = null
        viewRemove!!.setOnClickListener(null)
        viewRemove = null
    }

    init {
        this.target = target
        var view: View
        target.img = Utils.findOptionalViewAsType(source, R.id.addEditBaggageImgClothes1, "field 'img'", ImageView::class.java)
        target.cb = Utils.findOptionalViewAsType(source, R.id.addEditBaggageCbClothes1, "field 'cb'", CheckBox::class.java)
        // Unlike the two optional fields, the remove view is required, so a layout without it
        // fails here.
        view = Utils.findRequiredView(source, R.id.addEditBaggageTvClothes1, "method 'clickRemove'")
        viewRemove = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.clickRemove()
            }
        })
    }
}
