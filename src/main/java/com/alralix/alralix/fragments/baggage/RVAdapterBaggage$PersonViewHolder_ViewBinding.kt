/*
 * Wires a PersonViewHolder's views and click handler in the form ButterKnife.bind looks up for
 * that holder class. The constructor fills the three TextView fields from the row and routes taps
 * on baggageItemRv to click(). unbind clears all of this and may run only once.
 */
package com.alralix.alralix.fragments.baggage

import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils
import com.alralix.alralix.R

/** Simple ViewBinding for [RVAdapterBaggage.PersonViewHolder]  */
class `RVAdapterBaggage$PersonViewHolder_ViewBinding`     /**
 ** @param target Target view for binding.
 * @param view Source view where the target will be bound from.
 */
    (private var target: RVAdapterBaggage.PersonViewHolder?, view: View) : Unbinder {
    private var clickView: View? = null

    init {
        // Optional lookups leave a field null when the id is absent from the layout, whereas
        // findRequiredView below throws.
        target!!.name = Utils.findOptionalViewAsType(
            view,
            R.id.baggageItemTv1,
            "field 'name'",
            TextView::class.java
        )
        target!!.date = Utils.findOptionalViewAsType(
            view,
            R.id.baggageItemTv2,
            "field 'date'",
            TextView::class.java
        )
        target!!.count = Utils.findOptionalViewAsType(
            view,
            R.id.baggageItemTv3,
            "field 'count'",
            TextView::class.java
        )
        val itemView = Utils.findRequiredView(view, R.id.baggageItemRv, "method 'click'")
        clickView = itemView
        // The debouncing listener filters rapid repeated clicks, so a quick double tap calls
        // click() once.
        itemView.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(clickedView: View) {
                target!!.click()
            }
        })
    }

    override fun unbind() {
        val target = this.target
        // A second unbind throws IllegalStateException, since the first call has already set
        // target to null.
        check(target != null) { "Bindings already cleared." }
        this.target = null
        target.name = null
        target.date = null
        target.count = null
        clickView!!.setOnClickListener(null)
        clickView = null
    }
}
