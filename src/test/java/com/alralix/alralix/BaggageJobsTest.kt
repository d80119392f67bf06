/*
 * Drives the baggage screens under Robolectric against the shared DataController store. setUp
 * resets preferences, launches the main screen, and adds three clothes whose ids later build the
 * baggage strings. baggage() stores a row the way the main screen's button does, and editor()
 * opens that row for editing. Each test then acts through views and menu items and checks the
 * stored row, whose allId and selectId strings hold one ';'-ended entry per item.
 */
package com.alralix.alralix

import android.content.Intent
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alralix.alralix.activity.MainActivity
import com.alralix.alralix.activity.addEditBaggage.AddEditBaggageActivity
import com.alralix.alralix.activity.selectClothes.SelectClothes
import com.alralix.alralix.database.DataController
import com.alralix.alralix.fragments.baggage.BaggageFragment
import com.alralix.alralix.fragments.calendar.CalendarFragment
import com.alralix.alralix.model.Baggage
import com.alralix.alralix.model.Clothes
import net.cachapa.expandablelayout.ExpandableLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class BaggageJobsTest {
    private lateinit var main: MainActivity
    /**
     * A getter, so the singleton is fetched again on every use.
     */
    private val data get() = DataController.getDataController()
    private lateinit var clothes: List<Int>

    @Before
    fun setUp() {
        Screens.resetPreferences()
        main = StartApp.launch() as MainActivity
        repeat(3) { data.addClothes(Clothes().apply { categoryId = 3; photoPath = "/c$it.png" }) }
        clothes = data.allClothes.map { it.id!! }
    }

    /**
     * Midnight of the current day, which is the date a new baggage gets.
     */
    private fun today(): Date = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    /** A baggage as MainActivity's FAB makes it, holding these clothes. */
    private fun baggage(allId: String = "", selectId: String = ""): Int {
        val id = data.addClearBaggage()!!
        // The strings are set in a second write, on the row read back by its id.
        data.editBaggage(data.selectBaggageById(id)!!.apply { this.allId = allId; this.selectId = selectId })
        return id
    }

    private fun editor(id: Int): AddEditBaggageActivity =
        Screens.start(Intent(main, AddEditBaggageActivity::class.java).putExtra("idBaggage", id))

    private fun row(id: Int): Baggage = data.selectBaggageById(id)!!

    private fun page1Item(editor: AddEditBaggageActivity, position: Int) =
        editor.findViewById<RecyclerView>(R.id.addEditBaggageRv).let { Screens.layout(it); it.findViewHolderForAdapterPosition(position)!!.itemView }

    @Test
    fun newBaggageIsNamedAndDated() {
        val id = baggage()
        assertEquals(today(), row(id).date)
        // The lookup uses the current instant rather than midnight and still finds the row, so it
        // matches by day.
        assertEquals(1, data.selectBaggageByDate(Date()).size)

        val editor = editor(id)
        editor.findViewById<EditText>(R.id.addEditBaggageName).setText("Sea")
        // The first tap on the date row opens the picker panel. The second tap closes it and shows
        // the picked day.
        Screens.click(editor.findViewById(R.id.addEditBaggageLlDate))
        assertTrue(editor.findViewById<ExpandableLayout>(R.id.addEditBaggageEl1).isExpanded)
        // DatePicker months count from 0, so month 6 shows as 07 in the label.
        editor.findViewById<DatePicker>(R.id.addEditBaggageDp).updateDate(2027, 6, 14)
        Screens.click(editor.findViewById(R.id.addEditBaggageLlDate))
        assertFalse(editor.findViewById<ExpandableLayout>(R.id.addEditBaggageEl1).isExpanded)
        assertTrue(editor.findViewById<TextView>(R.id.addEditBaggageTvDate).text.startsWith("14.07.2027"))
        shadowOf(editor).clickMenuItem(R.id.add_baggage)

        assertTrue(editor.isFinishing)
        // clear() zeroes the time fields, so the saved date is midnight of the picked day.
        val expected = Calendar.getInstance().apply { clear(); set(2027, 6, 14) }.time
        assertEquals(listOf<Any?>("Sea", expected), row(id).let { listOf(it.name, it.date) })
    }

    @Test
    fun clothesArePutIntoTheBaggage() {
        val id = baggage()
        val editor = editor(id)
        // The plus button flips to the picker page, which is child 1.
        Screens.click(editor.findViewById(R.id.img_plus_add_baggage))
        assertEquals(1, editor.findViewById<ViewFlipper>(R.id.addEditVf).displayedChild)
        val picker = editor.findViewById<RecyclerView>(R.id.rvBaggageSelectClothes)
        assertEquals(3, picker.adapter!!.itemCount)
        Screens.clickItem(picker, 0, R.id.addEditBaggageCbClothes)
        Screens.clickItem(picker, 2, R.id.addEditBaggageCbClothes)
        // Binding the holder that showed item 0 to item 1 must not carry the tick over, because
        // the check state comes from the item. Binding it back to 0 restores item 0.
        val reused = picker.findViewHolderForAdapterPosition(0)!!
        picker.adapter!!.bindViewHolder(reused, 1)
        assertFalse(reused.itemView.findViewById<CheckBox>(R.id.addEditBaggageCbClothes).isChecked)
        picker.adapter!!.bindViewHolder(reused, 0)
        // On the picker page, the menu item returns to page 0 with the two picked clothes added
        // unticked. Pressed again there, it saves.
        shadowOf(editor).clickMenuItem(R.id.add_baggage)
        assertEquals(0, editor.findViewById<ViewFlipper>(R.id.addEditVf).displayedChild)
        assertEquals(2, editor.findViewById<RecyclerView>(R.id.addEditBaggageRv).adapter!!.itemCount)
        assertFalse(page1Item(editor, 0).findViewById<CheckBox>(R.id.addEditBaggageCbClothes1).isChecked)
        shadowOf(editor).clickMenuItem(R.id.add_baggage)
        // Picked positions 0 and 2 are stored in order, each with an unpacked flag.
        assertEquals(listOf("${clothes[0]};${clothes[2]};", "0;0;"), row(id).let { listOf(it.allId, it.selectId) })
    }

    @Test
    fun clothesAreTickedAsPacked() {
        val id = baggage("${clothes[0]};${clothes[1]};", "0;0;")
        val editor = editor(id)
        Screens.click(page1Item(editor, 1).findViewById(R.id.addEditBaggageCbClothes1))
        shadowOf(editor).clickMenuItem(R.id.add_baggage)
        // The trailing ';' leaves an empty last piece after split, hence the filter. Ticking row 1
        // sets only the second flag.
        assertEquals(listOf("0", "1"), row(id).selectId!!.split(";").filter { it.isNotEmpty() })
    }

    @Test
    fun clothesAreRemovedByPositionNotByText() {
        repeat(14) { data.addClothes(Clothes().apply { categoryId = 3 }) }
        val id = baggage("17;7;", "1;0;")
        val editor = editor(id)
        // Removing the second entry, 7, must leave "17;", even though "17;" also contains "7;".
        // Entries are dropped by their place, each flag going with its entry, which leaves "1".
        Screens.click(page1Item(editor, 1).findViewById(R.id.addEditBaggageTvClothes1))
        shadowOf(editor).clickMenuItem(R.id.add_baggage)
        assertEquals("17;", row(id).allId)
        assertEquals(listOf("1"), row(id).selectId!!.split(";").filter { it.isNotEmpty() })
    }

    @Test
    fun baggageListOpensTheEditor() {
        val id = baggage()
        data.editBaggage(row(id).apply { name = "Ski" })
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = BaggageFragment()
        // commitNow attaches the fragment and creates its view before init() reads it.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.init()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvBaggage)
        Screens.layout(list)
        val item = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The row shows the name and the date formatted as dd/MM/yyyy.
        assertTrue(StartApp.texts(item).containsAll(listOf("Ski", java.text.SimpleDateFormat("dd/MM/yyyy").format(today()))))
        Screens.click(item)
        // Tapping a row starts the next activity with the baggage id under "idBaggage".
        assertEquals(id, shadowOf(host).nextStartedActivity.getIntExtra("idBaggage", 0))
    }

    @Test
    fun reusedBaggageRowOffersToAddClothes() {
        baggage("${clothes[0]};", "0;")
        // One baggage with clothes and one without, so the list has rows of both kinds for the
        // reuse check.
        baggage()
        Screens.click(main.findViewById(R.id.button_calendar))
        val page = main.supportFragmentManager.fragments.filterIsInstance<CalendarFragment>().single().requireView()
        assertTrue(Screens.shownOnReuse(page.findViewById(R.id.rvCalendarBaggage), R.id.add_subLook))
    }

    @Test
    fun calendarBaggageBoxEditsTheDaysBaggage() {
        val id = baggage("${clothes[0]};${clothes[1]};", "0;0;")
        Screens.click(main.findViewById(R.id.button_calendar))
        val page = main.supportFragmentManager.fragments.filterIsInstance<CalendarFragment>().single().requireView()
        // A baggage on today's date makes the calendar page show its baggage box.
        assertTrue(Screens.visible(page.findViewById(R.id.calendarBaggageBox)))
        val box = page.findViewById<RecyclerView>(R.id.rvCalendarBaggage)
        // Lays the list out and looks the row up again on each call, since edits rebuild the list.
        fun item() = box.let { Screens.layout(it); it.findViewHolderForAdapterPosition(0)!!.itemView }
        assertEquals(2, item().findViewById<RecyclerView>(R.id.subRvEvent).adapter!!.itemCount)

        item().findViewById<EditText>(R.id.event_name).setText("Hike")
        // Typing saves the name at once, with no menu press.
        assertEquals("Hike", row(id).name)
        Screens.clickItem(item().findViewById(R.id.subRvEvent), 0, R.id.tvCalendarMain)
        // Tapping the first sub item removes that piece of clothing from the baggage.
        assertEquals("${clothes[1]};", row(id).allId)

        // While clothes remain, this button opens SelectClothes.
        Screens.click(item().findViewById(R.id.btn_event))
        val picker = Screens.next<SelectClothes>(main)
        Screens.clickItem(picker.findViewById(R.id.rvCl), 2, R.id.addEditBaggageCbClothes)
        shadowOf(picker).clickMenuItem(R.id.add_baggage)
        Screens.returnResult(main, picker)
        // The pick replaces the clothes rather than adding to them: only clothes[2] remains,
        // unpacked.
        assertEquals(listOf("${clothes[2]};", "0;"), row(id).let { listOf(it.allId, it.selectId) })

        Screens.click(item().findViewById(R.id.btn_event))
        val cancelled = Screens.next<SelectClothes>(main)
        shadowOf(cancelled).clickMenuItem(android.R.id.home)
        assertTrue(cancelled.isFinishing)
        Screens.returnResult(main, cancelled)
        // Leaving through home returns no pick, so the clothes stay as they were.
        assertEquals("${clothes[2]};", row(id).allId)

        Screens.clickItem(item().findViewById(R.id.subRvEvent), 0, R.id.tvCalendarMain)
        Screens.click(item().findViewById(R.id.btn_event))
        // With no clothes left, the same button deletes the baggage. The row read back then has a
        // null id, and the box hides.
        assertEquals(null, row(id).id)
        assertFalse(Screens.visible(page.findViewById(R.id.calendarBaggageBox)))
    }
}
