/*
 * Lists font asset paths as tiles, each showing "Abc" in its own font. Tapping a tile applies that
 * font to the current text sticker. A Typeface is loaded from the assets on every bind and every
 * pick.
 */
package com.nordario.LogoMakerPro.TextFontAdapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.nordario.LogoMakerPro.DrawingActivity;

import java.util.List;

public class TextFontAdapter extends ColorAdapter {
    public TextFontAdapter(Context context, List<String> fonts) {
        super(fonts, false);
    }

    private static Typeface typeface(View item, Object font) {
        return Typeface.createFromAsset(item.getContext().getAssets(), (String) font);
    }

    @Override
    protected void bind(TextView item, Object font) {
        item.setText("Abc");
        item.setTypeface(typeface(item, font));
    }

    @Override
    protected void pick(View item, Object font) {
        // With no text sticker yet, tapping a font does nothing.
        if (DrawingActivity.textArt1 != null) DrawingActivity.textArt1.textViewArt.setTypeface(typeface(item, font));
    }
}
