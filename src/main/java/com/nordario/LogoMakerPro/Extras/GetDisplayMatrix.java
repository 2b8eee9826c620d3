/*
 * Makes a layout square with sides equal to the screen width in pixels, so a 1080 px wide screen
 * gives 1080×1080. The layout must already have layout params, and setLayoutParams is called so
 * that the new size takes effect.
 */
package com.nordario.LogoMakerPro.Extras;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class GetDisplayMatrix {
    private final Activity activity;

    public GetDisplayMatrix(Activity activity) {
        this.activity = activity;
    }

    public void setImageDisplayMatrix(RelativeLayout layout) {
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.width = params.height = activity.getResources().getDisplayMetrics().widthPixels;
        layout.setLayoutParams(params);
    }
}
