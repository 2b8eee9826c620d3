/*
 * Drives the background panel: its buttons, seek bars and colour rows all report to this one
 * object, which tells them apart by view id. The panel's changes go straight onto views that
 * DrawingActivity holds in static fields. gradientColors and gradientType persist between events,
 * and showGradient rebuilds the gradient from both each time, so a colour pick keeps the last
 * chosen type and a type change keeps both colours. The shared imageOrColorRv row gets a new
 * colour adapter on each Color click, while the border and gradient rows get theirs once, in the
 * constructor.
 */
package com.nordario.LogoMakerPro.ButtonClickEvents;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jcminarro.roundkornerlayout.RoundKornerRelativeLayout;
import com.nordario.LogoMakerPro.DrawingActivity;
import com.nordario.LogoMakerPro.R;
import com.nordario.LogoMakerPro.TextFontAdapters.ColorAdapter;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import java.util.Arrays;
import java.util.List;

public class AddBackgroundSettings implements View.OnClickListener, DiscreteSeekBar.OnProgressChangeListener,
        ColorAdapter.OnPickListener {
    private final DrawingActivity activity;
    private final LinearLayout roundBorderLay, opacityLay, gradientLay;
    private final RecyclerView imageOrColorRv;
    /**
     * These are the starting gradient stops. Slot 0 is written by tempGradientColor1Rv and slot 1
     * by the other gradient row.
     */
    private final int[] gradientColors = {Color.WHITE, Color.BLUE};
    private int gradientType = GradientDrawable.LINEAR_GRADIENT;

    public AddBackgroundSettings(DrawingActivity activity, Button btnImage, Button btnColor, Button btnRound,
            Button btnOpacity, Button btnGradient, Button btnLinear, Button btnRadial,
            LinearLayout roundBorderLay, LinearLayout opacityLay, LinearLayout gradientLay,
            DiscreteSeekBar roundSb, DiscreteSeekBar borderSb, DiscreteSeekBar opacitySb,
            RecyclerView imageOrColorRv, RecyclerView borderColorRv,
            RecyclerView gradientColor1Rv, RecyclerView gradientColor2Rv,
            RoundKornerRelativeLayout roundLayout, RoundKornerRelativeLayout borderLayout,
            ImageView backImage, ImageView gradientImage) {
        this.activity = activity;
        this.roundBorderLay = roundBorderLay;
        this.opacityLay = opacityLay;
        this.gradientLay = gradientLay;
        this.imageOrColorRv = imageOrColorRv;
        for (Button button : new Button[]{btnImage, btnColor, btnRound, btnOpacity, btnGradient, btnLinear, btnRadial}) {
            button.setOnClickListener(this);
        }
        for (DiscreteSeekBar seekBar : new DiscreteSeekBar[]{roundSb, borderSb, opacitySb}) {
            seekBar.setOnProgressChangeListener(this);
        }
        // Each ColorAdapter sets itself as the adapter of its row and passes that row back to
        // onPick, which is how onPick tells the three rows apart.
        for (RecyclerView row : new RecyclerView[]{borderColorRv, gradientColor1Rv, gradientColor2Rv}) {
            new ColorAdapter(row, ColorAdapter.COLORS, false, this);
        }
    }

    /**
     * The same six ids fill the launcher grid, the background row here and the text background
     * row, so position 5 is template_6 in every one of them.
     */
    public static List<Integer> mTemplates() {
        return Arrays.asList(R.drawable.template_1, R.drawable.template_2, R.drawable.template_3,
                R.drawable.template_4, R.drawable.template_5, R.drawable.template_6);
    }

    @Override
    public void onClick(View view) {
        // The two gradient-type buttons return before showBackgroundsPanel is called, so they only
        // redraw the gradient.
        switch (view.getId()) {
            case R.id.btnLinearGradient:
            case R.id.btnRadialGradient:
                gradientType = view.getId() == R.id.btnLinearGradient ? GradientDrawable.LINEAR_GRADIENT
                        : GradientDrawable.RADIAL_GRADIENT;
                showGradient();
                return;
        }
        // Every other button first shows the panel. The second switch then opens its own section,
        // and an id it does not list returns with only the panel shown.
        activity.showBackgroundsPanel();
        switch (view.getId()) {
            // Color reuses the shared row for colour tiles and returns early, so the row stays
            // visible. Round, Opacity and Gradient reach the hide step below instead.
            case R.id.templateColorBtn: new ColorAdapter(imageOrColorRv, ColorAdapter.COLORS, false, this); return;
            case R.id.templateRoundBtn: roundBorderLay.setVisibility(View.VISIBLE); break;
            case R.id.templateOpacityBtn: opacityLay.setVisibility(View.VISIBLE); break;
            case R.id.templateGradientBtn: gradientLay.setVisibility(View.VISIBLE); break;
            default: return;
        }
        imageOrColorRv.setVisibility(View.GONE);
    }

    private void showGradient() {
        ImageView gradientImage = DrawingActivity.gradientImage;
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors);
        gradient.setGradientType(gradientType);
        // The radius is half the view width plus one. For example, a width of 1080 gives 541, so
        // the radial gradient reaches the edges.
        gradient.setGradientRadius(gradientImage.getWidth() / 2f + 1);
        gradientImage.setImageDrawable(gradient);
        gradientImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // Round sets the same corner radius on both layouts so that the border follows the rounded
        // shape. The border bar insets borderLayout by value px on every side. Only three bars are
        // registered, so the default case is the opacity bar, where value/100 turns 50 into an
        // alpha of 0.5.
        switch (seekBar.getId()) {
            case R.id.templateRoundSb:
                DrawingActivity.roundKornerRelativeLayout.setCornerRadius(value);
                DrawingActivity.borderLayout.setCornerRadius(value);
                break;
            case R.id.templateBorderRadiusSb: DrawingActivity.borderLayout.setPadding(value, value, value, value); break;
            default: DrawingActivity.borderLayout.setAlpha(value / 100f);
        }
    }

    @Override
    public void onPick(RecyclerView row, int color) {
        switch (row.getId()) {
            case R.id.templateColorOrImageHolderRV:
                // A solid colour replaces any template or gradient: the gradient is hidden, and
                // the colour becomes the back image's drawable.
                DrawingActivity.gradientImage.setVisibility(View.GONE);
                DrawingActivity.backImage.setVisibility(View.VISIBLE);
                DrawingActivity.backImage.setImageDrawable(new ColorDrawable(color));
                break;
            case R.id.templateBorderColorRv: DrawingActivity.borderLayout.setBackgroundColor(color); break;
            default:
                // Any row not matched above is a gradient row: tempGradientColor1Rv writes slot 0
                // and any other row writes slot 1, and then the gradient is redrawn.
                gradientColors[row.getId() == R.id.tempGradientColor1Rv ? 0 : 1] = color;
                showGradient();
        }
    }
}
