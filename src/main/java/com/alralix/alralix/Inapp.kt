/*
 * Wraps one BillingProcessor in an app-wide singleton that sells the no-ads products and looks up
 * subscriptions. init must run first: it builds the product id lists and creates the processor,
 * which reports back through the IBillingHandler callbacks below. setActivity must come before any
 * purchase or restore callback, and setInappListener before initialization finishes, because those
 * paths use spc and mInappListener with !!. After onBillingInitialized loads the sku details, the
 * item list goes to the listener. sendInapp starts a purchase, and its result arrives only if the
 * host forwards activity results through onActivityResultStart.
 */
package com.alralix.alralix

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log

import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.SkuDetails
import com.anjlab.android.iab.v3.TransactionDetails
import com.alralix.alralix.utils.SharedPreferencesController

/**
 * Being an object, every field below lives for the whole process, so a listener or preferences
 * controller set once stays in use until it is replaced.
 */
object Inapp : BillingProcessor.IBillingHandler, SAI {

    /**
     * Null until init runs; sendInapp and onActivityResultStart tolerate that, but the
     * IBillingHandler callbacks dereference it with !!.
     */
    private var billingProcessor: BillingProcessor? = null
    private var mInappListener: InappListener? = null
    private var mInappI: InappI? = null
    /**
     * Created only by setActivity; onProductPurchased and onPurchaseHistoryRestored dereference it
     * with !!, so it must be set before any purchase or restore is reported.
     */
    private var spc: SharedPreferencesController? = null

    /**
     * Filled by getSkuDetals during onBillingInitialized and handed to onBillingComplete; it stays
     * null before that.
     */
    private var listItem: List<SkuDetails>? = null
    private var listSubscription: List<SkuDetails>? = null

    /**
     * Holds the result of the last restore, overwritten on each onPurchaseHistoryRestored call.
     */
    private var listOwnedPurchases: List<String>? = null
    private var listOwnedSubscription: List<String>? = null

    /**
     * Built in init in enum order, NOADS then NOADSNEW, and used for both sku and transaction
     * lookups.
     */
    private var listItemId: ArrayList<String>? = null
    private var listSubscriptionId: ArrayList<String>? = null

    /**
     * onBillingComplete may receive null or an empty list if the sku query returned nothing;
     * onNoAdsPurchased fires only for no_ads_new.
     */
    interface InappListener {
        fun onBillingComplete(skuList: List<SkuDetails>?)
        fun onNoAdsPurchased()
    }

    /** Product IDs of the one-time in-app purchases */
    enum class InappsId(private val inappId: String) {

        NOADS("no_ads"),
        NOADSNEW("no_ads_new");

        /**
         * Returns the raw product id, which must match the string literals compared in
         * onProductPurchased and onPurchaseHistoryRestored.
         */
        override fun toString(): String {
            return inappId
        }
    }

    fun setInappListener(inappListener: InappListener) {
        mInappListener = inappListener
    }

    fun setInappI(mInappI: InappI?) {
        this.mInappI = mInappI
    }

    /**
     * The activity serves only as the context for the preferences controller.
     */
    fun setActivity(activity: Activity) {
        this.spc = SharedPreferencesController(activity)
    }

    /**
     * Returns null until onBillingInitialized has run.
     */
    fun getListItem(): List<SkuDetails>? {
        return listItem
    }

    /**
     * Calling init again replaces both id lists and creates a new processor, which drops the old
     * one.
     */
    fun init(context: Context) {

        listItemId = ArrayList()
        listItemId!!.add(InappsId.NOADS.toString())
        listItemId!!.add(InappsId.NOADSNEW.toString())

        listSubscriptionId = ArrayList()
        listSubscriptionId!!.add("month")
        listSubscriptionId!!.add("six")
        listSubscriptionId!!.add("year")

        billingProcessor =
                BillingProcessor(context, "YOUR_LICENSE_KEY", this)

    }

    /**
     * Both no-ads ids set the same noAds preference and notify InappI, but only no_ads_new also
     * notifies InappListener; the subscription ids are only logged, and any other id is ignored.
     */
    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        Log.d("tagInapp", "product $productId was successfully purchased")

        when (productId) {
            "no_ads" -> {
                Log.d("tagInapp", "no_ads $productId")
                spc!!.setBooleanSp("noAds", true)
                if (mInappI != null) mInappI!!.successInapp()
            }

            "no_ads_new" -> {
                Log.d("tagInapp", "no_ads_new$productId")
                spc!!.setBooleanSp("noAds", true)
                if (mInappI != null) mInappI!!.successInapp()
                if (mInappListener != null)
                    mInappListener!!.onNoAdsPurchased()
            }
            "one_month" -> Log.d("tagInapp", "one_month $productId")
            "six_month" -> Log.d("tagInapp", "six_month $productId")
            "one_year" -> Log.d("tagInapp", "one_year $productId")
        }


    }

    /**
     * Only no_ads is restored from owned products. For example, with owned [no_ads] and noAds
     * false, the flag becomes true and successInapp fires once; a second restore finds the flag
     * already true and does nothing.
     */
    override fun onPurchaseHistoryRestored() {
        Log.d("tagInapp", "onPurchaseHistoryRestored")

        listOwnedPurchases = billingProcessor!!.listOwnedProducts()

        if (listOwnedPurchases != null) {
            Log.d("tagInapp", "restore Products | list = " + listOwnedPurchases!!.size)

            for (i in 0 until listOwnedPurchases!!.size) {
                Log.d("tagInapp", "list[" + i + "] = " + listOwnedPurchases!![i])

                if (listOwnedPurchases!![i] == "no_ads") {
                    if (spc!!.getBooleanSp("noAds") == false) {
                        spc!!.setBooleanSp("noAds", true)
                        if (mInappI != null) mInappI!!.successInapp()
                    }
                }
            }
        }

        // Owned subscriptions are only logged; nothing is stored or reported for them.
        listOwnedSubscription = billingProcessor!!.listOwnedSubscriptions()

        if (listOwnedSubscription != null) {
            Log.d("tagInapp", "restore Subscriptions | list = " + listOwnedSubscription!!.size)

            for (i in 0 until listOwnedSubscription!!.size) {
                Log.d("tagInapp", "list[" + i + "] = " + listOwnedSubscription!![i])

                when (listOwnedSubscription!![i]) {
                    "one_month" -> Log.d("tagInapp", "restore one_month")

                    "six_months" -> Log.d("tagInapp", "restore six_months")

                    "one_year" -> Log.d("tagInapp", "restore one_year")
                }
            }
        }


    }

    /**
     * Only the fact of an error reaches InappI; errorCode and the throwable are logged at most,
     * not passed on.
     */
    override fun onBillingError(errorCode: Int, error: Throwable?) {
        Log.d("tagInapp", "onBillingError | errorCode = $errorCode")
        if (mInappI != null) mInappI!!.errorInapp()
    }

    /**
     * Sku details are loaded first so that listItem is filled before it is passed on; without a
     * listener set, the !! call throws here.
     */
    override fun onBillingInitialized() {
        Log.d("tagInapp", "onBillingInitialized")

        getSkuDetals()
        getTransactionDetails()
        getOwnedPurchase()

        mInappListener!!.onBillingComplete(listItem)
    }

    /** Loads the sku details of the one-time products and of the subscriptions */
    private fun getSkuDetals() {
        // Each query returns details only for ids the store knows, so either list can be shorter
        // than its id list.
        listItem = billingProcessor!!.getPurchaseListingDetails(listItemId)
        listSubscription = billingProcessor!!.getSubscriptionListingDetails(listSubscriptionId)

        showSkuDetals()
    }

    /** Logs the transaction details of the one-time products and of the subscriptions */
    private fun getTransactionDetails() {
        // Collects one entry per product id; an entry is null when the library has no transaction
        // for that id, and those entries are skipped when logging.
        val listTranDetailst: MutableList<TransactionDetails?> = ArrayList()
        for (i in listItemId!!.indices) {
            listTranDetailst.add(billingProcessor!!.getPurchaseTransactionDetails(listItemId!![i]))
        }

        val listTranDetailsts: MutableList<TransactionDetails?> = ArrayList()
        for (i in listSubscriptionId!!.indices) {
            listTranDetailsts.add(billingProcessor!!.getPurchaseTransactionDetails(listSubscriptionId!![i]))
        }

        for (i in listTranDetailst.indices) {
            if (listTranDetailst[i] != null) Log.d("tagInapp", listTranDetailst[i].toString())
        }

        for (i in listTranDetailsts.indices) {
            if (listTranDetailsts[i] != null) Log.d("tagInapp", listTranDetailsts[i].toString())
        }
    }

    /** For restore inapp */
    private fun getOwnedPurchase() {
        // The boolean from loadOwnedPurchasesFromGoogle is only logged; restore results reach the
        // app through onPurchaseHistoryRestored.
        if (billingProcessor!!.loadOwnedPurchasesFromGoogle()) {
            Log.d("tagInapp", "restore =)")
        } else {
            Log.d("tagInapp", "restore =(")
        }
    }

    /** Logs the loaded sku details */
    private fun showSkuDetals() {
        // Both lists are logged field by field, and a null or empty list is skipped.
        Log.d("tagInapp", "showSkuDetals")

        if (listItem != null && !listItem!!.isEmpty()) {
            Log.d("tagInapp", "listItem = " + listItem!!.size)

            for (i in listItem!!.indices) {
                Log.d("tagInapp", "==========|")
                Log.d("tagInapp", "skuDetals | productId = " + listItem!![i].productId)
                Log.d("tagInapp", "skuDetals | title = " + listItem!![i].title)
                Log.d("tagInapp", "skuDetals | description = " + listItem!![i].description)
                Log.d("tagInapp", "skuDetals | isSubscription = " + listItem!![i].isSubscription)
                Log.d("tagInapp", "skuDetals | currency = " + listItem!![i].currency)
                Log.d("tagInapp", "skuDetals | priceValue = " + listItem!![i].priceValue)
                Log.d("tagInapp", "skuDetals | priceText = " + listItem!![i].priceText)
                Log.d("tagInapp", "----------|")
                Log.d("tagInapp", "skuDetals | isSubscription = " + listItem!![i].isSubscription)
                Log.d("tagInapp", "skuDetals | subscriptionFreeTrialPeriod = " + listItem!![i].subscriptionFreeTrialPeriod)
                Log.d("tagInapp", "skuDetals | subscriptionPeriod = " + listItem!![i].subscriptionPeriod)
                Log.d("tagInapp", "----------|")
                Log.d("tagInapp", "skuDetals | haveIntroductoryPeriod = " + listItem!![i].haveIntroductoryPeriod)
                Log.d("tagInapp", "skuDetals | haveTrialPeriod = " + listItem!![i].haveTrialPeriod)
                Log.d("tagInapp", "skuDetals | introductoryPricePeriod = " + listItem!![i].introductoryPricePeriod)
                Log.d("tagInapp", "skuDetals | introductoryPriceText = " + listItem!![i].introductoryPriceText)
                Log.d("tagInapp", "skuDetals | introductoryPriceCycles = " + listItem!![i].introductoryPriceCycles)
                Log.d("tagInapp", "skuDetals | introductoryPriceLong = " + listItem!![i].introductoryPriceLong)
                Log.d("tagInapp", "skuDetals | introductoryPriceValue = " + listItem!![i].introductoryPriceValue)
                Log.d("tagInapp", "skuDetals | priceLong = " + listItem!![i].priceLong)
                Log.d("tagInapp", "!!!!!!!!!!|")
                Log.d("tagInapp", "" + listItem!![i])
            }
        }


        if (listSubscription != null && !listSubscription!!.isEmpty()) {
            Log.d("tagInapp", "listSubscription = " + listSubscription!!.size)
            for (i in listSubscription!!.indices) {
                Log.d("tagInapp", "==========|")
                Log.d("tagInapp", "skuDetails | productId = " + listSubscription!![i].productId)
                Log.d("tagInapp", "skuDetails | title = " + listSubscription!![i].title)
                Log.d("tagInapp", "skuDetails | description = " + listSubscription!![i].description)
                Log.d("tagInapp", "skuDetails | isSubscription = " + listSubscription!![i].isSubscription)
                Log.d("tagInapp", "skuDetails | currency = " + listSubscription!![i].currency)
                Log.d("tagInapp", "skuDetails | priceValue = " + listSubscription!![i].priceValue)
                Log.d("tagInapp", "skuDetails | priceText = " + listSubscription!![i].priceText)
                Log.d("tagInapp", "----------|")
                Log.d("tagInapp", "skuDetails | isSubscription = " + listSubscription!![i].isSubscription)
                Log.d("tagInapp", "skuDetails | subscriptionFreeTrialPeriod = " + listSubscription!![i].subscriptionFreeTrialPeriod)
                Log.d("tagInapp", "skuDetails | subscriptionPeriod = " + listSubscription!![i].subscriptionPeriod)
                Log.d("tagInapp", "----------|")
                Log.d("tagInapp", "skuDetails | haveIntroductoryPeriod = " + listSubscription!![i].haveIntroductoryPeriod)
                Log.d("tagInapp", "skuDetails | haveTrialPeriod = " + listSubscription!![i].haveTrialPeriod)
                Log.d("tagInapp", "skuDetails | introductoryPricePeriod = " + listSubscription!![i].introductoryPricePeriod)
                Log.d("tagInapp", "skuDetails | introductoryPriceText = " + listSubscription!![i].introductoryPriceText)
                Log.d("tagInapp", "skuDetails | introductoryPriceCycles = " + listSubscription!![i].introductoryPriceCycles)
                Log.d("tagInapp", "skuDetails | introductoryPriceLong = " + listSubscription!![i].introductoryPriceLong)
                Log.d("tagInapp", "skuDetails | introductoryPriceValue = " + listSubscription!![i].introductoryPriceValue)
                Log.d("tagInapp", "skuDetails | priceLong = " + listSubscription!![i].priceLong)
                Log.d("tagInapp", "!!!!!!!!!!|")
                Log.d("tagInapp", "" + listSubscription!![i])
            }
        }
    }

    /** Call the inapp window
     *
     * @param id id inapp product
     */
    fun sendInapp(id: String, activity: Activity) {
        // Before init the safe call makes this a no-op; otherwise the outcome comes back through
        // onProductPurchased or onBillingError once the activity result is forwarded.
        Log.d("tagInapp", "send inapp = $id")
        billingProcessor?.purchase(activity, id)
    }

    /**
     * Exposes the object as SAI so a host activity can forward its onActivityResult here.
     */
    fun getSAI(): SAI {
        return this
    }

    override fun onActivityResultStart(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        Log.d("tagInapp", "onActivityResultStart")
        Log.d("tagInapp", "requestCode = $requestCode | resultCode = $resultCode")

        // Returns false before init so the caller handles the result itself; otherwise
        // handleActivityResult reports whether the result belonged to billing.
        return if (billingProcessor == null) {
            false
        } else billingProcessor!!.handleActivityResult(requestCode, resultCode, data)

    }
}
