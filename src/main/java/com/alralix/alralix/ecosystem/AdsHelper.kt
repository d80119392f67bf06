/*
 * Connects the app to the com.eco analytics and ad manager libraries through one shared object.
 * initSadManagerListener must run first: it builds the listener, registers it with SadManager and
 * loads the PreferencesHelper singleton that the other methods use. Full-screen offer events go
 * from the listener to the stored offer and place values, the start-offer callback, and analytics
 * events. disableAds and enableAds switch the ad status and copy it into the stored purchase flag.
 */
package com.alralix.alralix.ecosystem

import android.content.Context
import android.util.Log
import android.view.View
import com.eco.analytics.Analytic
import com.eco.analytics.LoggerApi
import com.eco.preferences.PreferenceStorage
import com.eco.sadmanager.SAdManagerListener
import com.eco.sadmanager.SadManager
import com.eco.sadmanager.support.SAdManagerStatus

private const val TAG = "AdsHelper"

object AdsHelper {

    private var mLoggerApi: LoggerApi? = null
    private var mSadManagerListener: SAdManagerListener? = null
    /**
     * Must be assigned before a full-screen event with offer "start_offer" arrives, or reading
     * this lateinit property throws.
     */
    lateinit var onStarOfferCallback: AdsCallback
    /**
     * Null until initSadManagerListener runs; until then disableAds and enableAds change the ad
     * status without saving the purchase flag.
     */
    var preferences: PreferencesHelper? = null

    fun toggleTrial(isTrial: Boolean, context: Context) {
        Log.e("Test", "onPurchaseComplete")
        val placement = "trial"
        // The option text is built by interpolation, so isTrial false gives {"hasTrial": false }
        // under the placement "trial".
        val options = "{\"hasTrial\": $isTrial }"
        PreferenceStorage.putString(
            context,
            PreferenceStorage.CROSSPROMO_FS_ENVIRONMENT,
            placement,
            options
        )
    }

    fun postEvent(event: String) {
        Log.e("Test", "EVENT: $event")
        // The logger is fetched again on every call; when it is null the event is dropped with no
        // error.
        mLoggerApi = Analytic.getLoggerApi()
        if (mLoggerApi != null) mLoggerApi!!.logEvent(event)
    }

    fun postEventWithParameters(event: String, map: HashMap<String, Any>) {
        Log.e("Test", "EVENT WITH PARAMS: $event -> $map")
        mLoggerApi = Analytic.getLoggerApi()
        if (mLoggerApi != null) mLoggerApi!!.logEvent(event, map)
    }

    fun disableAds() {
        SadManager.setAdStatus(SAdManagerStatus.Nothing)
        preferences?.isPurchase = true
    }

    fun enableAds() {
        SadManager.setAdStatus(SAdManagerStatus.AllElemets)
        preferences?.isPurchase = false
    }

    fun initSadManagerListener(context: Context) {
        // The listener is created before registration so addSAdManagerListener receives it rather
        // than null.
        initSadManager()
        SadManager.addSAdManagerListener(mSadManagerListener)
        // The offer callbacks read preferences with !!, so they depend on this assignment.
        preferences = PreferencesHelper.newInstance(context)
    }

    private fun initSadManager() {
        mSadManagerListener = object : SAdManagerListener {


            override fun standardBannerIsReadyToShow(p0: View?, p1: MutableMap<String, Any>?) {
                Log.d(TAG, "standardBannerIsReadyToShow")
            }

            override fun standardBannerCloseButtonClicked() {
                Log.d(TAG, "standardBannerCloseButtonClicked")
            }


            override fun fullScreenContentWillAppear(offer: String?) {
                Log.d(TAG, "fullScreenContentWillAppear")
                // Only the "start_offer" offer notifies the host callback; any other offer only
                // updates storage and analytics.
                if (offer == "start_offer") onStarOfferCallback.startOfferOpen()


                // A null offer throws here, before any event is posted.
                preferences?.offer = offer!!

                val map = HashMap<String, Any>()
                map["source"] = offer!!
                // Attaches the stored place, which is an empty string if it was never set; a null
                // preferences throws here.
                map["place"] = preferences?.place!!
                postEventWithParameters("offer.show", map)

            }

            override fun fullScreenContentDidDisappear(offer: String?) {
                Log.d(TAG, "fullScreenContentDidDisappear")
                // Follows the show path but posts offer.close and leaves the stored offer
                // unchanged.
                if (offer == "start_offer") onStarOfferCallback.startOfferClose()
                val map = HashMap<String, Any>()
                map["source"] = offer!!
                map["place"] = preferences?.place!!
                postEventWithParameters("offer.close", map)
            }

            // Failures are only logged; no event is posted and nothing is stored.
            override fun contentViewIsFailedToShow(p0: String?, p1: java.lang.RuntimeException?) {
                Log.e(TAG, "contentViewIsFailedToShow")
            }
            override fun rewardedVideoIsReadyToShow() {
                Log.d(TAG, "rewardedVideoIsReadyToShow")
            }

            override fun rewardedVideoWillAppear() {
                Log.d(TAG, "rewardedVideoWillAppear")
            }

            override fun rewardedVideoDidDisappear(p0: Boolean) {
                Log.d(TAG, "rewardedVideoDidDisappear")
            }

            override fun rewardedVideoIsFailedToShow(p0: java.lang.RuntimeException?) {
                Log.e(TAG, "rewardedVideoIsFailedToShow")
            }

            override fun contentIsReady(contents: List<MutableMap<String, MutableMap<String, Any>>>?) {
                Log.d(TAG, "contentIsReady")
            }

            override fun nativeCloseButtonClicked(p0: String?) {
                Log.d(TAG, "nativeCloseButtonClicked")
            }

            override fun nativeContentIsReadyToShow(p0: List<String>?) {
                Log.d(TAG, "nativeContentIsReadyToShow")
            }

            override fun nativeContentWillAppear(p0: String?) {
                Log.d(TAG, "nativeContentWillAppear")
            }

            override fun nativeContentDidDisappear(p0: String?) {
                Log.d(TAG, "nativeContentDidDisappear")
            }

            override fun nativeContentNeedClose(p0: String?) {
                Log.d(TAG, "nativeContentNeedClose")
            }
        }
    }

    /**
     * Implemented by the host to react when the start offer opens and closes.
     */
    interface AdsCallback {
        fun startOfferOpen()
        fun startOfferClose()
    }
}
