/*
 * Runs the same save task as savePNg but passes JPEG, so the snapshot is compressed as JPEG and
 * the file gets a .jpg name.
 */
package com.nordario.LogoMakerPro.Extras;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RelativeLayout;

public class saveJPg extends savePNg {

    public saveJPg(RelativeLayout saveLayout, Context context) {
        super(saveLayout, context, Bitmap.CompressFormat.JPEG);
    }
}
