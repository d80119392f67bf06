/*
 * Shows each Baggage as a row with an editable name and a horizontal nested list of its clothes,
 * and keeps the row and the stored Baggage in step. RVBaggageEvent creates a PersonViewHolder per
 * row, and init stores the item and calls reload. reload parses the semicolon-separated allId,
 * loads the matching Clothes from the shared DataController and hands them to a new
 * RVBaggageEventSub. Name edits and clothes removals save the changed Baggage through editBaggage.
 * Add and delete requests go out to the RvBaggage callback.
 */
package com.alralix.alralix.fragments.calendar

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.alralix.alralix.R
import com.alralix.alralix.database.DataController
import com.alralix.alralix.model.Baggage
import com.alralix.alralix.model.Clothes

class RVBaggageEvent(private val list: List<Baggage>, private val context: Context, private val mRvBaggage: RvBaggage?) :
        RecyclerView.Adapter<RVBaggageEvent.PersonViewHolder>() {

    /**
     * Fetched once per adapter and handed to every holder, so all rows read and save through the
     * same controller.
     */
    private val mDataController = DataController.getDataController()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PersonViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_calendar_rvevent_item, parent, false)
        return PersonViewHolder(view, mDataController, context, mRvBaggage)
    }

    override fun onBindViewHolder(holder: PersonViewHolder, position: Int) {
        // The holder keeps a reference to this list element, so later edits in the row change the
        // same Baggage object the list holds.
        holder.init(position, list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Acts as the RvBaggageSub for its own nested adapter, so a tap on a clothes entry comes back
     * to deleteBaggageItem here.
     */
    class PersonViewHolder(itemView: View, val mDataController: DataController,
                           val context: Context, private val mRvBaggage: RvBaggage?) : RecyclerView.ViewHolder(itemView), RvBaggageSub {
        @JvmField
        @BindView(R.id.event_name)
        var etName: EditText? = null
        @JvmField
        @BindView(R.id.subRvEvent)
        var subRv: RecyclerView? = null
        @JvmField
        @BindView(R.id.add_subLook)
        var add: ImageView? = null
        @JvmField
        @BindView(R.id.btn_event)
        var imgBtn: ImageView? = null

        /**
         * Null until init runs; the watcher and the click handlers check for null and do nothing
         * before then.
         */
        private var mCalendarItem: Baggage? = null
        private var mPos: Int = 0

        /**
         * Set by reload and read by clickAddDel to choose between adding clothes and deleting the
         * baggage.
         */
        private var isLooks = false

        private var textWatcher: TextWatcher? = null

        init {
            // Must run before the lines below, which dereference the bound views with !!.
            ButterKnife.bind(this, itemView)
            textWatcher = object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

                }

                override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

                }

                // Reads mCalendarItem when it fires, so after recycling it edits whichever Baggage
                // is bound now; the setText in reload also fires it, so each bind saves the name
                // once.
                override fun afterTextChanged(editable: Editable) {
                    val name = etName!!.text.toString()
                    if (mCalendarItem != null)
                    mCalendarItem!!.name = name
                    if (mCalendarItem != null)
                    mDataController.editBaggage(mCalendarItem!!)
                }
            }
            // Added once per holder here rather than per bind, so a recycled row does not collect
            // extra watchers.
            etName!!.addTextChangedListener(textWatcher)
            subRv!!.setHasFixedSize(true)
            subRv!!.setItemViewCacheSize(20)
            // Horizontal strip; the cache of 20 keeps that many off-screen rows without rebinding
            // them.
            subRv!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }

        fun init(pos: Int, calendarItem: Baggage) {
            mPos = pos
            mCalendarItem = calendarItem
            reload()
        }

        private fun reload() {
            if (etName != null)
            etName!!.setText(mCalendarItem?.name)

            val str = mCalendarItem?.allId
                    ?.split(";")
                    ?.toTypedArray()

            Log.d("RVBaggageEventM", "str[] = " + str?.size)
            if (str != null && str.isNotEmpty()) {
                for (i in str.indices) {
                    Log.d("RVBaggageEventM", "str = " + str[i])
                }
            }


            var looksBaggageItem: List<Clothes>? = ArrayList()
            if (str != null && str.isNotEmpty()) {
                // An empty allId splits into a single empty element, and this check keeps it from
                // reaching getListClothes.
                if (str[0] != "") {
                    looksBaggageItem = mDataController.getListClothes(str)
                }
            }
            Log.d("RVBaggageEventM", "looksBaggageItem = " + looksBaggageItem?.size)

            // With clothes, the button adds clothes and the separate add icon is hidden. Without
            // clothes, it deletes the whole baggage.
            if (looksBaggageItem != null && looksBaggageItem.isNotEmpty()) {
                add!!.visibility = View.GONE
                isLooks = true
                imgBtn!!.setImageResource(R.drawable.ic_plus_calendar)
            } else {
                add!!.visibility = View.VISIBLE
                isLooks = false
                imgBtn!!.setImageResource(R.drawable.ic_event_trash)
            }

            // A new adapter on each reload, with this holder as the callback for removals.
            val rvSub = RVBaggageEventSub(looksBaggageItem, this)
            subRv!!.adapter = rvSub
        }

        @OnClick(R.id.btn_event)
        fun clickAddDel() {
            // Acts on the mode set by the last reload; without an id or a callback nothing
            // happens.
            if (!isLooks) {
                mCalendarItem?.id?.let { mRvBaggage?.deleteBaggage(it) }
            } else {
                mCalendarItem?.id?.let { mRvBaggage?.addLooksForBaggage(it) }
            }
        }

        @OnClick(R.id.add_subLook)
        fun clickAdd() {
            mCalendarItem?.id?.let { mRvBaggage?.addLooksForBaggage(it) }
        }

        /**
         * id is only logged; the removal goes by pos, which is applied to both allId and selectId.
         */
        override fun deleteBaggageItem(id: Int, pos: Int) {
            Log.d("RVBaggageEventM", "id = $id | pos = $pos")
            var selectId = ""
            var result: String?
            val ids = mCalendarItem?.allId?.split(";")
            ids?.forEach { Log.d("RVBaggageEventM", "id = $it") }
            // split never returns an empty list, so this is true whenever allId is non-null, and
            // the else branch runs only for a null item or a null allId.
            if (ids != null && ids.isNotEmpty()) {
                val checks = mCalendarItem?.selectId?.split(";")
                val checkList = ArrayList<String>()

                if (checks != null) {
                    checkList.addAll(checks)
                }

                // pos is the row index in the nested list and is used as an index into selectId. A
                // pos outside checkList throws IndexOutOfBoundsException.
                checkList.removeAt(pos)

                // Rebuilds selectId with a separator after every element: remaining ["0"] gives
                // "0;".
                for (check in checkList) {
                    selectId += "$check;"
                }

                // The entry at pos goes, as with the flags: "17;7;" without 7 gives "17;".
                result = ids.toMutableList().apply { removeAt(pos) }.joinToString(";")
                mCalendarItem?.selectId = selectId
                mCalendarItem?.allId = result
            } else {
                mCalendarItem?.selectId = ""
                mCalendarItem?.allId = ""
            }
            // Saved before reload so the nested list, the button icon and isLooks are rebuilt from
            // the new allId.
            if (mCalendarItem != null)
            mDataController.editBaggage(mCalendarItem!!)
            reload()
        }
    }
}
