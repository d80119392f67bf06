/*
 * Robolectric tests that launch the main screen and check how the paid state shapes it. They cover
 * the premium button, the lock on a clothes category, registration with the purchase and ads SDKs,
 * a purchase that fails, offer screens, and screen-change events. Every test starts the same way:
 * setUp clears the PreferencesHelper singleton, then launches the app, and the After method sets
 * the purchase flag back to false. The checks read two kinds of state: messages logged under the
 * "Analytic" tag, captured by ShadowLog, and values the app stores through PreferencesHelper.
 */
package com.alralix.alralix

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alralix.alralix.activity.AddClothesActivity
import com.alralix.alralix.activity.AddLookActivity
import com.alralix.alralix.activity.MainActivity
import com.alralix.alralix.activity.addItemPreload.AddItemPreload
import com.alralix.alralix.activity.detal.DetailLooks
import com.alralix.alralix.database.DataController
import com.alralix.alralix.ecosystem.PreferencesHelper
import com.alralix.alralix.fragments.clothes.ClothesFragment
import com.alralix.alralix.model.Look
import com.alralix.alralix.utils.SharedPreferencesController
import com.eco.preferences.PreferenceStorage
import com.eco.sadmanager.SadManager
import com.eco.sadmanager.support.SAdManagerStatus
import com.eco.sadpurchase.MockPurchaseManager
import com.eco.sadpurchase.MockPurchaseManagerObserver
import com.google.android.material.tabs.TabLayout
import com.huawei.hms.iap.IapClient
import com.huawei.hms.iap.entity.OrderStatusCode
import com.solveren.story.StoryView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class PremiumJobsTest {
    /**
     * Assigned in setUp, so it is set before any test or the preferences getter uses it.
     */
    private lateinit var main: MainActivity
    /**
     * A getter rather than a stored value, so it calls PreferencesHelper.newInstance(main) on each
     * access and needs main to be set first.
     */
    private val preferences get() = PreferencesHelper.newInstance(main)

    @Before
    fun setUp() {
        // Must run before launch, because launching runs app code that reads preferences;
        // otherwise it would see the helper an earlier test left in the process.
        Screens.resetPreferences()
        main = StartApp.launch() as MainActivity
    }

    @After
    fun unpaid() {
        // Each test ends with the purchase flag set to false, including the test that sets it to
        // true.
        preferences.isPurchase = false
    }

    /**
     * Returns the message text of every log entry tagged "Analytic", in logged order.
     */
    private fun events() = ShadowLog.getLogsForTag("Analytic").map { it.msg }
    /**
     * Matches a message that starts with the event name plus a space and contains every given
     * parameter as a substring. For example, posted("offer.show", "source=sale", "place=") matches
     * "offer.show source=sale place=x". Events checked with events().contains must instead equal
     * the whole message.
     */
    private fun posted(event: String, vararg parameters: String) =
        events().any { it.startsWith("$event ") && parameters.all { p -> it.contains(p) } }

    /** The observer PurchaseHelper registered, which the offer SDK calls. */
    private fun purchaseObserver() = MockPurchaseManager.getInstance().observers.single { !Proxy.isProxyClass(it.javaClass) }

    /**
     * Selects the first tab of the TabLayout that is the StoryView's first child, then idles the
     * looper. It lays out the catalogue at 1080x1920 so view holders exist, and reports whether
     * the lock view at the given position is visible. It throws if there is not exactly one
     * ClothesFragment or if that position got no holder.
     */
    private fun clothesCatalogueLocked(position: Int): Boolean {
        val page = main.supportFragmentManager.fragments.filterIsInstance<ClothesFragment>().single().requireView()
        (page.findViewById<StoryView>(R.id.story_view).getChildAt(0) as TabLayout).getTabAt(0)!!.select()
        Screens.idle()
        val catalogue = page.findViewById<RecyclerView>(R.id.add_clothes_recyclerview)
        Screens.layout(catalogue)
        return catalogue.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.lock).visibility == View.VISIBLE
    }

    /**
     * While unpaid, a tap on premium stores the place "premium" and logs "premium_click". After a
     * pause and resume, the button is still shown.
     */
    @Test
    fun premiumButtonPostsItsClickAndShowsWhileUnpaid() {
        Screens.click(main.findViewById(R.id.button_premium))
        assertEquals("premium", preferences.place)
        assertTrue(events().contains("premium_click"))
        Screens.reopen(main)
        assertTrue(Screens.visible(main.findViewById(R.id.button_premium)))
    }

    /**
     * The flag is set before reopening, because the pause-and-resume is what makes the activity
     * show the paid state: no premium button, and position 3 unlocked.
     */
    @Test
    fun recordedPurchaseHidesPremiumAndLiftsTheCategoryLock() {
        preferences.isPurchase = true
        Screens.reopen(main)
        assertFalse(Screens.visible(main.findViewById(R.id.button_premium)))
        assertFalse(clothesCatalogueLocked(3))
    }

    /**
     * Launching alone must leave an observer on MockPurchaseManager and a listener on SadManager.
     * It must also store the exact string {"hasTrial": true } under "trial" in the cross-promo
     * preferences, with no subscription recorded.
     */
    @Test
    fun eachStartRegistersWithTheSdksAndFindsATrial() {
        assertTrue(MockPurchaseManager.getInstance().observers.isNotEmpty())
        assertTrue(SadManager.getListeners().isNotEmpty())
        val stored = main.getSharedPreferences(PreferenceStorage.CROSSPROMO_FS_ENVIRONMENT, Context.MODE_PRIVATE).getString("trial", null)
        assertEquals("{\"hasTrial\": true }", stored)
        assertTrue(MockPurchaseManager.getInstance().subscriptions.isEmpty())
    }

    /**
     * Drives a purchase through the app's own observer while a proxy observer collects the
     * completions reported back to the purchase SDK.
     */
    @Test
    fun purchaseStartedByTheOfferSdkEndsUnpaid() {
        val completions = ArrayList<Map<*, *>>()
        // The proxy compares by identity in equals and hashCode, so removeObserver can find it
        // again. It records the first argument of subscriptionPurchaseDidComplete and returns null
        // from every other method.
        val sdk = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MockPurchaseManagerObserver::class.java)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args[0]
                "hashCode" -> System.identityHashCode(proxy)
                "subscriptionPurchaseDidComplete" -> completions.add(args[0] as Map<*, *>).let { null }
                else -> null
            }
        } as MockPurchaseManagerObserver
        // Adding the proxy leaves purchaseObserver unaffected, because that lookup skips proxy
        // classes before calling single().
        MockPurchaseManager.getInstance().addObserver(sdk)
        try {
            val observer = purchaseObserver()
            // Buying "1month" records it as the current purchase and logs "IAP.buy" with source
            // and place. The latest toast text must equal IapClient.NO_STORE.
            observer.shouldPurchaseSubscription(hashMapOf<String, Any>("name" to "1month"), main)
            assertEquals("1month", preferences.currentPurchase)
            assertTrue(posted("IAP.buy", "source=", "place="))
            assertEquals(IapClient.NO_STORE, ShadowToast.getTextOfLatestToast())

            // Request code 4002 with a cancel return code logs "IAP.buy.cancel". RESULT_OK with an
            // empty Intent logs "IAP.buy.error". Each result reports a completion, so the "1month"
            // entries read success false, false.
            observer.onOfferActivityResult(4002, Activity.RESULT_CANCELED, Intent().putExtra("returnCode", OrderStatusCode.ORDER_STATE_CANCEL))
            assertTrue(posted("IAP.buy.cancel"))
            observer.onOfferActivityResult(4002, Activity.RESULT_OK, Intent())
            assertTrue(posted("IAP.buy.error"))
            assertEquals(listOf(false, false), completions.map { (it["1month"] as Map<*, *>)["success"] })
        } finally {
            // Runs even when an assertion fails, so the proxy does not remain on the manager
            // returned by getInstance.
            MockPurchaseManager.getInstance().removeObserver(sdk)
        }
        // After the failed purchase, the flag stays false, the ad status is AllElemets and
        // position 3 stays locked.
        assertFalse(preferences.isPurchase!!)
        assertEquals(SAdManagerStatus.AllElemets, SadManager.getAdStatus())
        assertTrue(clothesCatalogueLocked(3))
        // After six recorded photo additions, a tap on the main FAB logs "limit_click".
        repeat(6) { SharedPreferencesController(main).increaseNumberAddedPhotos() }
        Screens.click(main.findViewById(R.id.fabMain))
        assertTrue(events().contains("limit_click"))
    }

    @Test
    fun offerScreensReportedByTheAdsSdkArePosted() {
        // Takes the last registered ads listener as the one the app added at launch.
        val ads = SadManager.getListeners().last()
        // Appearance of "sale" stores it as the offer and logs "offer.show"; disappearance logs
        // "offer.close".
        ads.fullScreenContentWillAppear("sale")
        assertEquals("sale", preferences.offer)
        assertTrue(posted("offer.show", "source=sale", "place="))
        ads.fullScreenContentDidDisappear("sale")
        assertTrue(posted("offer.close", "source=sale"))
    }

    @Test
    fun screensPostWhereTheUserGoes() {
        // Installs a MediaStore provider holding no images, so AddItemPreload's gallery query gets
        // an empty cursor.
        Screens.gallery()
        // A stored look gives DetailLooks a real "look_id" to open.
        DataController.getDataController().addLook(Look().apply { lookCategoryId = 2; photoPath = "/l.png"; allClothesId = "[]" })
        val look = DataController.getDataController().getAllLooks().single().id!!
        Screens.start<AddClothesActivity>(Intent(main, AddClothesActivity::class.java))
        Screens.start<AddItemPreload>(Intent(main, AddItemPreload::class.java))
        Screens.start<AddLookActivity>(AddLookActivity.newIntent(main, null, 2, -1, -1))
        Screens.start<DetailLooks>(Intent(main, DetailLooks::class.java).putExtra("look_id", look))
        // Called only to open the clothes tab, which logs its "go_to_screen"; the returned lock
        // state is ignored.
        clothesCatalogueLocked(0)
        for (name in listOf("add_clothes", "add_item", "add_look", "details_look", "clothes")) {
            assertTrue(name, posted("go_to_screen", "name=$name"))
        }
        // The stored place after this sequence must be "cycle".
        assertEquals("cycle", preferences.place)
    }
}
