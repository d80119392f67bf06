// Stand-in for the com.eco SDK (analytics, ads, offers, app framework), which no registry serves.
// Keeps the observers and the offered subscriptions, and hands each purchase completion to the
// observers; it shows no offer screen of its own.
package com.eco.sadpurchase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MockPurchaseManager {
    private static final MockPurchaseManager INSTANCE = new MockPurchaseManager();
    private final List<MockPurchaseManagerObserver> observers = new CopyOnWriteArrayList<>();
    private List<HashMap<String, String>> subscriptions = new ArrayList<>();

    private MockPurchaseManager() {
    }

    public static MockPurchaseManager getInstance() {
        return INSTANCE;
    }

    public void addObserver(MockPurchaseManagerObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(MockPurchaseManagerObserver observer) {
        observers.remove(observer);
    }

    public List<MockPurchaseManagerObserver> getObservers() {
        return observers;
    }

    public void setSubscriptions(List<HashMap<String, String>> subscriptions) {
        this.subscriptions = subscriptions;
    }

    public List<HashMap<String, String>> getSubscriptions() {
        return subscriptions;
    }

    public void handleSubscriptionPurchaseCompletion(Map<String, Object> purchaseMap) {
        for (MockPurchaseManagerObserver observer : observers) {
            observer.subscriptionPurchaseDidComplete(purchaseMap);
        }
    }
}
