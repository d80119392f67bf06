/*
 * Adapter that shows each Look as a photo tile with a checkbox and reports checks and unchecks to
 * an RVcallback. onCreateViewHolder inflates one item and hands the callback to its
 * PersonViewHolder. onBindViewHolder passes the position and Look to the holder's init, which
 * wires the checkbox to the callback under the key "item_<position>" and loads the photo with
 * Picasso.
 */
package com.alralix.alralix.activity.selectLooks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.alralix.alralix.R
import com.alralix.alralix.model.Look
import com.squareup.picasso.Picasso

class RVselectLooks(val context: Context, private val rVcallback: RVcallback,val list: List<Look>) :
    RecyclerView.Adapter<RVselectLooks.PersonViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.activity_select_looks_rv_item, parent, false)
        return PersonViewHolder(view, rVcallback)
    }

    override fun onBindViewHolder(holder: PersonViewHolder, position: Int) {
        holder.init(position, list[position])

    }

    override fun getItemCount() = list.size

    class PersonViewHolder(
        itemView: View,
        private val rVcallback: RVcallback
    ) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.imgPhotoItem)
        var imageView: ImageView? = null

        @BindView(R.id.checkboxPhoto)
        var checkBox : CheckBox? = null

        private var check: Boolean = false
        private var mPos: Int = 0


        init {
            ButterKnife.bind(this, itemView)
        }

        /**
         * The listener is set before isChecked is restored, so restoring a checked state re-adds
         * the same key, which the activity's addMapItem ignores. Restoring an unchecked state
         * deletes a key that is absent, which does nothing.
         */
        fun init(pos: Int, look:Look) {
            mPos = pos

            // selections are keyed by adapter position
            checkBox!!.setOnCheckedChangeListener { buttonView, ischecked ->
                    check = ischecked
                    if(check){
                        // A Look without an id is never recorded, even while its box shows as
                        // checked.
                        look.id?.let { rVcallback.addMapItem("item_"+mPos, it) }
                    } else {
                        rVcallback.deleteMapItem("item_"+mPos)
                    }
            }
            // A reused holder shows whether its own position is selected.
            checkBox!!.isChecked = rVcallback.isMapItem("item_$pos")

            // photoPath is loaded as a local file. photo_loading shows while it loads and
            // photo_error shows if loading fails.
            Picasso.get()
                .load("file://" + look.photoPath)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.photo_loading)
                .error(R.drawable.photo_error)
                .into(imageView)

        }

        @OnClick(R.id.imgPhotoItem)
        fun click(){

        }

    }
}
