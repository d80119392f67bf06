/*
 * Edits one stored baggage on two pages of a ViewFlipper: page 0 shows name, date and a
 * three-column grid of its clothes, and page 1 hosts AEBASelectClothes to pick clothes. The
 * baggage is loaded once in init from the "idBaggage" extra. After that, allId and allSelect are
 * kept as parallel ';'-separated strings, an id list and a matching list of "1"/"0" flags. The
 * grid callbacks and the picker rewrite those strings and rebuild the grid through initRv. Nothing
 * is written to DataController until save is pressed on page 0. The page field decides what home,
 * back and save do.
 */
package com.alralix.alralix.activity.addEditBaggage

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Optional

import com.alralix.alralix.R
import com.alralix.alralix.database.DataController
import com.alralix.alralix.model.Baggage
import com.alralix.alralix.model.Clothes

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import net.cachapa.expandablelayout.ExpandableLayout

class AddEditBaggageActivity : AppCompatActivity(), AddEditBaggageAI, RVAdapterAEBAI {

    /**
     * Created in onCreate only after ButterKnife.bind, because it needs the bound
     * viewSelectClothes.
     */
    private lateinit var aebaSelectClothes: AEBASelectClothes
    private var dataController: DataController? = null

    @BindView(R.id.addEditBaggageName)
    @JvmField var etName: EditText? = null

    @BindView(R.id.addEditBaggageDp)
    lateinit var dpDate: DatePicker

    @BindView(R.id.addEditBaggageTvDate)
    lateinit var tvDate: TextView

    @BindView(R.id.addEditBaggageEl1)
    lateinit var elDate: ExpandableLayout

    @BindView(R.id.addEditBaggageRv)
    lateinit var rv: RecyclerView

    @BindView(R.id.img_plus_add_baggage)
    lateinit var imgPlus: ImageView  //яркий блядский плюс по центру

    @BindView(R.id.addEditBaggageBtnClothes)
    lateinit var imgPlusMini: ImageView  //кнопка добавить одежду в шапке экрана

    @BindView(R.id.addEditVf)
    lateinit var vf: ViewFlipper

    @BindView(R.id.incPage2)
    lateinit var viewSelectClothes: View

    @BindView(R.id.toolbarAddEditBaggage)
    lateinit var toolbar: Toolbar

    //переменная служит для отслеживания окошка с календарем
    private var isDateExpanded = false

    private var mBaggage: Baggage? = null

    /**
     * The calendar listener parses into mDate with format; format2 is used only to display mDate
     * in tvDate.
     */
    private val format = SimpleDateFormat("dd MM yyyy", Locale.getDefault())
    private val format2 = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    private var mDate: Date? = null

    /**
     * ';'-separated clothes ids of the baggage; position i matches position i of allSelect.
     */
    private var allId: String? = ""

    /**
     * ';'-separated check flags, "1" or "0", one per id in allId.
     */
    private var allSelect: String? = ""

    /**
     * 0 while the baggage page is shown, 1 while the clothes picker is shown.
     */
    private var page = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_addedit_baggage)
        // The order matters: the layout must exist before bind, and bind must run before the
        // picker and toolbar use bound views.
        dataController = DataController.getDataController()
        ButterKnife.bind(this)
        aebaSelectClothes = AEBASelectClothes(viewSelectClothes, this)
        toolbar.title = "Чемоданы"
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        rv.setHasFixedSize(true)
        // A missing extra falls back to id 0.
        init(intent.getIntExtra("idBaggage", 0))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.aeb, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            //нажатие кнопки назад
            android.R.id.home -> {
                Log.d("AddEditBaggage", "home")
                when (page) {
                    0 -> {
                        setResult(RESULT_OK, Intent())
                        finish()
                    }
                    1 -> {
                        toolbar.title = "Чемоданы"
                        backToFirstPage()
                    }
                }
            }
            //кнопка сохранить
            R.id.add_baggage -> {
                when(page){
                    0 ->{
                        // Only here is the edited state copied into the baggage and handed to
                        // editBaggage; leaving by back or home drops the edits.
                        mBaggage?.setName(etName?.text.toString())
                        mBaggage?.setDate(mDate)
                        mBaggage?.setAllId(allId)
                        mBaggage?.setSelectId(allSelect)
                        mBaggage?.let { dataController?.editBaggage(it) }
                        finish()
                    }
                    else ->{
                        // Confirming the picker takes its id and flag strings as the new working
                        // lists and redraws the grid from them.
                        this.allId = aebaSelectClothes.getAllId()
                        this.allSelect = aebaSelectClothes.getAllCheck()
                        toolbar.title = "Чемоданы"
                        backToFirstPage()
                        allId?.let { initRv(it) }
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        when (page) {
            0 -> {
                setResult(RESULT_OK, Intent())
                finish()
            }
            1 -> {
                toolbar.title = "Чемоданы"
                backToFirstPage()
            }
        }
    }

    /**
     * Only sets the animations; the caller switches displayedChild afterwards, and that switch
     * plays them.
     */
    private fun vfNext(viewFlipper: ViewFlipper) {
        val slideIn = AnimationUtils.loadAnimation(this, R.anim.go_next_in)
        val slideOut = AnimationUtils.loadAnimation(this, R.anim.go_next_out)
        viewFlipper.inAnimation = slideIn
        viewFlipper.outAnimation = slideOut
    }

    private fun vfPrevious(viewFlipper: ViewFlipper) {
        val slideIn = AnimationUtils.loadAnimation(this, R.anim.go_prev_in)
        val slideOut = AnimationUtils.loadAnimation(this, R.anim.go_prev_out)
        viewFlipper.inAnimation = slideIn
        viewFlipper.outAnimation = slideOut
    }

    private fun backToFirstPage() {
        page = 0
        vfPrevious(vf)
        vf.displayedChild = page
    }

    fun init(id: Int) {
        mBaggage = dataController?.selectBaggageById(id)
        etName?.setText(mBaggage?.getName())
        mDate = mBaggage?.getDate()
        allSelect = mBaggage?.getSelectId()
        // Both strings come from the stored baggage, so every later edit starts from the saved
        // lists.
        allId = mBaggage?.getAllId()

        tvDate.setText(format2.format(mDate!!.time) + " г.")
        //заполнение поля с календарем
        val calendar = Calendar.getInstance()
        mDate?.let { calendar.time = it }
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // DatePicker months are 0-based, so monthOfYear + 1 is used: January arrives as 0 and is
        // parsed as month 1.
        dpDate.init(year, month, day) { view, year, monthOfYear, dayOfMonth -> // по сути представляет собой тот же самый Date, но в отдельных полях
            try {
                mDate = format.parse(dayOfMonth.toString() + " " + (monthOfYear + 1) + " " + year)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }

        // The grid is built only when the baggage has an id string; otherwise the views keep their
        // layout defaults.
        mBaggage?.getAllId()?.let { initRv(it) }
    }

    private fun initRv(allIdString: String) {

        // Each part is looked up as a clothes id, and the flags are split the same way, so
        // positions line up between the two arrays.
        val splitAllId = allIdString.split(";").toTypedArray()

        val mClothes: MutableList<Clothes>? = dataController?.getListClothes(splitAllId)?.toMutableList()
        var adapter: RVAdapterAEBA? = null

        var allCheck: Array<String>? = null
        allSelect?.let {
            allCheck = allSelect!!.split(";").toTypedArray()
        }

        // With no clothes, the large centred plus is the only add control; otherwise the small
        // toolbar button takes over.
        if (mClothes.isNullOrEmpty()) {
            imgPlus.visibility = View.VISIBLE
            imgPlus.isEnabled = true
            imgPlusMini.visibility = View.INVISIBLE
            imgPlusMini.isEnabled = false
        } else {
            imgPlus.visibility = View.INVISIBLE
            imgPlus.isEnabled = false
            imgPlusMini.visibility = View.VISIBLE
            imgPlusMini.isEnabled = true
        }

        rv.layoutManager = GridLayoutManager(this, 3)

        // Without both clothes and flags the adapter stays null, and setting it clears the grid.
        if (mClothes != null && allCheck != null) {
            adapter = RVAdapterAEBA(mClothes, allCheck!!, this)
        }
        rv.adapter = adapter
    }

    @Optional
    @OnClick(R.id.img_plus_add_baggage, R.id.addEditBaggageBtnClothes)
    fun clickSelectClothes() {
        aebaSelectClothes.init()
        toolbar.title = "Select clothes"
        vfNext(vf)
        // page is set to 1 so back and save then take the picker-page branches.
        vf.displayedChild = 1
        page = 1
    }

    /**
     * Returns to the baggage page and restores the toolbar title.
     */
    override fun selectCallback(allId: String) {
        toolbar.title = "Чемоданы"
        backToFirstPage()
    }

    //по клику на дату в чемодане срабатывает отображение календаря
    @OnClick(R.id.addEditBaggageTvDate)
    fun clickDate() {
        // isDateExpanded mirrors the toggle state, so the text is refreshed from mDate only when
        // the calendar closes.
        if (!isDateExpanded) {
            isDateExpanded = true
            elDate.toggle()
        } else {
            tvDate.setText(format2.format(mDate!!.time) + " г.")
            isDateExpanded = false
            elDate.toggle()
        }
    }

    override fun removeClothes(id: String) {

    }

    override fun clickRemoveClothe(id: Int, pos: Int) {

        // The flags are copied into a list so that the flag at pos can be removed before the
        // string is rebuilt.
        var allCheck: Array<String>? = null
        allSelect?.let {
            allCheck = allSelect!!.split(";").toTypedArray()
        }

        val checkList = ArrayList<String>()

        allCheck?.let {
            for (i in allCheck!!.indices) {
                checkList.add(allCheck!![i])
            }
        }

        checkList.removeAt(pos)

        allSelect = ""
        for (i in checkList.indices) {
            // Each remaining flag is followed by ';'.
            allSelect += checkList[i] + ";"
        }

        // The entry at pos goes, as with the flags: "17;7;" without 7 gives "17;".
        allId = allId?.split(";")?.toMutableList()?.apply { removeAt(pos) }?.joinToString(";")

        // The grid is rebuilt from the shortened id list.
        allId?.let { initRv(it) }

    }

    override fun addItemMap(name: String, id: String) {

    }

    override fun clickCheck(id: Int, isCheck: Boolean) {

        var allCheck: Array<String>? = null
        allSelect?.let { allCheck = allSelect!!.split(";").toTypedArray() }

        // id indexes the split flags, so with allSelect "1;0" and clickCheck(1, true) the array
        // becomes ["1","1"] and allSelect becomes "1;1;".
        allCheck?.set(id, if (isCheck) "1" else "0")

        allSelect = ""
        allCheck?.let {
            for (i in allCheck!!.indices){
                allSelect += allCheck!![i]+";"
            }
        }
    }

    override fun removeItemMap(name: String) {

    }
}
