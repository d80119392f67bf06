/*
 * Adapter that shows each image path as a 200x200 center-cropped thumbnail and reports taps. Each
 * view holder copies the adapter's callback when it is created. onBindViewHolder passes the
 * position and path to the holder's init, which loads the file with Picasso. The ButterKnife-bound
 * click sends the stored path to selectImage. onDestroy clears only the adapter's own reference,
 * so holders created earlier keep theirs.
 */
package com.alralix.alralix.fragments.addItem.galleryFragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.alralix.alralix.R
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso

class RVAdapterGallery(
    private val list: List<String>,
    private var galleryFragmentView: GalleryFragmentView?
) : RecyclerView.Adapter<RVAdapterGallery.PersonViewHolder>() {
    fun onDestroy() {
        galleryFragmentView = null
    }

    class PersonViewHolder(itemView: View, galleryFragmentView: GalleryFragmentView?) :
        RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.imgGallery)
        @JvmField
        var imageView: ImageView? = null
        private var mPos = 0
        private var galleryFragmentView: GalleryFragmentView? = galleryFragmentView
        private var mLook: String? = null
        /**
         * Runs on every bind, so a recycled holder replaces mLook before a later click reads it.
         */
        fun init(pos: Int, look: String) {
            mPos = pos
            mLook = look
            Picasso.get()
                .load(
                    "file://$mLook"
                )
                .resize(
                    200,
                    200
                ).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).centerCrop()
                .placeholder(R.drawable.photo_loading)
                .error(R.drawable.photo_error).into(
                    imageView
                )
        }

        @OnClick(R.id.imgGallery)
        fun click() {
            galleryFragmentView?.selectImage(mLook)
        }

        /**
         * The binding sets imageView and the click listener as soon as the holder is built.
         */
        init {
            ButterKnife.bind(this, itemView)
        }
    }



    /**
     * The view type i is ignored, so every cell uses the same layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): PersonViewHolder {
        return PersonViewHolder(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.fragment_gallery_item,
                viewGroup,
                false
            ),
            galleryFragmentView
        )
    }

    override fun onBindViewHolder(personViewHolder: PersonViewHolder, i: Int) {
        // list[i] is the MediaStore path for position i.
        personViewHolder.init(i, list[i])
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
