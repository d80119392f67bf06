/*
 * Shows a list of Clothes as selectable photo tiles and keeps the selection in a map behind
 * AEBASelectClothesI, not in the adapter. Each row's key is "item_" followed by its position, and
 * the value stored on check is the Clothes id as text. Because of this, the selection follows the
 * position in list, not the item. On each bind the holder reads the map to set its check box, then
 * attaches a listener that adds or deletes its key.
 */
package com.alralix.alralix.activity.addEditBaggage

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.alralix.alralix.R
import com.alralix.alralix.model.Clothes
import com.squareup.picasso.Picasso

class RVAdapterSelectClothes(val list: List<Clothes>, private val aebaSelectClothesI: AEBASelectClothesI) : RecyclerView.Adapter<RVAdapterSelectClothes.PersonViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.activity_aeb_page2_rv_item, parent, false)
        return PersonViewHolder(itemView, aebaSelectClothesI)
    }

    override fun onBindViewHolder(holder: PersonViewHolder, position: Int) {
        holder.init(position, list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class PersonViewHolder(itemView: View, private val aebaSelectClothesI: AEBASelectClothesI) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        @BindView(R.id.addEditBaggageImgClothes)
        var img: ImageView? = null
        @JvmField
        @BindView(R.id.addEditBaggageCbClothes)
        var cb: CheckBox? = null
        private var mBaggage: Clothes? = null
        private var check = false
        fun init(pos: Int, baggage: Clothes) {
            Log.e("Test", "BIND")
            mBaggage = baggage
            // The box shows whether this position is selected, with no listener of an earlier
            // binding attached.
            cb!!.setOnCheckedChangeListener(null)
            // Position 3 is looked up as "item_3"; the box shows checked only if that key is in
            // the map.
            cb!!.isChecked = aebaSelectClothesI.isMapItem("item_" + pos)
            cb!!.setOnCheckedChangeListener { buttonView, isChecked ->
                check = isChecked
                if (isChecked) {
                    // For a Clothes with id 12 at position 3 this stores "item_3" mapped to "12".
                    aebaSelectClothesI.addMapItem("item_" + pos, "" + baggage.id)
                } else {
                    // Unchecking removes the key, so the map holds only positions that are
                    // checked.
                    aebaSelectClothesI.deleteMapItem("item_" + pos)
                }
            }
            Picasso.get()
                    .load("file://" + baggage.photoPath)
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.photo_loading)
                    .error(R.drawable.photo_error)
                    .into(img)
        }

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
