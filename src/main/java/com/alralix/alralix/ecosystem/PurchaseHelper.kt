/*
 * Connects a purchase manager observer to the device's in-app purchase client for the subscription
 * products. initPurchase must run first, because it fills the lateinit fields that every other
 * path reads, registers the observer, loads product prices and checks the purchase record. A
 * subscription request reaches the observer, which stores the product name, posts an event and
 * opens the payment screen through goToPay. The activity result returns through
 * onOfferActivityResult, which hands the manager a result map keyed by product id.
 * subscriptionPurchaseDidComplete reads that same shape to notify the listener and disable ads,
 * and didUpdateSubscriptions re-queries owned subscriptions to decide whether ads come back.
 */
package com.alralix.alralix.ecosystem

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.util.Log
import android.widget.Toast
import com.eco.sadpurchase.MockPurchaseManager
import com.eco.sadpurchase.MockPurchaseManagerObserver
import com.huawei.hmf.tasks.Task
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.IapApiException
import com.huawei.hms.iap.IapClient
import com.huawei.hms.iap.entity.InAppPurchaseData
import com.huawei.hms.iap.entity.OrderStatusCode
import com.huawei.hms.iap.entity.OwnedPurchasesReq
import com.huawei.hms.iap.entity.ProductInfoReq
import com.huawei.hms.iap.entity.ProductInfoResult
import com.huawei.hms.iap.entity.PurchaseIntentReq
import com.huawei.hms.iap.entity.PurchaseIntentResult
import com.huawei.hms.support.api.client.Status

private const val TAG = "PurchaseHelper"
/**
 * Used both to start the payment resolution in goToPay and to recognise its result in
 * onOfferActivityResult, so the two uses must stay equal or payment results are ignored.
 */
private const val REQUEST_CODE = 4002

/**
 * As a singleton, its fields are shared process-wide, and each initPurchase call overwrites the
 * stored activity, listener and preferences.
 */
object PurchaseHelper {
    /**
     * Called when a reported product succeeded in subscriptionPurchaseDidComplete, and also
     * directly from errorPurchase on failure or cancel.
     */
    interface OnPurchaseCompleteListener {
        fun onPurchaseComplete()
    }

    /**
     * The lateinit fields throw UninitializedPropertyAccessException if any callback or
     * removeObserver runs before initPurchase assigns them.
     */
    private lateinit var activity: Activity
    private lateinit var onPurchaseCompleteListener: OnPurchaseCompleteListener
    private lateinit var mockPurchaseManager: MockPurchaseManager
    private lateinit var preferencesHelper: PreferencesHelper
    /**
     * Only the subscription callbacks, the update callback and the activity-result callback act;
     * the in-app and restore callbacks have empty bodies.
     */
    private val mockPurchaseManagerObserver = object : MockPurchaseManagerObserver {
        override fun shouldPurchaseSubscription(purchaseMap: MutableMap<String, Any>?) {
            Log.e("PurchaseHelper", "shouldPurchaseSubscription")
        }

        override fun restoreDidFailWithError(error: MutableMap<String, Any>?) {}

        override fun shouldRestorePurchases() {}

        // This two-argument overload is the one that starts a payment; the one-argument overload
        // only logs.
        override fun shouldPurchaseSubscription(
            purchaseMap: MutableMap<String, Any>?,
            from: Activity?
        ) {

            Log.e("PurchaseHelper", "shouldPurchaseSubscription with activity")
            // The name is saved to preferences so that onOfferActivityResult can read it back
            // after the payment screen returns, since that callback gets no product id of its own.
            val purchaseName = purchaseMap?.get("name")
            // toString on a missing entry yields the text "null", which is then stored and sent to
            // goToPay as the product id.
            preferencesHelper.currentPurchase = purchaseName.toString()
            val purchaseParams = HashMap<String, Any>()
            // The offer and place values must already be set, since the non-null assertions throw
            // on null, and that happens before any payment starts.
            purchaseParams["source"] = preferencesHelper.offer!!
            purchaseParams["place"] = preferencesHelper.place!!
            AdsHelper.postEventWithParameters("IAP.buy", purchaseParams)
            goToPay(
                from!!,
                purchaseName.toString(),
                IapClient.PriceType.IN_APP_SUBSCRIPTION
            )
        }

        override fun shouldPurchaseInApp(purchaseMap: MutableMap<String, Any>?) {}

        override fun shouldPurchaseInApp(purchaseMap: MutableMap<String, Any>?, from: Activity?) {}

        override fun subscriptionRestoreDidComplete(purchasesMap: MutableMap<String, Any>?) {}

        // Expects values in the shape built by successPurchase and errorPurchase, such as
        // {"1month": {"success": true}}. Only a true success fires the listener and disables ads,
        // so an errorPurchase map with success false matches neither branch.
        override fun subscriptionPurchaseDidComplete(purchaseMap: MutableMap<String, Any>?) {
            try {
                val oneMonthSubscription =
                    purchaseMap?.get("1month")
                val threeMonthSubscription =
                    purchaseMap?.get("3motrial")

                when {
                    oneMonthSubscription != null && (oneMonthSubscription as HashMap<*, *>)["success"] == true -> {
                        onPurchaseCompleteListener.onPurchaseComplete()
                        AdsHelper.disableAds()
                    }
                    threeMonthSubscription != null && (threeMonthSubscription as HashMap<*, *>)["success"] == true -> {
                        onPurchaseCompleteListener.onPurchaseComplete()
                        AdsHelper.disableAds()
                    }
                }
            } catch (e: Exception) {
            }
        }

        override fun inAppRestoreDidComplete(purchasesMap: MutableMap<String, Any>?) {}

        override fun didUpdateInApps() {}
        override fun inAppPurchaseDidComplete(purchaseMap: MutableMap<String, Any>?) {}
        override fun didFailToUpdateInAppsAndSubscriptionsWithError(error: MutableMap<String, Any>?) {}
        // Checks currently owned subscriptions only when the stored isPurchase flag is true; the
        // assertion throws if that flag is null.
        override fun didUpdateSubscriptions() {
            Log.e("PurchaseHelper", "didUpdateSubscriptions()")
            val ownedPurchasesReq = OwnedPurchasesReq().apply {
                priceType = IapClient.PriceType.IN_APP_SUBSCRIPTION
            }
            if (PreferencesHelper.newInstance(activity.applicationContext).isPurchase!!) {
                Log.e("PurchaseHelper", "isPurchase = true")
                Iap.getIapClient(activity).obtainOwnedPurchases(ownedPurchasesReq)
                    .addOnSuccessListener {
                        Log.e("PurchaseHelper", "Did update result: $it")
                        // When the list itself is null, neither branch runs and the ads state is
                        // left unchanged.
                        if (it?.inAppPurchaseDataList != null) {
                            Log.e("PurchaseHelper", "inAppPurchaseDataList.size = ${it.inAppPurchaseDataList.size}")
                            val inAppPurchaseData: List<String>? = it.inAppPurchaseDataList
                            if (inAppPurchaseData != null && inAppPurchaseData.size != 0) {
                                for (i in 0 until inAppPurchaseData.size) {
                                    Log.e("PurchaseHelper", "inAppPurchaseDataList, item ${i + 1}: ${inAppPurchaseData[i]}")
                                }
                                // Starts as true and is cleared by any entry found valid, so a
                                // single valid subscription keeps ads off.
                                var toEnableAds = true
                                inAppPurchaseData.forEach { purchaseData ->
                                    when  {
                                         "subIsvalid" in purchaseData -> {
                                             if (purchaseData.substringAfter(':').substringBefore(',') == "true") {
                                                 Log.e("PurchaseHelper", "subIsValid = true")
                                                 toEnableAds = false
                                             } else {
                                                 Log.e("PurchaseHelper", "subIsValid = false")
                                             }
                                         }
                                    }

                                }


                                Log.e("PurchaseHelper", "enabling ads: $toEnableAds")
                                if (toEnableAds) {
                                    AdsHelper.enableAds()
                                }

                            } else { // No purchases found, must enable ads
                                Log.e("PurchaseHelper", "inAppPurchaseData is null or size = 0, enabling ads")
                                AdsHelper.enableAds()
                            }
                        }
                    }.addOnFailureListener {
                        // Failures are only logged, so the ads state stays as it was.
                        if (it is IapApiException) {
                            Log.e("PurchaseHelper", "API Exception: ${it.localizedMessage}")
                        } else {
                            Log.e("PurchaseHelper", "Not API exception: " + it.localizedMessage)
                        }
                    }
            }
        }

        // Results carrying any other request code are ignored.
        override fun onOfferActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            Log.d("PurchaseHelper", "onOfferActivityResult")

            when (requestCode) {
                REQUEST_CODE -> {
                    Log.e("PurchaseHelper", "onActivityResult()")
                    // Returning here reports nothing to the manager, so neither completion path
                    // runs for this attempt.
                    if (data == null) {
                        Log.e("PurchaseHelper", "data is null")
                        return
                    }

                    val purchaseResultInfo = Iap.getIapClient(activity).parsePurchaseResultInfoFromIntent(data)
                    Log.e("PurchaseHelper", "INFO: ${purchaseResultInfo.inAppPurchaseData}")
                    // Return codes not listed below fall through with no event and no completion.
                    when (purchaseResultInfo.returnCode) {
                        OrderStatusCode.ORDER_STATE_SUCCESS -> {
                            val purchaseParams = HashMap<String, Any>()
                            purchaseParams["source"] = preferencesHelper.offer!!
                            purchaseParams["place"] = preferencesHelper.place!!
                            AdsHelper.postEventWithParameters("IAP.buy.success", purchaseParams)
                            // currentPurchase was stored when the payment started, and the
                            // assertion throws if it was never set.
                            successPurchase(preferencesHelper.currentPurchase!!)
                            AdsHelper.disableAds()
                        }

                        // An already-owned product is handled exactly like a failed order; it
                        // differs from cancel only in the event name and error id.
                        OrderStatusCode.ORDER_STATE_FAILED, OrderStatusCode.ORDER_PRODUCT_OWNED -> {
                            Log.e("PurchaseHelper", "FAILED or OWNER")
                            val purchaseParams = HashMap<String, Any>()
                            purchaseParams["source"] = preferencesHelper.offer!!
                            purchaseParams["place"] = preferencesHelper.place!!
                            AdsHelper.postEventWithParameters("IAP.buy.error", purchaseParams)
                            errorPurchase(
                                6,
                                purchaseResultInfo.errMsg,
                                preferencesHelper.currentPurchase!!
                            )
                        }

                        OrderStatusCode.ORDER_STATE_CANCEL -> {
                            // User cancelled the purchase
                            Log.e("PurchaseHelper", "Cancel purchase")
                            Log.e("PurchaseHelper", "Cancel status: ${purchaseResultInfo.returnCode}")
                            val purchaseParams = HashMap<String, Any>()
                            purchaseParams["source"] = preferencesHelper.offer!!
                            purchaseParams["place"] = preferencesHelper.place!!
                            AdsHelper.postEventWithParameters("IAP.buy.cancel", purchaseParams)
                            errorPurchase(
                                1,
                                purchaseResultInfo.errMsg,
                                preferencesHelper.currentPurchase!!
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Fields are assigned before the observer is registered and before either asynchronous query,
     * because their callbacks read preferencesHelper, mockPurchaseManager and activity.
     */
    fun initPurchase(activity: Activity, onPurchaseCompleteListener: OnPurchaseCompleteListener) {
        this.activity = activity
        this.onPurchaseCompleteListener = onPurchaseCompleteListener
        preferencesHelper = PreferencesHelper.newInstance(this.activity)
        mockPurchaseManager = MockPurchaseManager.getInstance()
        mockPurchaseManager.addObserver(mockPurchaseManagerObserver)
        // Runs asynchronously, so product prices reach the manager only after initPurchase has
        // returned.
        loadProducts(activity)
        this.checkTrial()
    }

    /**
     * Throws if called before initPurchase, because mockPurchaseManager is still unassigned.
     */
    fun removeObserver() {
        mockPurchaseManager.removeObserver(mockPurchaseManagerObserver)
    }

    /**
     * Queries the purchase record, not the current owned purchases, and treats the trial as
     * available only when that record is empty. For example, a user with one recorded entry gets
     * toggleTrial(false). With no failure listener, a failed query never calls toggleTrial.
     */
    private fun checkTrial() {
        val ownedPurchasesReq = OwnedPurchasesReq().apply {
            priceType = IapClient.PriceType.IN_APP_SUBSCRIPTION
        }
        Iap.getIapClient(activity).obtainOwnedPurchaseRecord(ownedPurchasesReq)
            .addOnSuccessListener {
                Log.e("PurchaseHelper", "checkTrial -> Did update result: " + it.inAppPurchaseDataList.size)
                it.inAppPurchaseDataList.forEach { item ->
                    try {
                        // Each entry is parsed only for logging; the trial decision uses just the
                        // list size.
                        val pd = InAppPurchaseData(item)
                        Log.e("PurchaseHelper", "checkTrial -> $item PURCHASE STATE: ${pd.purchaseState}")
                        Log.e("PurchaseHelper", "checkTrial -> $item IS SUB VALID: ${pd.isSubValid}")
                    } catch (e: Exception) {
                        e.stackTrace
                    }
                }

                Log.e("PurchaseHelper", "checkTrial -> is Trial = ${it.inAppPurchaseDataList.size == 0}")
                AdsHelper.toggleTrial(it.inAppPurchaseDataList.size == 0, this.activity)
        }
    }

    /**
     * Only a successful, non-empty result is forwarded, so a failure or empty list leaves the
     * manager without subscription data.
     */
    private fun loadProducts(fromActivity: Activity) {
        val prodInfoReq: ProductInfoReq = createProductInfoReq()
        Iap.getIapClient(fromActivity).obtainProductInfo(prodInfoReq)
            .addOnSuccessListener { result ->
                if (result != null && result.productInfoList.isNotEmpty()) {
                    setSubs(result)
                }
            }
    }

    /**
     * Requests exactly the two subscription product ids that subscriptionPurchaseDidComplete later
     * looks up as keys.
     */
    private fun createProductInfoReq(): ProductInfoReq {
        val req = ProductInfoReq()
        val productIdList: MutableList<String> = ArrayList<String>()
        req.priceType = IapClient.PriceType.IN_APP_SUBSCRIPTION
        productIdList.add("1month")
        productIdList.add("3motrial")
        req.productIds = productIdList
        return req
    }

    private fun setSubs(result: ProductInfoResult) {
        val subscriptionsList = ArrayList<HashMap<String, String>>()
        for (product in result.productInfoList) {
            // The "name" key holds the product id, the same key shouldPurchaseSubscription reads
            // from its purchase map before paying.
            val subscriptionMap: HashMap<String, String> = HashMap()
            subscriptionMap["name"] = product.productId
            subscriptionMap["price"] = product.price
            subscriptionsList.add(subscriptionMap)
            mockPurchaseManager.setSubscriptions(subscriptionsList)
        }
    }

    /**
     * Opens the payment screen only when the returned status carries a resolution, and the result
     * then comes back to taskActivity under REQUEST_CODE. A null result, null status or missing
     * resolution only logs, so no completion is reported for that attempt.
     */
    private fun goToPay(taskActivity: Activity, productId: String, type: Int) {
        Log.e("PurchaseHelper", "Go to PAY")
        val task: Task<PurchaseIntentResult> = Iap.getIapClient(taskActivity).createPurchaseIntent(
            createPurchaseIntentReq(type, productId)
        )
        task.addOnSuccessListener { result ->
            Log.i("PurchaseHelper", "createPurchaseIntent, onSuccess")
            if (result == null) {
                Log.e("PurchaseHelper", "result is null")
                return@addOnSuccessListener
            }
            val status: Status? = result.status
            if (status == null) {
                Log.e("PurchaseHelper", "status is null")
                return@addOnSuccessListener
            }
            if (status.hasResolution()) {
                try {
                    status.startResolutionForResult(taskActivity, REQUEST_CODE)
                } catch (exp: IntentSender.SendIntentException) {
                    Log.e("PurchaseHelper", exp.message.toString())
                }
            } else {
                Log.e("PurchaseHelper", "intent is null")
            }
        }.addOnFailureListener { e ->
            Log.e("PurchaseHelper", e.message.toString())
            // A failure to create the intent is shown to the user as a short toast carrying the
            // exception message.
            Toast.makeText(taskActivity, e.message, Toast.LENGTH_SHORT).show()
            if (e is IapApiException) {
                Log.e(TAG, "createPurchaseIntent, returnCode: " + e.statusCode)
            }
        }
    }

    private fun createPurchaseIntentReq(type: Int, productId: String): PurchaseIntentReq {
        val req = PurchaseIntentReq()
        req.productId = productId
        req.priceType = type

        req.developerPayload = "test"
        return req
    }

    /**
     * For currentInnap "3motrial" this builds {"3motrial": {"success": true}}, which matches the
     * second branch of subscriptionPurchaseDidComplete.
     */
    private fun successPurchase(currentInnap: String) {
        val result = HashMap<String, Any>()
        result["success"] = true
        val map = HashMap<String, Any>()
        map[currentInnap] = result
        mockPurchaseManager.handleSubscriptionPurchaseCompletion(map)
    }

    /**
     * The map carries success false, so subscriptionPurchaseDidComplete ignores it; the listener
     * is therefore called here directly, before the manager receives the error details.
     */
    private fun errorPurchase(errorId: Int, errorMessage: String, currentInapp: String) {
        val result = HashMap<String, Any>()
        result["success"] = false
        result["error_id"] = errorId
        result["error_message"] = errorMessage
        val map = HashMap<String, Any>()
        onPurchaseCompleteListener.onPurchaseComplete()
        map[currentInapp] = result
        mockPurchaseManager.handleSubscriptionPurchaseCompletion(map)
    }
}
