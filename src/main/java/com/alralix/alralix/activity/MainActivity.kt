/*
 * Runs the main screen, where a ViewPager shows either a clothes and looks pair of pages or a
 * single calendar page, switched by two buttons, plus a floating button whose action depends on
 * the current page. onCreate binds the views, seeds the category tables once, builds the pager and
 * wires the tab providers and page listeners. The curPos field is set by the buttons and by the
 * page listeners, and clickFab reads it. Adding clothes or looks first asks for permissions; the
 * permission callback starts the editor activity, and that activity's result refreshes the
 * matching fragment. onResume and the result launchers re-apply purchase state, the chosen
 * calendar day and fragment lists after child activities return.
 */
package com.alralix.alralix.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.alralix.alralix.ChosenDay
import com.alralix.alralix.R
import com.alralix.alralix.activity.addEditBaggage.AddEditBaggageActivity
import com.alralix.alralix.activity.addItemPreload.AddItemPreload
import com.alralix.alralix.activity.bigCalendar.VerticleCalendarActivity
import com.alralix.alralix.classes.AddClothesCategoryTask
import com.alralix.alralix.classes.AddLooksCategoryTask
import com.alralix.alralix.constants.HOW_MANY_PHOTO_USER_CAN_ADD_IF_SHOW_ADS
import com.alralix.alralix.database.DataController
import com.alralix.alralix.ecosystem.AdsHelper
import com.alralix.alralix.ecosystem.PreferencesHelper
import com.alralix.alralix.ecosystem.PurchaseHelper
import com.alralix.alralix.fragments.LooksFragment
import com.alralix.alralix.fragments.baggage.BaggageFragment
import com.alralix.alralix.fragments.calendar.CalendarFragment
import com.alralix.alralix.fragments.clothes.ClothesFragment
import com.alralix.alralix.model.Baggage
import com.alralix.alralix.model.CalendarItem
import com.alralix.alralix.utils.SharedPreferencesController
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import java.io.Serializable

/**
 * Implements MainActivityView so the clothes and looks fragments can call back into this activity;
 * both receive this instance before they are paged.
 */
class MainActivity : AppCompatActivity(), MainActivityView {

    private var spc: SharedPreferencesController? = null

    /**
     * Fixed at true, so the baggage fragment is never created and the pager built in onCreate
     * holds only the clothes and looks pages.
     */
    private val paid: Boolean = true

    @JvmField
    @BindView(R.id.fabMain)
    var fab: ImageView? = null

    @JvmField
    @BindView(R.id.tab_main)
    var mTabLayout: SmartTabLayout? = null

    @JvmField
    @BindView(R.id.view_pager_main)
    var mViewPager: ViewPager? = null

    @JvmField
    @BindView(R.id.tab_clothes)
    var tabClothes: SmartTabLayout? = null

    @JvmField
    @BindView(R.id.toolbar)
    var toolbar: Toolbar? = null

    @JvmField
    @BindView(R.id.button_clothes)
    var buttonClothes: ImageView? = null

    @JvmField
    @BindView(R.id.button_calendar)
    var buttonCalendar: ImageView? = null

    @JvmField
    @BindView(R.id.button_premium)
    var buttonPremium: ImageView? = null

    /**
     * Action code read by clickFab: 0 clothes, 1 looks, 2 calendar, 3 baggage. The calendar button
     * sets it to 2 although the calendar then sits alone at pager index 0, so it is a mode code
     * rather than a pager index at that point.
     */
    private var curPos = 0

    private var bannerView: View? = null

    /**
     * Read only by addClothes, where false keeps the photo limit in force.
     */
    private var subscriptionPurchased = false

    private var dataController: DataController? = null

    private var mClothesFragment: ClothesFragment? = null
    var mLooksFragment: LooksFragment? = null
    var mCalendarFragment: CalendarFragment? = null
    var mBaggageFragment: BaggageFragment? = null
    private var sharedPreferences: SharedPreferences? = null

    /**
     * Set when the add-clothes flow launches, so the next onResume refreshes the clothes category
     * that flow started from.
     */
    private var isClothes = false
    private var fromSunrise = false
    private var pageAdapter: MyFragmentPageAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        dataController = DataController.getDataController()
        mClothesFragment = ClothesFragment()
        mClothesFragment?.mainActivityView = this
        mClothesFragment?.listener = (object : ClothesFragment.ShowAdsListener {
            override fun onClickBlockedItem() {}
        })
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this)


        // DBFlow is set up before fillDB queues the category inserts.
        FlowManager.init(FlowConfig.Builder(applicationContext).build())

        sharedPreferences = getSharedPreferences("my_settings", Context.MODE_PRIVATE)

        spc = SharedPreferencesController(this)

        fromSunrise = intent.getBooleanExtra("from", false)

        spc?.setBooleanSp("noAds", true)
        spc?.setBooleanSp("fullpack", true)


        fillDB()

        // Keeps up to two pages on each side of the current one alive, so moving between clothes
        // and looks does not rebuild their views.
        mViewPager?.setOffscreenPageLimit(2)


        // The looks fragment also gets this activity as its MainActivityView before it is added to
        // the adapter.
        mLooksFragment = LooksFragment()
        mLooksFragment?.setmMainActivityView(this)
        mCalendarFragment = CalendarFragment()
        if (!paid) {
            mBaggageFragment = BaggageFragment()
        }

        // The button handlers below build new adapters around these same fragment instances, so
        // the state set on them here carries across mode switches.
        pageAdapter = MyFragmentPageAdapter(supportFragmentManager)
        pageAdapter?.addFragment(mClothesFragment!!, "")
        pageAdapter?.addFragment(mLooksFragment!!, "")
        if (!paid) {
            pageAdapter?.addFragment(mBaggageFragment!!, "")
        }

        mViewPager?.adapter = pageAdapter
        // Icon tabs go to mTabLayout and text tabs to tabClothes; both providers throw for any
        // position above 1, so they fit only a two-page adapter.
        setupTabIcons()
        setupTabText()

        // Attached after setupTabText, so the text provider is already in place when
        // SmartTabLayout builds the tab views.
        tabClothes?.setViewPager(mViewPager)

        // open the calendar page
        if (ChosenDay.timeInMillis != 0L) {
            mViewPager?.setCurrentItem(2)
        }

        bannerView = findViewById(R.id.banner_view)

        if (spc?.getBooleanSp("noAds") == false) {
            Log.d("MainActivity", "noAds is false")
        } else {
            Log.d("MainActivity", "noAds is true")
        }
        // The premium tap only stores "premium" as the helper's place and posts an event; it opens
        // no screen here.
        buttonPremium?.setOnClickListener {
            val preferencesHelper = PreferencesHelper.newInstance(this)
            preferencesHelper.place = "premium"
            AdsHelper.postEvent("premium_click")
        }
        // Clothes mode: a fresh two-page adapter replaces the current one, the tab strip returns
        // and the toolbar hides. curPos resets to 0 to match the first page the new adapter shows.
        buttonClothes?.setOnClickListener {
            curPos = 0
            pageAdapter = MyFragmentPageAdapter(supportFragmentManager)
            pageAdapter?.addFragment(mClothesFragment!!, "")
            pageAdapter?.addFragment(mLooksFragment!!, "")

            mViewPager?.adapter = pageAdapter
            toolbar?.visibility = View.GONE
            tabClothes?.visibility = View.VISIBLE
            buttonCalendar?.setImageResource(R.drawable.ic_calendar_off)
            buttonClothes?.setImageResource(R.drawable.ic_clothes_on)
        }
        // Calendar mode: the calendar fragment becomes the only page, the tab strip hides and the
        // toolbar, whose menu opens the big calendar, appears. curPos becomes 2 so the floating
        // button creates a calendar entry.
        buttonCalendar?.setOnClickListener {
            curPos = 2
            pageAdapter = MyFragmentPageAdapter(supportFragmentManager)
            pageAdapter?.addFragment(mCalendarFragment!!, "")
            mViewPager?.adapter = pageAdapter
            toolbar?.visibility = View.VISIBLE
            tabClothes?.visibility = View.GONE
            buttonCalendar?.setImageResource(R.drawable.ic_calendar_on)
            buttonClothes?.setImageResource(R.drawable.ic_clothes_off)
        }
        // Any menu item opens the vertical calendar screen; returning true marks the click as
        // handled.
        toolbar?.setOnMenuItemClickListener {
            clickBigCalendar()
            true
        }
    }


    /**
     * When the saved photo count exceeds HOW_MANY_PHOTO_USER_CAN_ADD_IF_SHOW_ADS and there is no
     * subscription, this records "limit" and posts an event instead of adding. Otherwise it asks
     * for camera and storage with request code 800, and onRequestPermissionsResult continues. The
     * test is strictly greater: were the constant 10, a count of 10 would pass and 11 would be
     * blocked.
     */
    private fun addClothes() {
        if (spc?.getNumberAddedPhotos() != null && spc?.getNumberAddedPhotos()!! > HOW_MANY_PHOTO_USER_CAN_ADD_IF_SHOW_ADS && !subscriptionPurchased) {
            val pHelper = PreferencesHelper.newInstance(this)
            pHelper.place = "limit"
            AdsHelper.postEvent("limit_click")
        } else {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                800
            )
        }
    }

    @OnClick(R.id.fabMain)
    fun clickFab() {
        when (curPos) {
            0 -> {
                Log.d("tag_debug", "MA addClothes")
                addClothes()
            }
            1 ->
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    801
                )
            2 -> {
                val item = CalendarItem()
                item.isCalendar = false
                item.date = mCalendarFragment?.getDate()
                item.name = ""
                item.allIdLooks = ""
                dataController?.addCalendarItem(item)
            }
            3 -> {
                val idBaggage = dataController?.addClearBaggage()
                Log.d("MainActivity", "idBaggage = $idBaggage")
                val intent = Intent(this, AddEditBaggageActivity::class.java)
                intent.putExtra("idBaggage", idBaggage as Serializable?)
                // The editor's RESULT_OK brings the baggage fragment up to date through
                // resultLauncherAddEditBaggageActivity.
                resultLauncherAddEditBaggageActivity.launch(intent)
            }
        }
    }

    /**
     * Continues the flows started with codes 800 and 801. Only the first result, the camera grant,
     * is checked, so denied storage does not stop the launch. An empty result array, as when the
     * request is interrupted, counts as denied.
     */
    public override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            800 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // permission was granted
                Log.e("Test", "Add clothes")
                // Set before the launch so that onResume, which runs on return, refreshes the
                // clothes category even without RESULT_OK.
                isClothes = true
                val intent = Intent(this, AddItemPreload::class.java)
                intent.putExtra("extra_category_id", mClothesFragment?.categoryId)
                resultLauncherAddItemPreload.launch(intent)
            }

            801 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val intent = mLooksFragment?.let { AddLookActivity.newIntent(this, null, it.getmCategoryId(), -1, -1) }
                resultLauncherAddLookActivity.launch(intent)
            }
        }
    }

    /**
     * Runs on every return from a child activity, so purchase state, the chosen calendar day and
     * both fragment lists are re-applied here.
     */
    override fun onResume() {
        super.onResume()
        val preferencesHelper = PreferencesHelper.newInstance(this)
        val hasPurchase = preferencesHelper.isPurchase
        // isPurchase has to be non-null here; a null value throws at the !!.
        if (hasPurchase!!) {
            disableAds()
        }
        if (ChosenDay.timeInMillis != 0L) {
            // The calendar page opens as its button opens it, and its view takes the date when it
            // is created; a calendar view already shown takes it now.
            if (mCalendarFragment?.view == null) {
                buttonCalendar?.performClick()
            } else {
                mCalendarFragment?.init()
            }
        }
        fromSunrise = false
        Log.d("MainActivity", "onResume")
        // A pending clothes add first refreshes the category it started from; the updateUI(0)
        // calls below then run on both fragments every time.
        if (isClothes) {
            isClothes = false
            mClothesFragment?.categoryId?.let { mClothesFragment?.updateUI(it) }
        }

        mLooksFragment?.updateUI(0)
        mClothesFragment?.updateUI(0)
    }

    /**
     * Required by MainActivityView; this activity shows no subtitle.
     */
    override fun setSubTitle(s: String) {
    }


    /**
     * Gives tabClothes text tabs and a listener that stores which of its two pages is selected as
     * the PreferencesHelper name. It also adds a pager listener that keeps curPos in step and
     * refreshes the page coming into view.
     */
    private fun setupTabText() {
        val inflater = LayoutInflater.from(this)
        tabClothes?.setCustomTabView({ container, position, adapter ->
            val text = inflater.inflate(R.layout.custom_tab_icon2, container, false) as TextView
            Log.d("MainActivity", "pos = $position")
            when (position) {
                0 -> text.text = applicationContext.getText(R.string.clothes)
                1 -> text.text = applicationContext.getText(R.string.look_main)
                else -> throw IllegalStateException("Invalid position: $position")
            }
            text
        })

        tabClothes?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                Log.d("MainActivity", "page = $position")

                when (position) {
                    0 -> PreferencesHelper.newInstance(this@MainActivity).name = "clothes"
                    1 -> PreferencesHelper.newInstance(this@MainActivity).name = "look"
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        mViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // On looks the subtitle is refreshed, and on calendar or baggage that fragment
            // reinitialises; page 0 needs nothing beyond curPos.
            override fun onPageSelected(position: Int) {
                curPos = position

                when (position) {
                    1 -> {
                        mLooksFragment?.updateSubTitle()
                    }
                    2 -> mCalendarFragment?.init()

                    3 -> mBaggageFragment?.init()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }


    /**
     * Sets up mTabLayout the same way with icon tabs and an empty page listener. It also adds a
     * second pager listener whose body matches the one in setupTabText.
     */
    private fun setupTabIcons() {
        val inflater = LayoutInflater.from(this)
        mTabLayout?.setCustomTabView({ container, position, adapter ->
            val tab = inflater.inflate(R.layout.custom_tab_icon1, container, false) as ImageView
            Log.d("MainActivity", "pos = $position")
            when (position) {
                0 -> tab.setImageResource(R.drawable.icon_1)
                1 -> tab.setImageResource(R.drawable.icon_2)
                else -> throw IllegalStateException("Invalid position: $position")
            }
            tab
        })
        mTabLayout?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}
        })
        mViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                curPos = position

                when (position) {
                    1 -> {
                        mLooksFragment?.updateSubTitle()
                    }
                    2 -> mCalendarFragment?.init()
                    3 -> mBaggageFragment?.init()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }


    /**
     * Seeds both category tables; each step runs at most once per install because of its
     * preference marker.
     */
    private fun fillDB() {
        fillClothesCategory()
        fillLooksCategory()
    }


    /**
     * Only the key's presence is checked, not the stored 10. The marker is written right after the
     * task starts, so later launches skip seeding whatever the task's outcome. A null preferences
     * object also skips it.
     */
    private fun fillClothesCategory() {
        if (sharedPreferences?.contains("is_clothes_category_fill") == false) {
            AddClothesCategoryTask(this).execute()
            val editor = sharedPreferences?.edit()
            editor?.putInt("is_clothes_category_fill", 10)
            editor?.apply()
        }
    }

    /**
     * Same once-only seeding for look categories, under its own marker key.
     */
    private fun fillLooksCategory() {
        if (sharedPreferences?.contains("is_looks_category_fill") == false) {
            AddLooksCategoryTask(this).execute()
            val editor = sharedPreferences?.edit()
            editor?.putInt("is_looks_category_fill", 10)
            editor?.apply()
        }
    }

    private fun clickBigCalendar() {
        val intent = Intent(this, VerticleCalendarActivity::class.java)
        startActivity(intent)
    }

    /**
     * Launchers are registered as property initialisers during construction, because the Activity
     * Result API requires registration before the activity is STARTED.
     */
    private val resultLauncherAddEditBaggageActivity: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            Log.d("MainActivity", "add baggage")
            mBaggageFragment?.init()
        }
    }

    /**
     * On RESULT_OK from the preload screen, reloads the clothes category the add flow was started
     * from.
     */
    private val resultLauncherAddItemPreload: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            Log.d("MainActivity", "add clothes")
            val id = mClothesFragment?.categoryId
            id?.let {
                mClothesFragment?.updateUI(it)
            }
        }
    }

    /**
     * On RESULT_OK from the look editor, reloads the looks fragment's current category.
     */
    private val resultLauncherAddLookActivity: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            Log.d("MainActivity", "add looks")
            val id = mLooksFragment?.getmCategoryId()
            id?.let {
                mLooksFragment?.updateUI(it)
            }
        }
    }

    // adds the selected looks to today's event or creates a new one
    val resultSelectLooksForDay: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        val data = result.data
        Log.d("CalendarFragment", "ololo select looks")
        // The picker launchers expect result code 1, not RESULT_OK (-1); any other code, including
        // a cancel, changes nothing.
        if (result.resultCode == 1) {
            // With no event today, a missing or empty selection creates nothing. An existing event
            // is overwritten even with an empty or null list.
            if (mCalendarFragment?.eventToday == null) {
                val allLooksId = data?.getStringExtra("allLooksId")
                if (allLooksId != "" && allLooksId != null) {
                    val item = CalendarItem()
                    item.isCalendar = true
                    item.date = mCalendarFragment?.getDate()
                    item.name = "ololo"
                    item.allIdLooks = allLooksId
                    dataController?.addCalendarItem(item)
                }
            } else {
                val allLooksId = data?.getStringExtra("allLooksId")
                mCalendarFragment?.eventToday?.allIdLooks = allLooksId
                dataController?.editCalendarItem(mCalendarFragment?.eventToday!!)
            }
        }
    }

    /**
     * Replaces the looks of the event whose id the calendar fragment holds in idCurrentEvents.
     * Nothing is saved if either that id or the event lookup yields null.
     */
    val resultSelectLooksForEvent: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        Log.d("CalendarFragment", "ololo select looks")
        if (result.resultCode == 1) {
            val data = result.data
            val event: CalendarItem? = mCalendarFragment?.idCurrentEvents?.let { dataController?.getEvent(it) }
            val allLooksId = data?.getStringExtra("allLooksId")
            event?.allIdLooks = allLooksId
            if (event != null) {
                dataController?.editCalendarItem(event)
            }
        }
    }

    val resultSelectClothesForBaggage: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        Log.d("CalendarFragment", "ololo select looks")
        if (result.resultCode == 1) {
            val data = result.data
            // The calendar fragment's idCurrentEvents is used here as the baggage id.
            val baggage: Baggage? = mCalendarFragment?.idCurrentEvents?.let { dataController?.selectBaggageById(it) }
            val allLooksId = data?.getStringExtra("allLooksId")
            // Both fields come from allLooksId. For "12;34;" the split gives "12", "34" and a
            // trailing empty string; the filter drops it and the join yields "0;0;". An empty
            // string gives an empty selectId, and null leaves selectId null.
            baggage?.allId = allLooksId
            // One "not packed" flag per clothes item, as the baggage editor keeps them.
            baggage?.selectId = allLooksId?.split(";")?.filter { it != "" }?.joinToString("") { "0;" }
            if (baggage != null) {
                dataController?.editBaggage(baggage)
            }
            // Called whether or not a baggage row was found and saved.
            mCalendarFragment?.fillBaggage()
        }
    }

    /**
     * initEcosystem runs on every start, not only the first, so the purchase and ad helpers are
     * set up again each time the screen returns.
     */
    override fun onStart() {
        super.onStart()
        initEcosystem()
    }

    private fun initEcosystem() {
        // A completed purchase hides the premium button at once, without waiting for the next
        // onResume.
        PurchaseHelper.initPurchase(this, object : PurchaseHelper.OnPurchaseCompleteListener {
            override fun onPurchaseComplete() {
                disableAds()
            }
        })
        AdsHelper.initSadManagerListener(this)
    }


    /**
     * Passes the purchase state to the clothes fragment and hides the premium button when
     * purchased; false does not show it again.
     */
    private fun toggleAds(purchased: Boolean) {
        mClothesFragment?.purchaseFlag = purchased

        if (purchased) {
            disableAds()
        }
    }

    /**
     * Hiding the premium button is the only change made here; it is reached from onResume, a
     * completed purchase and toggleAds.
     */
    private fun disableAds() {
        buttonPremium?.visibility = View.GONE
    }

    /**
     * Pager adapter over fragments added before it is attached. Titles sit in a parallel list, so
     * index i in both refers to the same page. getItem returns the stored instance for each
     * position, even after the state adapter has dropped that page's fragment state.
     */
    class MyFragmentPageAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm) {
        private val mFragmentList: MutableList<Fragment> = ArrayList()
        private val mFragmentTitleList: MutableList<String> = ArrayList()
        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mFragmentTitleList[position]
        }
    }
}
