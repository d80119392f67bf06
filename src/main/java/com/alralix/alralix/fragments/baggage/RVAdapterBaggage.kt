/*
 * Adapts a list of possibly null Baggage entries to rows that show a name and a date. Each
 * PersonViewHolder is bound by ButterKnife when it is created and filled in init on every bind. It
 * forwards taps to the BaggageView it was given.
 */
package com.alralix.alralix.fragments.baggage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.alralix.alralix.R
import com.alralix.alralix.model.Baggage
import java.text.SimpleDateFormat
import java.util.Locale

class RVAdapterBaggage (private val list: List<Baggage?>?, private val baggageView: BaggageView):
    RecyclerView.Adapter<RVAdapterBaggage.PersonViewHolder>() {

    class PersonViewHolder(
        itemView: View,
        private val baggageView: BaggageView?
    ) :
        RecyclerView.ViewHolder(itemView) {
        @JvmField
        @BindView(R.id.baggageItemTv1)
        var name: TextView? = null

        @JvmField
        @BindView(R.id.baggageItemTv2)
        var date: TextView? = null

        @JvmField
        @BindView(R.id.baggageItemTv3)
        var count: TextView? = null

        /**
         * Holds the record currently shown, so click() reports the id of whatever this recycled
         * holder last displayed.
         */
        private var mBaggage: Baggage? = null

        init {
            ButterKnife.bind(this, itemView)
        }

        fun init(baggage: Baggage?) {
            var dateStr: String? = null
            mBaggage = baggage
            val formatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

            val date = mBaggage?.date
            // dateStr stays null when the record or its date is missing, which clears any text
            // left from a previous binding. Otherwise the date prints as a two-digit day and month
            // and a four-digit year, separated by slashes.
            if (mBaggage != null && date != null) {
                dateStr = formatter.format(date)
            }
            name?.text = mBaggage?.name
            this.date?.text = dateStr
        }

        @OnClick(R.id.baggageItemRv)
        fun click() {
            // Rows without an id ignore taps; a record with id 7 calls baggageClick(7).
            if (mBaggage?.id != null) {
                val id = mBaggage!!.id?.toInt()!!.toInt()
                baggageView?.baggageClick(id)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_baggage_rv_item, parent, false
            )
        return PersonViewHolder(view, baggageView)
    }

    override fun onBindViewHolder(holder: PersonViewHolder, position: Int) {
        holder.init(list!![position])

    }

    override fun getItemCount(): Int {
        // list must be non-null here; a null list throws as soon as RecyclerView asks for the
        // count.
        return list!!.size
    }
}
