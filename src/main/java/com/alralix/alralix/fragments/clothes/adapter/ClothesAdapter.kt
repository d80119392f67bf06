/*
 * Shows clothes photos as image tiles in a RecyclerView and hands the tapped Clothes to
 * onClotheClick; setClothesList swaps the backing list.
 */
package com.alralix.alralix.fragments.clothes.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alralix.alralix.R
import com.alralix.alralix.model.Clothes
import com.squareup.picasso.Picasso

class ClothesAdapter(
    clothes: List<Clothes>,
    private val onClotheClick: (Clothes) -> Unit
) : RecyclerView.Adapter<ClothesAdapter.ClothesViewHolder>() {
        private var mClothesList: List<Clothes>

        init {
            mClothesList = clothes
            // Logs the initial item count under the ClothesFragment tag.
            Log.d("ClothesFragment", "mClothesList ${clothes.size}")
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClothesAdapter.ClothesViewHolder {
            val layoutIdForListItem = R.layout.clothes_item_view
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(layoutIdForListItem, parent, false)
            return ClothesViewHolder(view)
        }

        override fun onBindViewHolder(holder: ClothesAdapter.ClothesViewHolder, position: Int) {
            val clothes = mClothesList[position]
            holder.bindClothes(clothes)
        }

        override fun getItemCount() = mClothesList.size

        /**
         * Only replaces the list; the caller must notify the adapter before the RecyclerView
         * redraws.
         */
        fun setClothesList(clothesList: List<Clothes>) {
            mClothesList = clothesList
        }

    inner class ClothesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: ImageView = itemView.findViewById<View>(R.id.clothes_item_image) as ImageView

        fun bindClothes(clothes: Clothes) {

            // photoPath is treated as a local file path; the placeholder shows while Picasso loads
            // and the error drawable if the file cannot be decoded.
            Picasso.get().load("file://" + clothes.photoPath)
                .placeholder(R.drawable.photo_loading)
                .error(R.drawable.photo_error)
                .into(imageView)

            // Each bind replaces the click listener, so a recycled holder reports its current
            // item.
            itemView.setOnClickListener { onClotheClick(clothes) }
        }
    }
}
