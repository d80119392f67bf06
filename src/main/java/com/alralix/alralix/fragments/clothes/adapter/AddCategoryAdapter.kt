/*
 * Lists clothes categories with an icon, name and lock badge; each holder reads how many
 * categories were already added and whether a purchase was made, locks rows beyond the free limit,
 * and reports any row tap, locked or not, to onCategoryClick with the category and its position.
 * setClothesCategoryList swaps the list that binding and counting read from.
 */
package com.alralix.alralix.fragments.clothes.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alralix.alralix.R
import com.alralix.alralix.ecosystem.PreferencesHelper
import com.alralix.alralix.utils.SharedPreferencesController
import com.solveren.story.model.ClothesCategory

class AddCategoryAdapter(
    categories: List<ClothesCategory>,
    private val context: Context,
    private val spc: SharedPreferencesController,
    private val onCategoryClick: (ClothesCategory, Int) -> Unit
) : RecyclerView.Adapter<AddCategoryAdapter.AddCategoryViewHolder>() {

    private var mCategoryList: List<ClothesCategory> = ArrayList()

    init {
        mCategoryList = categories
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddCategoryViewHolder {
        val layoutIdForListItem = R.layout.clothes_category_item_view
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(layoutIdForListItem, parent, false)
        val preferencesHelper = PreferencesHelper.newInstance(context)
        // isPurchase must be non-null here, or the !! throws when a holder is created.
        val status = preferencesHelper.isPurchase!!

        return AddCategoryViewHolder(view, status, spc)
    }

    override fun onBindViewHolder(holder: AddCategoryViewHolder, position: Int) {
        val category = mCategoryList[position]
        holder.bindCategory(category, position)
    }

    override fun getItemCount(): Int {
        return mCategoryList.size
    }

    /**
     * Only replaces the reference; the RecyclerView shows the new list after the caller notifies
     * the adapter.
     */
    fun setClothesCategoryList(clothesCategoryList: List<ClothesCategory>) {
        mCategoryList = clothesCategoryList
    }

    inner class AddCategoryViewHolder(
        itemView: View,
        private val status: Boolean,
        private val spc: SharedPreferencesController
    ) : RecyclerView.ViewHolder(itemView) {
        private var mClothesCategory: ClothesCategory? = null

        private val mImageView: ImageView = itemView.findViewById(R.id.clothes_category_image)
        private val imageLock: ImageView = itemView.findViewById(R.id.lock)
        private val mTextView: TextView = itemView.findViewById(R.id.clothes_category_text)


        fun bindCategory(category: ClothesCategory, position: Int) {
            val number = spc.getNumberAddedCategory()
            // With no stored count bindCategory returns early, so the holder gets no text, image,
            // lock state or click listener for this bind.
            if (number != null)
                number.toInt()
            else return
            val statusOfPurchase = PreferencesHelper.newInstance(context).isPurchase!!
            // Without a purchase, categories past the free limit are shown locked
            if ((!statusOfPurchase) && (number + position) > 2) {
                category.imageResourseId?.let { mImageView.setImageResource(it) }
                mClothesCategory = category
                mTextView.text = category.nameOfCategory
                imageLock.visibility = View.VISIBLE
            } else {
                mClothesCategory = category
                category.imageResourseId?.let { mImageView.setImageResource(it) }
                mTextView.text = category.nameOfCategory
                imageLock.visibility = View.GONE
            }


            // Set on every completed bind, replacing the listener from the previous item this
            // holder showed.
            itemView.setOnClickListener { onCategoryClick(category, position) }
        }
    }
}
