/*
 * Connects the views of an RVAdapterEventSub.PersonViewHolder to its fields and routes taps on
 * tvCalendarMain to click(), following ButterKnife's Unbinder contract. The image view is optional
 * and may stay null, while tvCalendarMain is required and is cast to TextView. unbind() clears
 * both fields and the click listener, and it may run only once.
 */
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
    private var viewTvCalendarMain: View? = null

    init {
        target.imageView = Utils.findOptionalViewAsType(
            view,
            R.id.imgCalendarMain,
            "field 'imageView'",
            ImageView::class.java
        )
        val clickView: View = Utils.findRequiredView(view, R.id.tvCalendarMain, "method 'click'")
        target.checkBox = Utils.castView(
            clickView,
            R.id.tvCalendarMain,
            "field 'checkBox'",
            TextView::class.java
        )
        viewTvCalendarMain = clickView
        // DebouncingOnClickListener ignores a tap that comes too soon after the previous one.
        clickView.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(viewBox: View) {
                target.click()
            }
        })
    }

    override fun unbind() {
        val target = this.target
        // A second unbind() throws, because target was set to null the first time.
        if (target == null) {
            throw IllegalStateException("Bindings already cleared.")
        }
        this.target = null

        target.imageView = null
        target.checkBox = null

        viewTvCalendarMain?.setOnClickListener(null)
        viewTvCalendarMain = null
    }

}
