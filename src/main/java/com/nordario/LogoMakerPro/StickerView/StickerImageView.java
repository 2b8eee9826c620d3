/*
 * Holds a square ImageView of 100 dp (200 px at density 2), keeps the given name as its tag, and
 * selects itself as soon as it is created. Selecting makes it the image sticker that the logo
 * panel edits.
 */
package com.nordario.LogoMakerPro.StickerView;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nordario.LogoMakerPro.DrawingActivity;

public class StickerImageView extends Sticker {
    public final ImageView imageView;

    public StickerImageView(Context context, String name) {
        super(context);
        setTag(name);
        int size = (int) (100 * getResources().getDisplayMetrics().density);
        imageView = new ImageView(context);
        addView(imageView, size, size);
        select();
    }

    public void setImage(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    @Override
    void select() {
        super.select();
        // The sticker records itself as the target of the logo panel's bars and colour row on
        // every selection, including the one in the constructor.
        DrawingActivity.imageSticker = this;
    }
}
