// Stand-in for Facebook Audience Network's banner, an ad service that is not rebuilt here:
// an empty view that loads nothing.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdView extends LinearLayout {

    public AdView(Context context, String placementId) {
        super(context);
    }

    public void loadAd() {
    }
}
