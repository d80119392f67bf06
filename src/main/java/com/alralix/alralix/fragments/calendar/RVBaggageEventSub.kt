/*
 * Shows one baggage's clothes as photo tiles in a horizontal list and reports taps back to its
 * owner. Each holder stores its Clothes and its adapter position. A tap on the text view sends the
 * clothes id and that position to RvBaggageSub.deleteBaggageItem, which edits the id strings and
 * replaces this adapter.
 */
package com.alralix.alralix.fragments.calendar

import android.util.Log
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
import com.alralix.alralix.model.Clothes
import com.squareup.picasso.Picasso

class RVBaggageEventSub(private val list: List<Clothes>?, private val rvBaggageSub: RvBaggageSub?) :
        RecyclerView.Adapter<RVBaggageEventSub.PersonViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_calendar_rvmain_item, parent, false)
        return PersonViewHolder(view, rvBaggageSub)
    }

    override fun onBindViewHolder(holder: PersonViewHolder, position: Int) {
        // The list must be non-null here and in getItemCount; position doubles as the index the
        // owner removes from its id strings.
        holder.init(position, list!![position])
    }

    override fun getItemCount(): Int {
        return list!!.size
    }

    class PersonViewHolder(itemView: View, private val rvBaggageSub: RvBaggageSub?) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        @BindView(R.id.imgCalendarMain)
        var imageView: ImageView? = null
        @JvmField
        @BindView(R.id.tvCalendarMain)
        var checkBox: TextView? = null

        private var mLook: Clothes? = null
        private var mPos: Int = 0

        init {
            ButterKnife.bind(this, itemView)
        }

        fun init(pos: Int, look: Clothes) {
            mPos = pos
            mLook = look
            Log.d("RVBaggageEventSub", "path = " + look.photoPath)
            Picasso.get().load("file://" + look.photoPath)
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.photo_loading)
                    .error(R.drawable.photo_error)
                    .into(imageView)
        }

        @OnClick(R.id.tvCalendarMain)
        fun click() {
            // mPos is the position from the last bind and is not re-read at tap time.
            mLook?.id?.let { rvBaggageSub?.deleteBaggageItem(it, mPos) }
        }
    }
}
