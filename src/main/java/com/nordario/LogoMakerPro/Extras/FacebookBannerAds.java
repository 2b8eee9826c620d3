/*
 * Creates a banner AdView using the facebook_Banner string as its placement id, adds it to the
 * given holder and starts loading it, all in the constructor.
 */
package com.nordario.LogoMakerPro.Extras;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;
import com.nordario.LogoMakerPro.R;

public class FacebookBannerAds {

    public FacebookBannerAds(Context context, LinearLayout adHolder) {
        AdView adView = new AdView(context, context.getString(R.string.facebook_Banner));
        adHolder.addView(adView);
        adView.loadAd();
    }
}
