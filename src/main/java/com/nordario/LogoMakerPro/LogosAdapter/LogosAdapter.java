/*
 * Shows logo or shape drawable ids as picture tiles. A tap decodes the tapped id into a Bitmap and
 * passes it to addImageSticker of the hosting activity, so the tiles must sit inside a
 * DrawingActivity.
 */
package com.nordario.LogoMakerPro.LogosAdapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;

import com.nordario.LogoMakerPro.DrawingActivity;
import com.nordario.LogoMakerPro.TextFontAdapters.ColorAdapter;

import java.util.List;

public class LogosAdapter extends ColorAdapter {
    public LogosAdapter(Context context, List<Integer> logos) {
        super(logos, true);
    }

    @Override
    protected void pick(View item, Object logo) {
        ((DrawingActivity) item.getContext()).addImageSticker(BitmapFactory.decodeResource(item.getResources(), (Integer) logo));
    }
}
