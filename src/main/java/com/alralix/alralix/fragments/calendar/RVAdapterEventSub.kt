/*
 * Shows the looks of one calendar event as a list of photo cells. Each holder loads its look's
 * photo from a local file path with Picasso. A tap on the cell's text view passes the look's id to
 * the RvEventSub given to the adapter, which removes that id from the event.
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
import com.alralix.alralix.model.Look
import com.squareup.picasso.Picasso

class RVAdapterEventSub(
    private val list: List<Look>,
    private val rvEventSub: RvEventSub?
) : RecyclerView.Adapter<RVAdapterEventSub.PersonViewHolder>() {
    init {
        Log.d("RVAdapterEventSub", "listLooks = " + list.size)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PersonViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.fragment_calendar_rvmain_item,
            parent,
            false
        )
        return PersonViewHolder(v, rvEventSub)
    }

    override fun onBindViewHolder(holder: PersonViewHolder, position: Int) {
        holder.init(position, list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class PersonViewHolder(itemView: View?, private val mRvEventSub: RvEventSub?) :
        RecyclerView.ViewHolder(itemView!!) {
        @JvmField
        @BindView(R.id.imgCalendarMain)
        var imageView: ImageView? = null

        @JvmField
        @BindView(R.id.tvCalendarMain)
        var checkBox: TextView? = null

        private var mPos: Int = 0
        private var mLook: Look? = null

        init {
            ButterKnife.bind(this, itemView!!)
        }

        fun init(pos: Int, look: Look) {
            mPos = pos
            mLook = look
            Log.d("RVAdapterEventSub", "path = " + look.photoPath)
            Picasso.get().load("file://" + look.photoPath)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.photo_loading)
                .error(R.drawable.photo_error)
                .into(imageView)
        }

        @OnClick(R.id.tvCalendarMain)
        fun click() {
            // Nothing happens when the look, its id or the listener is null.
            mLook?.id?.let { mRvEventSub?.deleteLook(it) }
        }


    }
}
