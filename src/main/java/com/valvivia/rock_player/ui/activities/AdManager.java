package com.valvivia.rock_player.ui.activities;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad network, which is not part of this build. No ad ever becomes ready, so every
 * screen takes its "no ad" branch: gated actions run at once, gift buttons say "Not Available" and
 * banner containers stay empty. The callbacks are kept so callers compile unchanged; none is called.
 */
public class AdManager {

    /** Called when an interstitial closes; each caller overrides the one name it uses. */
    public abstract static class AdCallback {
        public void onAdClosed() {
        }

        public void onAdDismissed() {
        }

        public void onAdComplete() {
        }
    }

    public void loadAd(Context context) {
    }

    public void loadInterstitial(Context context) {
    }

    public void loadBanner(Context context, LinearLayout container) {
    }

    public void showBanner(Context context, LinearLayout container) {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdReady() {
        return isAdLoaded();
    }

    public boolean isAdAvailable() {
        return isAdLoaded();
    }

    public boolean isInterstitialLoaded() {
        return isAdLoaded();
    }

    public boolean isInterstitialReady() {
        return isAdLoaded();
    }

    public void showAd() {
    }

    public void showAd(AdCallback callback) {
    }

    public void showInterstitial() {
    }

    public void showInterstitial(Context context) {
    }

    public void setAdCallback(AdCallback callback) {
    }

    public void setCallback(AdCallback callback) {
    }

    public void consumeAdSlot() {
    }

    public void resetAdCounter() {
    }

    public void resetAd() {
    }

    public void resetInterstitial() {
    }
}
