// Stand-in for the com.eco SDK (analytics, ads, offers, app framework), which no registry serves.
// What the offer SDK asks of the app's purchase code, and what it tells it.
package com.eco.sadpurchase;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

public interface MockPurchaseManagerObserver {
    void shouldPurchaseSubscription(Map<String, Object> purchaseMap);

    void shouldPurchaseSubscription(Map<String, Object> purchaseMap, Activity from);

    void shouldPurchaseInApp(Map<String, Object> purchaseMap);

    void shouldPurchaseInApp(Map<String, Object> purchaseMap, Activity from);

    void shouldRestorePurchases();

    void restoreDidFailWithError(Map<String, Object> error);

    void subscriptionRestoreDidComplete(Map<String, Object> purchasesMap);

    void subscriptionPurchaseDidComplete(Map<String, Object> purchaseMap);

    void inAppRestoreDidComplete(Map<String, Object> purchasesMap);

    void inAppPurchaseDidComplete(Map<String, Object> purchaseMap);

    void didUpdateInApps();

    void didUpdateSubscriptions();

    void didFailToUpdateInAppsAndSubscriptionsWithError(Map<String, Object> error);

    void onOfferActivityResult(int requestCode, int resultCode, Intent data);
}
