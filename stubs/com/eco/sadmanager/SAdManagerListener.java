// Stand-in for the com.eco SDK (analytics, ads, offers, app framework), which no registry serves.
// What the ads SDK reports to the app.
package com.eco.sadmanager;

import android.view.View;

import java.util.List;
import java.util.Map;

public interface SAdManagerListener {
    void standardBannerIsReadyToShow(View banner, Map<String, Object> parameters);

    void standardBannerCloseButtonClicked();

    void fullScreenContentWillAppear(String offer);

    void fullScreenContentDidDisappear(String offer);

    void contentViewIsFailedToShow(String offer, RuntimeException error);

    void rewardedVideoIsReadyToShow();

    void rewardedVideoWillAppear();

    void rewardedVideoDidDisappear(boolean rewarded);

    void rewardedVideoIsFailedToShow(RuntimeException error);

    void contentIsReady(List<Map<String, Map<String, Object>>> contents);

    void nativeCloseButtonClicked(String offer);

    void nativeContentIsReadyToShow(List<String> offers);

    void nativeContentWillAppear(String offer);

    void nativeContentDidDisappear(String offer);

    void nativeContentNeedClose(String offer);
}
