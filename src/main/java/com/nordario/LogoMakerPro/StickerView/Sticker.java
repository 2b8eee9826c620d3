/*
 * Gestures go through one GestureDetector: a single tap selects, a double tap calls the doubleTap
 * hook and a scroll drags. onInterceptTouchEvent keeps the children from ever receiving touches,
 * so even a text child is driven only through this detector. Subclasses extend select and
 * doubleTap to add their own behaviour.
 */
package com.nordario.LogoMakerPro.StickerView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** The drag and select routine both sticker kinds share; the selected one shows a frame. */
public abstract class Sticker extends FrameLayout {
    private final GestureDetector gestureDetector;
    /**
     * These hold the sticker's position at the moment of the finger-down, and each scroll offsets
     * from that position.
     */
    private float startX, startY;

    Sticker(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                startX = getX();
                startY = getY();
                // Returning true from onDown keeps the detector following the gesture; returning
                // false would lose the taps and drags that follow.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                performClick();
                select();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                doubleTap();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
                // Raw screen coordinates are used so that the sticker's own movement does not
                // shift the reference point. For example, starting at X 0, a down at raw 5 and a
                // move to raw 55 put the sticker at X 50.
                setX(startX + move.getRawX() - down.getRawX());
                setY(startY + move.getRawY() - down.getRawY());
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Every touch is intercepted, so an EditText child cannot take the drag and tap handling
        // away from the sticker.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    void select() {
        GradientDrawable frame = new GradientDrawable();
        // The frame is drawn as the sticker's background, and disableAll removes it by clearing
        // that background.
        frame.setStroke(3, Color.rgb(0, 150, 255));
        setBackground(frame);
    }

    void doubleTap() {
    }

    public void disableAll() {
        setBackground(null);
    }
}
