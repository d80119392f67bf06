/*
 * Shows a dialog listing the clothes categories held by DataController and marks the row whose id
 * was passed to newInstance with a check image. newInstance stores the id in the arguments bundle,
 * onCreate reads it back, and onCreateDialog builds the list and calls updateUI, which attaches or
 * refreshes the adapter. Each view holder compares its category id with that selected id to show
 * or hide the check mark. Tapping a row passes the row's category id to the hosting
 * AddClothesActivity through onCategorySelected. Both dialog buttons have empty handlers, so they
 * only close the dialog.
 */
package com.alralix.alralix.fragments.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alralix.alralix.R
import com.alralix.alralix.activity.AddClothesActivity
import com.alralix.alralix.database.DataController
import com.solveren.story.model.ClothesCategory

private const val CLOTHES_CATEGORY_ID = "categoryId"

class ClothesCategoryDialogFragment : DialogFragment() {

    private var mRecyclerView: RecyclerView? = null
    private var mAdapter: ClothesCategoryAdapter? = null
    private var dataController: DataController? = null
    /**
     * Set to null in onCreate when the fragment has no arguments bundle; Bundle.getInt gives 0
     * when the key is absent.
     */
    private var mCategoryId: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mCategoryId = arguments?.getInt(CLOTHES_CATEGORY_ID)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val positiveBtnText = getText(R.string.choose_category_positive_btn) as String
        val negativeBtnText = getText(R.string.choose_category_negative_btn) as String

        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getText(R.string.choose_category))

        val inflater = activity?.layoutInflater
        val dialogLayout = inflater?.inflate(R.layout.clothes_category_dialog_custom_view, null)

        // The cast throws if the layout lacks this RecyclerView id, so dialog creation fails
        // rather than showing an empty dialog.
        mRecyclerView = dialogLayout?.findViewById<RecyclerView>(R.id.clothes_category_dialog_recycler_view) as RecyclerView
        mRecyclerView?.layoutManager = LinearLayoutManager(activity)
        // A cache size of zero keeps no off-screen rows in the view cache, so every row that
        // scrolls back into view is rebound through onBindViewHolder.
        mRecyclerView?.setItemViewCacheSize(0)
        dataController = DataController.getDataController()
        // updateUI reads both mRecyclerView and dataController, so it must run after both are
        // assigned.
        updateUI()

        builder.setView(dialogLayout)
        builder.setPositiveButton(positiveBtnText) { _, _ ->

        }
        builder.setNegativeButton(negativeBtnText) { _, _ ->

        }
        return builder.create()
    }

    companion object {

        fun newInstance(categoryId: Int): ClothesCategoryDialogFragment {
            val fragment = ClothesCategoryDialogFragment()

            val args = Bundle()
            args.putInt(CLOTHES_CATEGORY_ID, categoryId)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * The first call builds the adapter and attaches it; later calls swap in the current list and
     * redraw every row.
     */
    private fun updateUI() {
        val clothesCategoryList = dataController?.clothesCategoryAdded
        if (mAdapter == null) {
            // If either the selected id or the category list is null, mAdapter stays null and the
            // RecyclerView gets no adapter, so the list shows nothing.
            mAdapter = mCategoryId?.let {
                clothesCategoryList?.let { categoryList ->
                    ClothesCategoryAdapter(categoryList, it, this)
                }
            }
            mRecyclerView!!.adapter = mAdapter
        } else {
            if (clothesCategoryList != null) {
                // A null list keeps the previous one, but the notify below still runs.
                mAdapter?.setCategoryList(clothesCategoryList)
            }
            mAdapter?.notifyDataSetChanged()
        }
    }


    /**
     * Binds one category row and reports taps on it; mCategoryId is the dialog's selected id,
     * shared by every holder.
     */
    class CategoriesViewHolder(itemView: View, val mCategoryId: Int, val fragment: ClothesCategoryDialogFragment) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        private var mImageCategory: ImageView = itemView.findViewById(R.id.clothes_category_dialog_item_image)
        private var mTextCategory: TextView = itemView.findViewById(R.id.clothes_category_dialog_item_text)
        private var mCheckCategory: ImageView = itemView.findViewById(R.id.clothes_category_dialog_item_check)

        private var mCategory: ClothesCategory? = null
        private var mCategoryIdHolder: Int? = 0

        init {
            itemView.setOnClickListener(this)

        }

        fun bindCategory(category: ClothesCategory) {
            mCategory = category
            val imageResource = category.imageResourseId
            if (imageResource != null) {
                mImageCategory.setImageResource(imageResource)
            }
            mTextCategory.text = category.nameOfCategory
            mCategoryIdHolder = category.id
            // With a selected id of 3, a category with id 3 shows the check, while id 5 or a null
            // id hides it; both branches set visibility because a reused holder may still show the
            // previous row's state.
            if (mCategoryIdHolder == null || mCategoryIdHolder != mCategoryId) {
                mCheckCategory.visibility = View.GONE
            } else {
                mCheckCategory.visibility = View.VISIBLE
            }

        }

        /**
         * A tap before any category is bound, or on a category with a null id, does nothing.
         */
        override fun onClick(v: View?) {
            val categoryId = mCategory?.id
            if (categoryId != null) {
                // The host activity must be an AddClothesActivity, otherwise this cast throws on
                // tap.
                val activity = fragment.activity as AddClothesActivity
                activity.onCategorySelected(categoryId)
            }
        }
    }


    class ClothesCategoryAdapter(private var categories: List<ClothesCategory>, val mCategoryId: Int, val fragment: ClothesCategoryDialogFragment) : RecyclerView.Adapter<CategoriesViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoriesViewHolder {
            val layoutInflater = LayoutInflater.from(fragment.requireContext())
            val view = layoutInflater.inflate(R.layout.clothes_category_dialog_item, parent, false)
            return CategoriesViewHolder(view, mCategoryId, fragment)
        }

        override fun onBindViewHolder(holder: CategoriesViewHolder, position: Int) {
            val category = categories[position]
            holder.bindCategory(category)
        }

        override fun getItemCount(): Int {
            return categories.size
        }

        /**
         * Only replaces the list; the caller must trigger a redraw, as updateUI does with
         * notifyDataSetChanged.
         */
        fun setCategoryList(categoryList: List<ClothesCategory>) {
            categories = categoryList
        }
    }


}
