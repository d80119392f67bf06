/*
 * Shows a dialog listing the look categories from DataController, with a check mark on the
 * currently chosen one, and passes a tapped category's id back to the hosting activity.
 * newInstance puts the chosen id into the fragment arguments, onCreate reads them back, and
 * onCreateDialog builds the list and fills it through updateUI. The adapter hands the chosen id
 * and the activity to each view holder. Each holder compares its own category id with the chosen
 * one and, on a tap, calls onCategorySelected on AddLookActivity or DetailLooks, whichever hosts
 * the dialog.
 */
package com.alralix.alralix.fragments.dialogs

import android.app.Activity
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
import com.alralix.alralix.activity.AddLookActivity
import com.alralix.alralix.activity.detal.DetailLooks
import com.alralix.alralix.database.DataController
import com.solveren.story.model.LookCategory

class LooksCategoryDialogFragment : DialogFragment() {
    private var mRecyclerView: RecyclerView? = null
    private var dataController: DataController? = null
    private var mAdapter : LooksCategoryAdapter? = null
    /**
     * Nullable because onCreate assigns it through arguments?, which yields null when the fragment
     * has no arguments.
     */
    private var mCategoryId: Int? = 0
    private var seasonType: Int? = 0

    companion object {
        fun newInstance(categoryId: Int,
                        seasonType: Int
        ): LooksCategoryDialogFragment {
            val fragment = LooksCategoryDialogFragment()
            val args = Bundle()

            args.putInt("categoryId", categoryId)
            args.putInt("seasonType", seasonType)
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 when the key is absent, so a fragment built without newInstance marks
        // only a category whose id is 0.
        mCategoryId = arguments?.getInt("categoryId")
        seasonType = arguments?.getInt("seasonType")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())

        builder.setTitle(getText(R.string.choose_category))

        val inflater = getActivity()?.getLayoutInflater()
        // Inflated with no parent because the AlertDialog attaches the view itself through setView
        // below.
        val dialogView = inflater?.inflate(R.layout.clothes_category_dialog_custom_view, null)

        mRecyclerView = dialogView?.findViewById<RecyclerView>(R.id.clothes_category_dialog_recycler_view)
        mRecyclerView?.layoutManager = LinearLayoutManager(getActivity())
        // With a cache size of 0, rows scrolled off screen go to the recycled pool and are bound
        // again when they return.
        mRecyclerView?.setItemViewCacheSize(0)
        dataController = DataController.getDataController()
        // Must run after dataController is assigned, or the category list is null and no adapter
        // is created.
        updateUI()
        builder.setView(dialogView)

        val categoryDialog: Dialog = builder.create()

        return categoryDialog
    }

    private fun updateUI(){
        val categories = dataController?.getLooksCategoryAdded()
        // The adapter is built only when the categories, the chosen id and the activity are all
        // non-null; if any is null, mAdapter stays null and the list shows nothing.
        if (mAdapter == null){
            mAdapter = categories?.let { mCategoryId?.let { it1 -> getActivity()?.let { it2 ->
                LooksCategoryAdapter(it,
                    it1, it2
                )
            } } }
            mRecyclerView?.setAdapter(mAdapter)
        } else {
            if (categories != null) {
                // On later calls the existing adapter gets the new list, and every row is redrawn.
                mAdapter?.setCategoryList(categories)
            }
            mAdapter?.notifyDataSetChanged()
        }
    }

    class LooksCategoryAdapter(categories: List<LookCategory>,
                               categoryId: Int,
                               activity: Activity
    ): RecyclerView.Adapter<CategoriesViewHolder>() {
        private var mCategoryList: List<LookCategory>
        private var mCategoryId: Int
        private val activity: Activity
        init {
            mCategoryList = categories
            mCategoryId = categoryId
            this.activity = activity
        }

        fun getActivity(): Activity {
            return activity
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoriesViewHolder {
            val view = LayoutInflater.from(this.activity).inflate(R.layout.clothes_category_dialog_item, parent, false)
            return CategoriesViewHolder(view, mCategoryId, activity)
        }

        override fun onBindViewHolder(holder: CategoriesViewHolder, position: Int) {
            val category = mCategoryList.get(position)
            holder.bindCategory(category)
        }

        override fun getItemCount(): Int {
            return mCategoryList.size
        }

        /**
         * Only swaps the list; the caller must notify the adapter, as updateUI does.
         */
        fun setCategoryList(categoryList: List<LookCategory>) {
            mCategoryList = categoryList
        }
    }

    class CategoriesViewHolder(itemView: View,
                               mCategoryId_:Int,
                               activity: Activity
    ): RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private var mImageCategory: ImageView
        private var mTextCategory: TextView
        private var mCheckCategory: ImageView

        /**
         * Set on every bind, so a reused holder's click reports the category it currently shows,
         * not the first one it was bound to.
         */
        private var mCategory: LookCategory? = null
        private var mCategoryIdHolder: Int? = 0
        private var mCategoryId: Int? = 0

        private val activity: Activity
        init {
            mImageCategory = itemView.findViewById(R.id.clothes_category_dialog_item_image)
            mTextCategory = itemView.findViewById(R.id.clothes_category_dialog_item_text)
            mCheckCategory = itemView.findViewById(R.id.clothes_category_dialog_item_check)
            mCategoryId = mCategoryId_
            this.activity = activity
            itemView.setOnClickListener(this)
        }

        fun getActivity(): Activity {
            return activity
        }

        fun bindCategory(category: LookCategory) {
            this.mCategory = category
            // When this id is null, setImageResource is skipped and the ImageView keeps the image
            // from its previous binding.
            val imageResourceId = category.imageResourseId
            if (imageResourceId != null) {
                mImageCategory.setImageResource(imageResourceId)
            }
            mTextCategory.text = category.nameOfCategory
            mCategoryIdHolder = category.id
            // For example, with a chosen id of 3, a category with id 3 shows the check and one
            // with id 5 hides it with GONE.
            if(mCategoryIdHolder != null && mCategoryIdHolder == mCategoryId) {
                mCheckCategory.visibility = View.VISIBLE
            } else {
                mCheckCategory.visibility = View.GONE
            }
        }

        override fun onClick(view: View?) {
            // Nothing happens if the host is some other activity or the bound category has no id.
            if (getActivity() is AddLookActivity) {
                mCategory?.let {
                    it.id?.let {
                        (getActivity() as AddLookActivity).onCategorySelected(it)
                    }
                }
            } else if (getActivity() is DetailLooks) {
                mCategory?.let {
                    it.id?.let {
                        (getActivity() as DetailLooks).onCategorySelected(it)
                    }
                }
            }
        }
    }
}
