/*
 * Starts loading the supplied interstitial ad and logs that request under the given tag; it does
 * not show the ad.
 */
package com.nordario.LogoMakerPro.Extras;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.InterstitialAd;

public class FacebookInterstitialAds {

    public FacebookInterstitialAds(Context context, String tag, InterstitialAd interstitialAd) {
        interstitialAd.loadAd();
        Log.d(tag, "Interstitial ad requested");
    }
}
