/*
 * Connects the four views of an RVAdapterEvent.PersonViewHolder to its fields and wires btn_event
 * to clickAddDel() and add_subLook to clickAdd(). event_name and subRvEvent are looked up as
 * optional, yet the holder's own init dereferences them with !!, so the layout must contain them.
 * Both click views are required and cast to ImageView. unbind() nulls every field and detaches
 * both listeners, and a second call throws.
 */
package com.alralix.alralix.fragments.calendar

import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import com.alralix.alralix.R

class `RVAdapterEvent$PersonViewHolder_ViewBinding`(target:RVAdapterEvent.PersonViewHolder, view:View) : Unbinder {
    private var target: RVAdapterEvent.PersonViewHolder? = target
    private var  viewBtnEvent: View? = null
    private var  viewAddSubLook: View? = null

    init {
        target.etName = Utils.findOptionalViewAsType(
            view,
            R.id.event_name,
            "field 'etName'",
            EditText::class.java
        )
        target.subRv = Utils.findOptionalViewAsType(
            view,
            R.id.subRvEvent,
            "field 'subRv'",
            RecyclerView::class.java
        )
        // The same clickView variable is reused for add_subLook below, so btn_event's view is
        // saved in viewBtnEvent first for unbind().
        var clickView:View = Utils.findRequiredView(view, R.id.btn_event, "method 'clickAddDel'")
        target.imgBtn = Utils.castView(
            clickView,
            R.id.btn_event,
            "field 'imgBtn'",
            ImageView::class.java
        )
        viewBtnEvent = clickView
        clickView.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(p0: View) {
                target.clickAddDel()
            }
        })
        clickView = Utils.findRequiredView(view, R.id.add_subLook, "method 'clickAdd'")
        target.add = Utils.castView(
            clickView,
            R.id.add_subLook,
            "field 'add'",
            ImageView::class.java
        )
        viewAddSubLook = clickView
        clickView.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(p0: View) {
                target.clickAdd()
            }
        })
    }

    override fun unbind() {
        val target = this.target
        if (target == null) {
            throw IllegalStateException("Bindings already cleared.")
        }
        this.target = null

        target.etName = null
        target.subRv = null
        target.imgBtn = null
        target.add = null

        // Listeners are removed through the saved views, because the target's fields were already
        // nulled above.
        viewBtnEvent?.setOnClickListener(null)
        viewBtnEvent = null

        viewAddSubLook?.setOnClickListener(null)
        viewAddSubLook = null
    }

}
