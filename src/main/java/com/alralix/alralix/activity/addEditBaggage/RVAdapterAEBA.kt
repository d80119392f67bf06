/*
 * Shows a list of Clothes as photo tiles, each with a check box and a remove control, and reports
 * check changes and remove taps to an RVAdapterAEBAI. For each row the adapter gives the holder
 * its position, its Clothes and the strCheck entry at the same index. The holder loads the photo
 * from a local file path with Picasso and turns user actions into calls on the shared listener.
 */
package com.alralix.alralix.activity.addEditBaggage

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
import com.alralix.alralix.model.Clothes
import com.squareup.picasso.Picasso

class RVAdapterAEBA(private val list: List<Clothes>, private val strCheck: Array<String>, private val rvAdapterAEBAI: RVAdapterAEBAI) : RecyclerView.Adapter<RVAdapterAEBA.PersonViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.activity_aeb_page1_rv_item, parent, false)
        return PersonViewHolder(itemView, rvAdapterAEBAI)
    }

    override fun onBindViewHolder(holder: PersonViewHolder, position: Int) {
        // strCheck is read at the same index as list, so it needs at least list.size entries or
        // binding throws.
        holder.init(position, list[position], strCheck[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class PersonViewHolder(itemView: View, private val rvAdapterAEBAI: RVAdapterAEBAI) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        @BindView(R.id.addEditBaggageImgClothes1)
        var img: ImageView? = null

        @JvmField
        @BindView(R.id.addEditBaggageCbClothes1)
        var cb: CheckBox? = null
        /**
         * These hold what the last init bound, so a remove tap reports the row currently shown by
         * this holder.
         */
        private var mBaggage: Clothes? = null
        private var mPos = 0

        @OnClick(R.id.addEditBaggageTvClothes1)
        fun clickRemove() {
            // Nothing is reported until init has bound a Clothes whose id is set; the id goes
            // through toInt and is sent with the stored position.
            if (mBaggage != null && mBaggage!!.id != null) {
                val id = mBaggage!!.id!!.toInt()
                rvAdapterAEBAI.clickRemoveClothe(id, mPos)
            }
        }

        fun init(pos: Int, baggage: Clothes, str: String) {
            mPos = pos
            // A recycled holder still carries the listener of its previous position
            cb!!.setOnCheckedChangeListener(null)
            // Only the exact string "1" checks the box; any other value leaves it unchecked.
            cb!!.isChecked = str == "1"
            // The listener captures pos, so clickCheck receives the row position in its id
            // parameter, not the Clothes id.
            cb!!.setOnCheckedChangeListener { buttonView, isChecked -> rvAdapterAEBAI.clickCheck(pos, isChecked) }
            mBaggage = baggage
            Picasso.get()
                    .load("file://" + baggage.photoPath)
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.photo_loading)
                    .error(R.drawable.photo_error)
                    .into(img)
        }

        /**
         * Fills img and cb from itemView before any init call, which dereferences cb with !!.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
