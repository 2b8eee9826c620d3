// Stand-in for Facebook Audience Network's banner (not rebuilt here): an empty view.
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
