/*
 * Adds an optional outline to an editable text view. When strokeWidth is above 0, onDraw first
 * draws the text layout with a stroke in strokeColor and then lets the normal drawing fill the
 * text on top. The paint's shader is taken off for the outline and put back afterwards, so a
 * gradient fill keeps its shader while the outline stays a solid colour.
 */
package com.nordario.LogoMakerPro.StickerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.view.inputmethod.BaseInputConnection;
import android.widget.EditText;

public class TextArtView extends EditText {
    public int strokeWidth, strokeColor = Color.BLACK;

    public TextArtView(Context context) {
        super(context);
    }

    /** Ends any pending composition, so the text stays as typed. */
    public void endComposition() {
        BaseInputConnection.removeComposingSpans(getText());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeWidth > 0) {
            TextPaint paint = getPaint();
            Shader shader = paint.getShader();
            paint.setShader(null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.save();
            // The translate applies the same offsets TextView uses for its own layout, so the
            // outline lines up with the filled text.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            getLayout().draw(canvas);
            canvas.restore();
            // The paint is restored to FILL with its shader before super.onDraw, which draws the
            // fill over the outline with the same paint.
            paint.setStyle(Paint.Style.FILL);
            paint.setShader(shader);
        }
        super.onDraw(canvas);
    }
}
