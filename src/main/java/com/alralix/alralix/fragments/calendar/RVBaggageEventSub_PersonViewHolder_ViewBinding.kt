/*
 * Binds the views and the click handler of RVBaggageEventSub.PersonViewHolder, and undoes both in
 * unbind. ButterKnife.bind finds this class by the holder's binary name with _ViewBinding
 * appended, so that name must not change.
 */
package com.alralix.alralix.fragments.calendar

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import com.alralix.alralix.R

class `RVBaggageEventSub$PersonViewHolder_ViewBinding`(target: RVBaggageEventSub.PersonViewHolder, source: View) :
        Unbinder {
    private var target: RVBaggageEventSub.PersonViewHolder? = target

    private var viewTvCalendarMain: View? = null

    init {
        // Optional: imageView stays null if the layout lacks imgCalendarMain, while a missing
        // tvCalendarMain makes findRequiredView throw.
        target.imageView = Utils.findOptionalViewAsType(source, R.id.imgCalendarMain, "field 'imageView'", ImageView::class.java)
        val view: View = Utils.findRequiredView(source, R.id.tvCalendarMain, "method 'click'")
        target.checkBox = Utils.castView(view, R.id.tvCalendarMain, "field 'checkBox'", TextView::class.java)
        viewTvCalendarMain = view
        // The debouncing listener ignores further taps that arrive before the main thread
        // re-enables it after a click.
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(p0: View) { target.click() }
        })
    }

    override fun unbind() {
        val target = this.target
        // A second unbind throws, since the first one clears target.
        if (target == null) {
            throw IllegalStateException("Bindings already cleared.")
        }
        this.target = null

        target.imageView = null
        target.checkBox = null

        viewTvCalendarMain!!.setOnClickListener(null)
        viewTvCalendarMain = null
    }
}
