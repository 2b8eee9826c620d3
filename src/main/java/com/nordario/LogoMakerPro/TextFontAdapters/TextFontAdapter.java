package com.nordario.LogoMakerPro.TextFontAdapters;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.nordario.LogoMakerPro.DrawingActivity;

import java.util.List;

public class TextFontAdapter extends ColorAdapter {
    private final Context context;

    public TextFontAdapter(Context context, List<String> fonts) {
        super(fonts, false);
        this.context = context;
    }

    private Typeface typeface(Object font) {
        return Typeface.createFromAsset(context.getAssets(), (String) font);
    }

    @Override
    protected void bind(TextView item, Object font) {
        item.setText("Abc");
        item.setTypeface(typeface(font));
    }

    @Override
    protected void pick(Object font) {
        if (DrawingActivity.textArt1 != null) DrawingActivity.textArt1.textViewArt.setTypeface(typeface(font));
    }
}
