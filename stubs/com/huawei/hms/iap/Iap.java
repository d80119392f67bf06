// Stand-in for Huawei HMS in-app purchases, which no registry serves: a store that is never
// reached here, so every answer is unpaid.
package com.huawei.hms.iap;

import android.app.Activity;

public final class Iap {
    private Iap() {
    }

    public static IapClient getIapClient(Activity activity) {
        return new IapClient();
    }
}
