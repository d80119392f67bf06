/*
 * Shows a month calendar marked with the events that DataController returns for the month under a
 * Calendar cursor. onCreate binds the views, sets up the toolbar, creates the cursor at the
 * current date, marks the first month and only then installs the click listener. Each arrow click
 * moves the cursor one month and calls updateCalendar, which clears the view and calls
 * fillCalendar to mark the new month. The cursor is the only state shared by the listener and the
 * fill methods.
 */
package com.alralix.alralix.activity.bigCalendar

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import butterknife.BindView
import butterknife.ButterKnife
import com.alralix.alralix.ChosenDay
import com.alralix.alralix.R
import com.alralix.alralix.database.DataController
import com.alralix.alralix.utils.SharedPreferencesController
import com.sylara.RobotoCalendarView
import java.util.ArrayList
import java.util.Calendar

/**
 * Month calendar picker: tapping a day stores that day's time in milliseconds through ChosenDay and
 * closes the screen, and the arrow buttons step one month at a time.
 */
class VerticleCalendarActivity : AppCompatActivity() {

    /**
     * Both fields stay null until ButterKnife.bind runs in onCreate, which is why every use goes
     * through a safe call.
     */
    @JvmField @BindView(R.id.robotoCalendarPicker) var calendarView: RobotoCalendarView? = null
    @JvmField @BindView(R.id.big_calendar_toolbar) var toolbar: Toolbar? = null

    private var spc: SharedPreferencesController? = null

    /**
     * Month cursor: fillCalendar queries DataController by its time, and the arrow handlers shift
     * it by one month.
     */
    private var calendar: Calendar? = null

    private var dataController: DataController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verticle_calendar)
        dataController = DataController.getDataController()
        // Must follow setContentView, since binding looks up the views in the layout that has just
        // been set.
        ButterKnife.bind(this)

        toolbar?.setTitle(getString(R.string.calendar_main))

        setSupportActionBar(toolbar)

        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }

        spc = SharedPreferencesController(this)

        calendarView?.setShortWeekDays(false)
        calendarView?.showDateTitle(true)
        calendarView?.updateView()

        calendar = Calendar.getInstance()

        // Runs after the cursor is created; with a null cursor the query is skipped and nothing is
        // marked.
        fillCalendar()

        calendarView?.setRobotoCalendarListener(object : RobotoCalendarView.RobotoCalendarListener {
            override fun onDayClick(daySelectedCalendar: Calendar) {
                Log.d("VerticleCalendar", "onDayClick")
                // Store the picked day and return to the caller
                ChosenDay.timeInMillis = daySelectedCalendar.timeInMillis
                finish()
            }

            override fun onRightButtonClick() {
                Log.d("VerticleCalendar", "onRightButtonClick")
                // Calendar.add carries into the year, so December plus one month gives January of
                // the next year.
                calendar?.add(Calendar.MONTH, 1)
                updateCalendar()
            }

            override fun onLeftButtonClick() {
                Log.d("VerticleCalendar", "onLeftButtonClick")
                calendar?.add(Calendar.MONTH, -1)
                updateCalendar()
            }

            override fun onDayLongClick(daySelectedCalendar: Calendar) {

            }
        })

    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    private fun updateCalendar() {

        // Clears the view before the new month is marked.
        calendarView?.clearCalendar()

        fillCalendar()
    }

    private fun fillCalendar() {

        // When the cursor or the controller is null, list is null and markEventList gets two empty
        // lists.
        val list = if (calendar?.time != null && dataController != null) dataController!!.getAllEventByMonth(calendar!!.time) else null

        val events = ArrayList<Calendar>()
        val colors = ArrayList<Int>()
        if (list != null) {
            for (i in 0 until list.size) {
                // Each entry starts as a fresh Calendar at the current moment, so an entry with a
                // null date is marked on today.
                val tmpCal = Calendar.getInstance()
                if (list[i].date != null) {
                    tmpCal.time = list[i].date
                }

                events.add(tmpCal)
                // colors runs parallel to events: the count of entry i goes with the day at
                // events[i].
                colors.add(list[i].count)
            }
        }

        calendarView?.markEventList(events, colors)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.home -> this.finish()
        }

        return super.onOptionsItemSelected(item)
    }
}
