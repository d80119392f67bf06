/*
 * Shows one row per calendar event, with an editable name and a nested horizontal list of the
 * looks attached to that event. The adapter hands each CalendarItem to a holder, which splits the
 * item's ';'-separated look ids, loads those looks through DataController and builds an
 * RVAdapterEventSub for them. Name edits are saved on every text change, and adding looks or
 * deleting the event is passed to RvEvents. The holder is also the RvEventSub that the nested list
 * calls to remove a look id, after which the item is saved again.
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
import com.alralix.alralix.model.CalendarItem
import com.alralix.alralix.model.Look


class RVAdapterEvent(private val list: List<CalendarItem>, private val context: Context, private val rvEvents: RvEvents) : RecyclerView.Adapter<RVAdapterEvent.PersonViewHolder>() {
    /**
     * Obtained once per adapter and passed to every holder it creates, so all rows read and save
     * through this one reference.
     */
    private var mDataController: DataController = DataController.getDataController()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RVAdapterEvent.PersonViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.fragment_calendar_rvevent_item, parent, false)
        return PersonViewHolder(v, mDataController, rvEvents, context)
    }

    override fun onBindViewHolder(holder: RVAdapterEvent.PersonViewHolder, position: Int) {
        holder.init(position, list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class PersonViewHolder(itemView: View, val mDataController: DataController,
                           private val rvEvents: RvEvents, context: Context) :
        RecyclerView.ViewHolder(itemView), RvEventSub {
        @JvmField
        @BindView(R.id.event_name)
        var etName: EditText? = null

        @JvmField
        @BindView(R.id.subRvEvent)
        var subRv: RecyclerView? = null

        @JvmField
        @BindView(R.id.btn_event)
        var imgBtn: ImageView? = null

        @JvmField
        @BindView(R.id.add_subLook)
        var add: ImageView? = null

        /**
         * True when the bound event has at least one look, and it decides whether btn_event adds
         * looks or deletes the event.
         */
        private var isLooks = false
        private var mPos:Int = 0
        private var mCalendarItem:CalendarItem? = null

        /**
         * Attached for the holder's whole lifetime, so it also fires when init calls setText, and
         * it saves the full current text as the item's name.
         */
        private val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable) {
                val res = etName!!.text!!.toString()
                mCalendarItem?.name = res
                mCalendarItem?.let { mDataController.editEventCalendar(it) }
            }
        }


        init {
            // Must run first: the lines below dereference the bound views with !! and would throw
            // if they were still null.
            ButterKnife.bind(this, itemView)
            etName!!.addTextChangedListener(textWatcher)
            subRv!!.setHasFixedSize(true)
            subRv!!.setItemViewCacheSize(20)
            subRv!!.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))

        }


        fun init(pos: Int, calendarItem: CalendarItem) {
            mPos = pos
            // The item is stored before setText, so the watcher fired by setText writes this
            // event's own name to this event and not to the previously bound one.
            mCalendarItem = calendarItem
            etName?.setText(calendarItem.name)
            val arrayId:Array<String>? = mCalendarItem?.allIdLooks?.split(";")?.toTypedArray()
            var listLooks:List<Look>? = ArrayList<Look>()
            // An empty allIdLooks splits into one empty string, which this check turns into an
            // empty list with no lookup; "3;7;" splits into "3", "7", "" and is looked up.
            if(arrayId != null && arrayId.isNotEmpty() && arrayId[0] != "") {
                listLooks = mDataController.getListLooks(arrayId)
            }
            var rvAdapter:RVAdapterEventSub? = null
            // With looks, btn_event shows the plus icon and add_subLook is hidden; with none,
            // btn_event shows the trash icon and add_subLook is shown.
            if(listLooks != null && listLooks.isNotEmpty()) {
                add!!.visibility = View.GONE
                isLooks = true
                imgBtn!!.setImageResource(R.drawable.ic_plus_calendar)
            } else {
                add!!.visibility = View.VISIBLE
                isLooks = false
                imgBtn!!.setImageResource(R.drawable.ic_event_trash)
            }
            // A null result from getListLooks leaves rvAdapter null, which clears the nested list
            // instead of keeping the previous event's looks.
            if(listLooks != null) {
                rvAdapter = RVAdapterEventSub(listLooks, this)
            }
            subRv!!.setAdapter(rvAdapter)
        }

        @OnClick(R.id.btn_event)
        fun clickAddDel() {
            // Follows the icon chosen in init: the trash icon deletes the event, the plus icon
            // asks for looks.
            if(!isLooks) {
                mCalendarItem?.id?.let { rvEvents.deleteEventItem(it) }
            } else {
                mCalendarItem?.id?.let { rvEvents.addLooksForEvent(it) }
            }
        }

        @OnClick(R.id.add_subLook)
        fun clickAdd() {
            mCalendarItem?.id?.let { rvEvents.addLooksForEvent(it) }
        }

        // Rebuilds the ';'-separated look id list without the removed id
        override fun deleteLook(id: Int) {
            Log.d("RVAdapterEventM", "deleteLook - $id")
            // An item with no allIdLooks gives null here and falls to the else branch, which
            // stores an empty list.
            var array: Array<String>? = mCalendarItem?.allIdLooks?.split(";")?.toTypedArray()
            var str = ""
            if(array != null && array.size != 0) {
                // Example: "3;7;" with id 7 gives "3;". Each kept id is followed by ';'.
                for(i in 0..array.size - 1) {
                    // Every occurrence of the id is dropped, along with empty pieces left by
                    // trailing or doubled separators.
                    if(array[i] == id.toString() || array[i] == "") {
                        continue
                    } else {
                        Log.d("RVAdapterEventM", "op")
                        str += array[i].toString() + ";"
                    }
                }
                Log.d("RVAdapterEventM", "str = $str")
                mCalendarItem?.allIdLooks = str
            } else {
                mCalendarItem?.allIdLooks = ""
            }
            mCalendarItem?.let { mDataController.editCalendarItem(it) }
        }
    }
}
