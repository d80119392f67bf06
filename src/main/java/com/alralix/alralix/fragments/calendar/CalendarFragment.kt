/*
 * Shows one calendar day: a date timeline labelled with event counts, a horizontal list of the
 * day's looks, a list of other events and a baggage list. Picking a date parses it into `date` and
 * calls DataController.selectByDate. The controller was registered in onCreate, so its answer
 * arrives through selectCallback, which fills the look and event lists. fillBaggage loads baggage
 * separately. Add, edit and delete callbacks rerun selectByDate for the stored date. Views are
 * bound by ButterKnife in onCreateView and unbound in onDestroyView, so the view fields are null
 * outside that window.
 */
package com.alralix.alralix.fragments.calendar

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.horizontlecalendar.DatePickerTimeline
import com.alralix.alralix.ChosenDay
import com.alralix.alralix.R
import com.alralix.alralix.activity.MainActivity
import com.alralix.alralix.activity.selectClothes.SelectClothes
import com.alralix.alralix.activity.selectLooks.SelectLookActivity
import com.alralix.alralix.database.DataController
import com.alralix.alralix.model.CalendarItem
import com.alralix.alralix.model.Look
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Implements the three row-action interfaces so each adapter gets `this` for its row buttons, and
 * CalendarView so DataController can return results.
 */
class CalendarFragment : Fragment(), RvEvents, RvBaggage, RvMain, CalendarView {

    @BindView(R.id.timeLine)
    @JvmField
    var timeline: DatePickerTimeline? = null

    @BindView(R.id.emptyMC)
    @JvmField
    var emptyMc: ImageView? = null

    @BindView(R.id.addLooks1)
    @JvmField
    var plusMain: ImageView? = null

    @BindView(R.id.rvCalendarMain)
    @JvmField
    var rv: RecyclerView? = null

    @BindView(R.id.calendarEventsBox)
    @JvmField
    var eventBox: LinearLayout? = null

    @BindView(R.id.calendarBaggageBox)
    @JvmField
    var baggageBox: LinearLayout? = null

    @BindView(R.id.rvCalendarEvents)
    @JvmField
    var rvEvent: RecyclerView? = null

    @BindView(R.id.rvCalendarBaggage)
    @JvmField
    var rvBaggage: RecyclerView? = null

    private var unbinder: Unbinder? = null

    /**
     * Set in init from ChosenDay or the current time, then replaced by each timeline pick, which
     * is parsed to midnight local time.
     */
    private var date: Date? = null

    private var dataController: DataController? = null
    /**
     * The day's item with isCalendar true, found in selectCallback; deleteLook edits its
     * allIdLooks string.
     */
    var eventToday: CalendarItem? = null
    /**
     * Row id stored by addLooksForEvent or addLooksForBaggage just before the picker activity is
     * launched.
     */
    var idCurrentEvents: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here makes DataController answer through the CalendarView callbacks below.
        dataController = DataController.getDataController()
        dataController?.setCalendarView(this)
        Log.d("CalendarFragment", "onCreate")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_calendar, container, false)
        Log.d("CalendarFragment", "onCreateView")
        unbinder = ButterKnife.bind(this, view)
        init()
        return view
    }

    fun init() {
        val c: Calendar = Calendar.getInstance()
        // Передаем выбранную дату
        if (ChosenDay.timeInMillis > 0) {
            date = Date(ChosenDay.timeInMillis)
            if (date != null) c.time = (date as Date)
            ChosenDay.timeInMillis = 0
        } else {
            date = c.time
        }
        /*
         * Simple customization of the labels
         */
        timeline?.setDateLabelAdapter({ calendar: Calendar, index: Int ->
            val dayFormat = SimpleDateFormat(
                "dd MM yyyy",
                Locale.getDefault()
            )
            // Calendar.MONTH is 0-based, so January yields the string "d 1 yyyy" to match the "dd
            // MM yyyy" pattern. The label shows what getEventCountForDate returns for that day.
            val labelDate = dayFormat.parse(
                "${calendar[Calendar.DAY_OF_MONTH]} ${calendar[Calendar.MONTH] +
                        1} ${calendar[Calendar.YEAR]}"
            )
            // The label becomes the text "null" when dataController is null, because toString on a
            // null value and a string template both give "null".
            var eventCount: String? = null
            if (labelDate != null) {
                eventCount = dataController?.getEventCountForDate(labelDate).toString()
            }
            "$eventCount"
        })
        // The listener is attached before the selections below so they use the same date handling
        // as a user pick.
        setTimelineListener()
        // Selecting the next day first means the second call always moves the selection from a
        // different day. For 14 March it selects 15, then 14. On the 31st, the value 32 is passed
        // as is.
        timeline?.setSelectedDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH) + 1)
        timeline?.setSelectedDate(
            c.get(Calendar.YEAR),
            c.get(Calendar.MONTH),
            c.get(Calendar.DAY_OF_MONTH)
        )
        if (timeline != null) {
            // A zero height with full width collapses the timeline's month view.
            val param = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0
            )
            timeline!!.monthView?.layoutParams = param
        }

        if (rv != null) {
            // All three lists use a fixed size and a cache of 20 item views. The main list scrolls
            // horizontally and the other two vertically.
            rv!!.setHasFixedSize(true)
            rv!!.setItemViewCacheSize(20)
            rv!!.layoutManager = (LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        }
        if (rvEvent != null) {
            rvEvent!!.setHasFixedSize(true)
            rvEvent!!.setItemViewCacheSize(20)
            rvEvent!!.layoutManager = (LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        }
        if (rvBaggage != null) {
            rvBaggage!!.setHasFixedSize(true)
            rvBaggage!!.setItemViewCacheSize(20)
            rvBaggage!!.layoutManager = (LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        }
    }

    fun getDate(): Date? {
        return date
    }

    private fun setTimelineListener() {
        timeline?.setOnDateSelectedListener { year, month, day, index ->
            val dayFormat =
                SimpleDateFormat("dd MM yyyy", Locale.getDefault())
            eventToday = null
            // The listener's month is 0-based, hence +1 for the "MM" pattern; day 5, month 2, year
            // 2024 parses as "5 3 2024".
            date = dayFormat.parse("$day ${month + 1} $year")
            // Looks and events come back asynchronously through selectCallback, while baggage is
            // loaded directly here.
            dataController?.selectByDate(date!!)
            fillBaggage()
        }
    }

    fun fillBaggage() {
        // This is null when no date or controller is set; a null or empty list hides the baggage
        // box.
        val listBaggage = date?.let { dataController?.selectBaggageByDate(it) }
        Log.d("CalendarFragment", "listBaggage = ${listBaggage?.size}")
        if (listBaggage != null && listBaggage.isNotEmpty()) {
            baggageBox?.visibility = View.VISIBLE
            rvBaggage?.adapter = RVBaggageEvent(listBaggage, requireContext(), this)
        } else {
            baggageBox?.visibility = View.GONE
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d("CalendarFragment", "onDestroyView")
        // Releases the view references bound in onCreateView.
        if (unbinder != null)
            unbinder!!.unbind()
    }

    /**
     * Both add buttons open the look picker through MainActivity's launcher; the `!!` cast
     * requires the host activity to be MainActivity.
     */
    @OnClick(R.id.addLooks)
    fun clickAddLooks() {
        val intent = Intent(context, SelectLookActivity::class.java)
        (activity as MainActivity?)!!.resultSelectLooksForDay.launch(intent)

    }

    @OnClick(R.id.addLooks1)
    fun clickAddLooksEmpty() {
        val intent = Intent(context, SelectLookActivity::class.java)
        (activity as MainActivity?)!!.resultSelectLooksForDay.launch(intent)
    }

    /**
     * Each mutation callback refreshes the screen by rerunning selectByDate, whose result returns
     * through selectCallback.
     */
    override fun addCallback() {
        if (date != null)
            dataController?.selectByDate(date as Date)
    }

    override fun editCallback() {
        if (date != null)
            dataController?.selectByDate(date as Date)
    }

    override fun deleteCallback() {
        if (date != null)
            dataController?.selectByDate(date as Date)
    }

    override fun selectCallback(list: List<CalendarItem>?) {
        Log.d("CalendarFragment", "list = ${list?.size}")
        var mainLooks: MutableList<Look?>?
        val events: MutableList<CalendarItem> = arrayListOf()
        eventToday = null
        // The last item with isCalendar true becomes eventToday and the rest go to events. For
        // example, [A(isCalendar), B, C] gives eventToday A and events [B, C].
        if (list?.isNotEmpty() == true) {
            for (i in 0..list.size - 1) {
                if (list[i].isCalendar == true) {
                    Log.d("CalendarFragment", "look today was find")
                    eventToday = list[i]
                } else {
                    events.add(list[i])
                }
            }
            if (eventToday != null) {
                Log.d("CalendarFragment", "look today fill")
                // allIdLooks holds look ids separated by ';'. "3;7;" splits into ["3", "7", ""].
                val idMainLooks = eventToday?.allIdLooks?.split(";")?.toTypedArray()
                mainLooks = idMainLooks?.let { dataController?.getListLooks(it) } as MutableList<Look?>?
                Log.d("CalendarFragment", "listMainLooks = ${mainLooks?.size}")
                // The placeholder and the plus button swap: when looks exist, the placeholder is
                // hidden and the plus button is shown; otherwise the reverse.
                if (mainLooks != null && mainLooks.isNotEmpty()) {
                    emptyMc?.visibility = View.GONE
                    emptyMc?.isEnabled = false
                    plusMain?.visibility = View.VISIBLE
                    plusMain?.isEnabled = true
                } else {
                    emptyMc?.visibility = View.VISIBLE
                    emptyMc?.isEnabled = true
                    plusMain?.visibility = View.INVISIBLE
                    plusMain?.isEnabled = false
                }
                rv?.adapter = RVCalendarMain(mainLooks, this)
            } else {
                Log.d("CalendarFragment", "look today empty")
                emptyMc?.visibility = View.VISIBLE
                emptyMc?.isEnabled = true
                plusMain?.visibility = View.INVISIBLE
                plusMain?.isEnabled = false
                mainLooks = mutableListOf<Look?>()
                rv?.adapter = RVCalendarMain(mainLooks, this)
            }
            if (events.size > 0) {
                eventBox?.visibility = View.VISIBLE
            } else {
                eventBox?.visibility = View.GONE
            }
            Log.d("CalendarFragment", "events = ${events.size}")
            rvEvent?.adapter = RVAdapterEvent(events, requireContext(), this)
        } else {
            mainLooks = mutableListOf<Look?>()
            rv?.adapter = RVCalendarMain(mainLooks, this)
            eventBox?.visibility = View.GONE
            emptyMc?.visibility = View.VISIBLE
            emptyMc?.isEnabled = true
            plusMain?.visibility = View.INVISIBLE
            plusMain?.isEnabled = false
        }
        Log.d("CalendarFragment", "tl!")
        val c: Calendar = Calendar.getInstance()
        // Передаем выбранную дату
        if (date != null)
            c.time = (date as Date)

        // Reselect the date without triggering the listener
        timeline?.setOnDateSelectedListener(null)
        // This uses the same next-day-then-day selection as init, while the listener is detached.
        timeline?.setSelectedDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH) + 1)
        timeline?.setSelectedDate(
            c.get(Calendar.YEAR),
            c.get(Calendar.MONTH),
            c.get(Calendar.DAY_OF_MONTH)
        )
        // Reattaching the listener restores normal handling of user picks.
        setTimelineListener()

    }

    override fun deleteLook(id: Int) {
        // `id` is a position in the split list, not a look id.
        val oldIdLooks = eventToday?.allIdLooks?.split(";")
        var str = ""
        // split always returns at least one element, so the else branch runs only when eventToday
        // or its allIdLooks is null.
        if (oldIdLooks?.isNotEmpty() == true) {
            // Rebuilds the string without position `id`, ending each kept entry with ';'. For
            // "3;7;9" with id 1, the result is "3;9;".
            for (i in 0..oldIdLooks.size - 1) {
                if (i != id)
                    str += "${oldIdLooks[i]};"
            }
            Log.d("CalendarFragment", "str = $str")
            eventToday?.allIdLooks = (str)
        } else {
            eventToday?.allIdLooks = ("")
        }
        // The edited item is saved through DataController.editCalendarItem.
        eventToday?.let { dataController?.editCalendarItem(it) }
    }

    override fun addLooksForEvent(id: Int) {
        // The event row is stored before the look picker opens for that event.
        idCurrentEvents = id
        val intent = Intent(context, SelectLookActivity::class.java)
        (activity as MainActivity?)!!.resultSelectLooksForEvent.launch(intent)
    }

    override fun deleteEventItem(id: Int) {
        dataController?.deleteCalendarItem(id)
    }

    override fun addLooksForBaggage(id: Int) {
        // The baggage row is stored before the clothes picker opens.
        idCurrentEvents = id
        val intent = Intent(context, SelectClothes::class.java)
        (activity as MainActivity?)!!.resultSelectClothesForBaggage.launch(intent)
    }

    override fun deleteBaggage(id: Int) {
        // Baggage is reloaded only when the controller reports the delete succeeded.
        if (dataController?.deleteBaggage(id) == true)
            fillBaggage()
    }

}
