/*
 * Drives the logo panel. Its four buttons switch between the logo/shape grid, the 3D section and
 * the settings section, and its seek bars and colour row act on whichever image sticker
 * DrawingActivity.imageSticker currently holds. The grid gets a new LogosAdapter on each Logos or
 * Shapes click, so tapping a tile adds a sticker through DrawingActivity. Bar and colour events do
 * nothing until a sticker exists.
 */
package com.nordario.LogoMakerPro.ButtonClickEvents;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.nordario.LogoMakerPro.DrawingActivity;
import com.nordario.LogoMakerPro.LogosAdapter.LogosAdapter;
import com.nordario.LogoMakerPro.R;
import com.nordario.LogoMakerPro.TextFontAdapters.ColorAdapter;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import java.util.Arrays;
import java.util.List;

public class AddLogos implements View.OnClickListener, DiscreteSeekBar.OnProgressChangeListener,
        ColorAdapter.OnPickListener {
    private final DrawingActivity activity;
    private final LinearLayout threeDLay, settingsLay;
    private final RecyclerView logosShapesRv;

    public AddLogos(DrawingActivity activity, Button logosBtn, Button shapesBtn, Button threeDBtn,
            Button settingsBtn, LinearLayout threeDLay, LinearLayout settingsLay,
            DiscreteSeekBar xDegreeSb, DiscreteSeekBar yDegreeSb, DiscreteSeekBar zDegreeSb,
            DiscreteSeekBar resizeSb, DiscreteSeekBar opacitySb, RecyclerView logosShapesRv,
            RecyclerView colorRv) {
        this.activity = activity;
        this.threeDLay = threeDLay;
        this.settingsLay = settingsLay;
        this.logosShapesRv = logosShapesRv;
        for (Button button : new Button[]{logosBtn, shapesBtn, threeDBtn, settingsBtn}) {
            button.setOnClickListener(this);
        }
        for (DiscreteSeekBar seekBar : new DiscreteSeekBar[]{xDegreeSb, yDegreeSb, zDegreeSb, resizeSb, opacitySb}) {
            seekBar.setOnProgressChangeListener(this);
        }
        // The single colour row reports to onPick. Since there is only one, onPick never checks
        // which row was tapped.
        new ColorAdapter(colorRv, ColorAdapter.COLORS, false, this);
    }

    public static List<Integer> mLogosData() {
        return Arrays.asList(R.drawable.logo_1, R.drawable.logo_2, R.drawable.logo_3, R.drawable.logo_4);
    }

    public static List<Integer> mShapesData() {
        return Arrays.asList(R.drawable.shape_1, R.drawable.shape_2, R.drawable.shape_3, R.drawable.shape_4);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Each of the three areas is visible only for its own button, so at most one shows after
        // any click and the others are hidden.
        boolean grid = id == R.id.btn_logos || id == R.id.btn_shapes;
        logosShapesRv.setVisibility(grid ? View.VISIBLE : View.GONE);
        threeDLay.setVisibility(id == R.id.btn_threeDegree ? View.VISIBLE : View.GONE);
        settingsLay.setVisibility(id == R.id.btn_logoSettings ? View.VISIBLE : View.GONE);
        if (grid) {
            // Swapping in a new adapter is how the same row switches between the logo set and the
            // shape set.
            logosShapesRv.setAdapter(new LogosAdapter(activity, id == R.id.btn_logos ? mLogosData() : mShapesData()));
        }
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        View sticker = DrawingActivity.imageSticker;
        // imageSticker is null until a logo or shape has been added, and until then the bars have
        // no effect.
        if (sticker == null) return;
        switch (seekBar.getId()) {
            // Rotation bars pass their value as degrees, so 30 on the X bar tilts the sticker 30°
            // about its horizontal axis.
            case R.id.xViewSB: sticker.setRotationX(value); break;
            case R.id.yViewSB: sticker.setRotationY(value); break;
            case R.id.zViewSB: sticker.setRotation(value); break;
            // Resize scales both axes by value/100 to keep the aspect ratio, so 150 gives 1.5. The
            // default case, the opacity bar, turns 40 into an alpha of 0.4.
            case R.id.resizeSB:
                sticker.setScaleX(value / 100f);
                sticker.setScaleY(value / 100f);
                break;
            default: sticker.setAlpha(value / 100f);
        }
    }

    @Override
    public void onPick(RecyclerView row, int color) {
        if (DrawingActivity.imageSticker != null) {
            // SRC_ATOP paints the colour only where the logo already has pixels, so transparent
            // areas stay clear while the visible shape takes the new colour.
            DrawingActivity.imageSticker.imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }
}
