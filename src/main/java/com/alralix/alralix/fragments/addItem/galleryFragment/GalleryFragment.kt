/*
 * Shows the device's images in a four-column grid and sends the tapped image path on to
 * RemoverBackgroundActivity. onCreateView binds the toolbar and RecyclerView. onViewCreated sets
 * up the grid and asks a PhotoController to load the paths, and that controller calls
 * photoListCallback on this fragment. The adapter built there calls selectImage when an image is
 * tapped. The isItem flag decides the next step: either start the activity and finish the host, or
 * launch it through the host AddItemPreload's resultLauncher. onDestroyView unbinds the views and
 * clears the adapter's callback.
 */
package com.alralix.alralix.fragments.addItem.galleryFragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.alralix.alralix.R
import com.alralix.alralix.activity.addItemPreload.AddItemPreload
import com.alralix.alralix.activity.addItemPreload.AddItemPreloadView
import com.alralix.alralix.activity.removerBackground.RemoverBackgroundActivity

/**
 * actionCode defaults to 115 and is sent as the "updatePhoto" extra only in the non-item branch of
 * selectImage.
 */
class GalleryFragment(private val actionCode: Int = 115) : Fragment(), GalleryFragmentView {


    @BindView(R.id.rvGallery)
    @JvmField
    var rv: RecyclerView? = null
    private var adapterGallery: RVAdapterGallery? = null

    @BindView(R.id.toolbar)
    @JvmField
    var toolbar: Toolbar? = null
    private var mAddItemPreloadView: AddItemPreloadView? = null
    private var unbinder: Unbinder? = null
    /**
     * catId and isItem are read here only by selectImage, so they must be set before an image is
     * tapped.
     */
    var catId = 0
    var isItem = false
    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val ret = inflater.inflate(R.layout.fragment_gallery, container, false)
        // The returned Unbinder is kept so onDestroyView can clear the bound rv and toolbar
        // fields.
        unbinder = ButterKnife.bind(this, ret)
        return ret
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        rv?.setHasFixedSize(true)
        rv?.setItemViewCacheSize(20)
        // Four cells per row.
        val llm = GridLayoutManager(context, 4)
        rv?.layoutManager = llm
        toolbar?.setNavigationOnClickListener(View.OnClickListener { activity?.onBackPressed() })
        // getPhoto queries on the calling thread, which is the main thread here, and calls
        // photoListCallback before it returns.
        PhotoController(this).getPhoto(requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // unbind nulls rv and toolbar, and the adapter's onDestroy drops its reference to this
        // fragment.
        unbinder?.unbind()
        if (adapterGallery != null)
            adapterGallery?.onDestroy()
    }

    fun setmAddItemPreloadView(mAddItemPreloadView: AddItemPreloadView?) {
        this.mAddItemPreloadView = mAddItemPreloadView
    }

    override fun photoListCallback(list: List<String>?) {
        // A null list leaves adapterGallery null, so the grid shows no items.
        adapterGallery = list?.let { RVAdapterGallery(it, this) }
        // When called from onViewCreated this is already the UI thread, and runOnUiThread then
        // runs the block at once.
        requireActivity().runOnUiThread { rv?.adapter = adapterGallery }
    }

    override fun selectImage(path: String?) {
        // Non-item path: start the activity with actionCode and the category, then finish the host
        // activity.
        if (!isItem) {
            val intent = Intent(context, RemoverBackgroundActivity::class.java)
            intent.putExtra("updatePhoto", actionCode )
            intent.putExtra("extra_category_id", catId)
            intent.putExtra("extra_photo_uri", path)
            intent.putExtra("extra_item", false)
            startActivity(intent)
            activity?.finish()
        } else {
            // Item path: the result returns through AddItemPreload's resultLauncher, and the cast
            // throws ClassCastException if the host is any other activity.
            val intent = Intent(context, RemoverBackgroundActivity::class.java)
            intent.putExtra("extra_category_id", catId)
            intent.putExtra("extra_photo_uri", path)
            intent.putExtra("extra_item", true)
            (activity as AddItemPreload).resultLauncher.launch(intent)
        }
    }

    companion object {
        private const val TAG = "GalleryFragment"
    }
}
