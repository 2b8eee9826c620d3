/*
 * A sticker holding one TextArtView that shows the hint "Text", has black 32 sp type and no
 * background. It selects itself when created, and a double tap is passed to the listener set
 * through setOnDoubleTapListener, so that listener must be set before the first double tap.
 */
package com.nordario.LogoMakerPro.StickerView;

import android.content.Context;
import android.graphics.Color;

import com.nordario.LogoMakerPro.DrawingActivity;

public class TextSticker extends Sticker {
    public final TextArtView textViewArt;
    private DoubleTapListener doubleTapListener;

    public interface DoubleTapListener {
        void onDoubleTap();
    }

    public TextSticker(Context context) {
        super(context);
        textViewArt = new TextArtView(context);
        textViewArt.setHint("Text");
        textViewArt.setTextColor(Color.BLACK);
        textViewArt.setTextSize(32);
        textViewArt.setBackground(null);
        addView(textViewArt);
        select();
    }

    public void setOnDoubleTapListener(DoubleTapListener listener) {
        doubleTapListener = listener;
    }

    @Override
    void doubleTap() {
        doubleTapListener.onDoubleTap();
    }

    @Override
    void select() {
        super.select();
        // Selecting gives the text field focus for typing and makes this the sticker that the text
        // panel edits.
        textViewArt.requestFocus();
        DrawingActivity.textArt1 = this;
    }

    @Override
    public void disableAll() {
        super.disableAll();
        // Deselecting clears focus as well as the frame, so typing no longer goes to this sticker.
        textViewArt.clearFocus();
    }
}
