package com.alralix.alralix.fragments.calendar

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import com.alralix.alralix.R

class `RVAdapterEventSub$PersonViewHolder_ViewBinding`(target:RVAdapterEventSub.PersonViewHolder, view:View) : Unbinder {
    private var target: RVAdapterEventSub.PersonViewHolder? = target
    private var view7f0902c8: View? = null

    init {
        // imageView stays null if the layout lacks imgCalendarMain.
        target.imageView = Utils.findOptionalViewAsType(
            view,
            R.id.imgCalendarMain,
            "field 'imageView'",
            ImageView::class.java
        )
        // Required lookup: throws if tvCalendarMain is missing, because click() is wired to it.
        val view_some: View = Utils.findRequiredView(view, R.id.tvCalendarMain, "method 'click'")
        target.checkBox = Utils.castView(
            view_some,
            R.id.tvCalendarMain,
            "field 'checkBox'",
            TextView::class.java
        )
        // Stored so unbind can detach the listener.
        view7f0902c8 = view_some
        view_some.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(viewBox: View) {
                target.click()
            }
        })
    }

    override fun unbind() {
        val target = this.target
        // Calling unbind twice throws.
        if (target == null) {
            throw IllegalStateException("Bindings already cleared.")
        }
        this.target = null

        target.imageView = null
        target.checkBox = null

        view7f0902c8?.setOnClickListener(null)
        view7f0902c8 = null
    }

}
