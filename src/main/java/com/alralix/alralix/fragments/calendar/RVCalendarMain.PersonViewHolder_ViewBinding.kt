/*
 * Connects a PersonViewHolder to its item view: the init block looks up the image and text views,
 * stores them on the holder and routes debounced taps on the text view to the holder's click();
 * unbind() clears those fields and the listener, and may run only once per binding.
 */
package com.alralix.alralix.fragments.calendar

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils
import com.alralix.alralix.R

// ButterKnife finds this binding by the holder's JVM class name plus "_ViewBinding"
class `RVCalendarMain$PersonViewHolder_ViewBinding`(target: RVCalendarMain.PersonViewHolder, view: View) : Unbinder {
    private var target: RVCalendarMain.PersonViewHolder? = target
    private var clickView: View? = null

    init {
        target.imageView = Utils.findOptionalViewAsType<ImageView>(view, R.id.imgCalendarMain, "field 'imageView'", ImageView::class.java)
        // findRequiredView throws if tvCalendarMain is missing, while the optional image lookup
        // above just leaves imageView null.
        var view = Utils.findRequiredView(view, R.id.tvCalendarMain, "method 'click'")
        target.checkBox = Utils.castView(view, R.id.tvCalendarMain, "field 'checkBox'", TextView::class.java)
        clickView = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.click()
            }
        })
    }

    override fun unbind() {
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.imageView = null
        target.checkBox = null

        clickView!!.setOnClickListener(null)
        clickView = null
    }
}
