package com.nordario.LogoMakerPro.LogosAdapter;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.nordario.LogoMakerPro.DrawingActivity;
import com.nordario.LogoMakerPro.TextFontAdapters.ColorAdapter;

import java.util.List;

public class LogosAdapter extends ColorAdapter {
    private final Context context;

    public LogosAdapter(Context context, List<Integer> logos) {
        super(logos, true);
        this.context = context;
    }

    @Override
    protected void pick(Object logo) {
        ((DrawingActivity) context).addImageSticker(BitmapFactory.decodeResource(context.getResources(), (Integer) logo));
    }
}
