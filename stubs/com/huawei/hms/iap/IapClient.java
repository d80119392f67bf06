// Stand-in for Huawei HMS in-app purchases, which no registry serves: a store that is never
// reached here, so every answer is unpaid.
// No products, no owned purchases, a purchase that cannot start, and results that are failures or cancels.
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

public class IapClient {
    public static final String NO_STORE = "No app store on this device";

    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq request) {
        return Task.forResult(new ProductInfoResult());
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq request) {
        return Task.forResult(new OwnedPurchasesResult());
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchaseRecord(OwnedPurchasesReq request) {
        return Task.forResult(new OwnedPurchasesResult());
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq request) {
        return Task.forException(new IapApiException(new Status(OrderStatusCode.ORDER_STATE_FAILED, NO_STORE)));
    }

    /** A cancel where the intent says so, else a failure; never a success. */
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        int code = data.getIntExtra("returnCode", OrderStatusCode.ORDER_STATE_FAILED);
        return new PurchaseResultInfo(code == OrderStatusCode.ORDER_STATE_CANCEL ? code : OrderStatusCode.ORDER_STATE_FAILED, NO_STORE);
    }

    public static final class PriceType {
        public static final int IN_APP_SUBSCRIPTION = 2;

        private PriceType() {
        }
    }
}
