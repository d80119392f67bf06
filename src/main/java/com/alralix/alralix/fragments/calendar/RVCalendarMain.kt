/*
 * Displays looks as photo tiles: onCreateViewHolder inflates an item and hands it the RvMain
 * callback, onBindViewHolder passes the position and look to the holder, and a tap on the holder's
 * text view asks that callback to delete the look at the stored position.
 */
package com.alralix.alralix.fragments.calendar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.alralix.alralix.R
import com.alralix.alralix.model.Look
import com.squareup.picasso.Picasso

class RVCalendarMain(private val list: List<Look?>?, private val rvMain: RvMain?) : RecyclerView.Adapter<RVCalendarMain.PersonViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.fragment_calendar_rvmain_item, parent, false)

        return PersonViewHolder(v, rvMain)
    }

    override fun onBindViewHolder(holder: PersonViewHolder, position: Int) {
        // Both the list and the look at this position must be non-null, or the !! throws.
        holder.init(position, list!![position]!!)
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    class PersonViewHolder(itemView: View, private val rvMain: RvMain?) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.imgCalendarMain)
        @JvmField
        var imageView: ImageView? = null
        @BindView(R.id.tvCalendarMain)
        @JvmField
        var checkBox: TextView? = null

        private var mLook: Look? = null
        private var mPos: Int = 0

        init {
            ButterKnife.bind(this, itemView)
        }

        fun init(pos: Int, look: Look) {
            // The position is saved at bind time and is what click() later passes to deleteLook.
            mPos = pos
            mLook = look
            // photoPath is loaded as a local file; fit() and centerCrop() scale it to the
            // ImageView, with the placeholder shown while loading and the error drawable on
            // failure.
            Picasso.get()
                    .load("file://${look.photoPath}")
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.photo_loading)
                    .error(R.drawable.photo_error)
                    .into(imageView)
        }

        @OnClick(R.id.tvCalendarMain)
        fun click() {
            // With no RvMain the tap does nothing.
            rvMain?.deleteLook(mPos)
        }
    }
}
