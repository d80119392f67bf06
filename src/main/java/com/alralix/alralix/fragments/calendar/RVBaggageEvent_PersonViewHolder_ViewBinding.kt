/*
 * Binds the four views and the two click handlers of RVBaggageEvent.PersonViewHolder, and clears
 * them again in unbind. ButterKnife.bind in the holder's init loads this class by the holder's
 * binary name plus _ViewBinding. It runs before the rest of that init, so the fields are set by
 * the time the holder reads them.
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

class `RVBaggageEvent$PersonViewHolder_ViewBinding`(target: RVBaggageEvent.PersonViewHolder, source: View) : Unbinder {
    private var target: RVBaggageEvent.PersonViewHolder? = target

    private var viewBtnEvent: View? = null
    private var viewAddSubLook: View? = null

    init {
        // etName and subRv are optional here, but the holder's init dereferences both with !!, so
        // a layout without them fails there instead.
        target.etName = Utils.findOptionalViewAsType(source, R.id.event_name, "field 'etName'", EditText::class.java)
        target.subRv = Utils.findOptionalViewAsType(source, R.id.subRvEvent, "field 'subRv'", RecyclerView::class.java)
        // btn_event and add_subLook are required because click handlers attach to them; a missing
        // one makes findRequiredView throw.
        var view: View = Utils.findRequiredView(source, R.id.btn_event, "method \'clickAddDel\'")
        target.imgBtn = Utils.castView(view, R.id.btn_event, "field 'imgBtn'", ImageView::class.java)
        viewBtnEvent = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(p0: View) {
                target.clickAddDel()
            }
        })
        view = Utils.findRequiredView(source, R.id.add_subLook, "method \'clickAdd\'")
        target.add = Utils.castView(view, R.id.add_subLook, "field 'add'", ImageView::class.java)
        viewAddSubLook = view
        // Each button gets its own debounced listener, routing to clickAddDel or clickAdd.
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(p0: View) {
                target.clickAdd()
            }
        })
    }

    override fun unbind() {
        val target = this.target
        // target is cleared on the first call, so unbinding twice throws.
        if (target == null) {
            throw IllegalStateException("Bindings already cleared.")
        }
        this.target = null

        target.etName = null
        target.subRv = null
        target.imgBtn = null
        target.add = null

        // Listeners are removed so the views no longer call into the released holder.
        viewBtnEvent!!.setOnClickListener(null)
        viewBtnEvent = null
        viewAddSubLook!!.setOnClickListener(null)
        viewAddSubLook = null
    }
}
