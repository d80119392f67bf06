/*
 * Binds the imgGallery view to PersonViewHolder.imageView and sends its clicks to click(), and
 * unbind undoes both. The constructor finds the required view, casts it, stores it and attaches a
 * debouncing listener. unbind clears the target and the listener, and it may run only once.
 */
package com.alralix.alralix.fragments.addItem.galleryFragment

import android.view.View
import android.widget.ImageView

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import com.alralix.alralix.R

// ButterKnife looks this class up by name, hence the '$'.
class `RVAdapterGallery$PersonViewHolder_ViewBinding`(target: RVAdapterGallery.PersonViewHolder, view: View) :
    Unbinder {
    private var target: RVAdapterGallery.PersonViewHolder? = null
    private var imgGalleryView: View? = null

    init {
        this.target = target
        var view = view
        // Throws if imgGallery is missing from the item layout. The description text names the
        // method in that error.
        view = Utils.findRequiredView(view, R.id.imgGallery, "method 'click'")
        target.imageView = Utils.castView(
            view,
            R.id.imgGallery,
            "field 'imageView'",
            ImageView::class.java
        )
        imgGalleryView = view
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap does not call
        // selectImage twice.
        view.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                target.click()
            }
        })
    }

    override fun unbind() {
        // A second unbind finds target null and throws.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null
        target.imageView = null
        // Removing the listener stops the view from keeping a reference to the unbound holder.
        imgGalleryView!!.setOnClickListener(null)
        imgGalleryView = null
    }

}
