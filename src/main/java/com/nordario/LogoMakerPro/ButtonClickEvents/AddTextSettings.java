/*
 * Drives the text panel for the text sticker held in DrawingActivity.textArt1. Buttons open
 * sections by their position in the buttons list, and the bars and colour rows edit the sticker's
 * TextArtView. All bars share onProgressChanged, and all rows share onPick, telling their sources
 * apart by view id. shadowColor and gradientColors are kept between events so that each change
 * rebuilds the shadow or shader from the latest values. Every handler returns early while no text
 * sticker exists.
 */
package com.nordario.LogoMakerPro.ButtonClickEvents;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.nordario.LogoMakerPro.DrawingActivity;
import com.nordario.LogoMakerPro.R;
import com.nordario.LogoMakerPro.StickerView.TextArtView;
import com.nordario.LogoMakerPro.StickerView.TextSticker;
import com.nordario.LogoMakerPro.TextFontAdapters.ColorAdapter;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import java.util.Arrays;
import java.util.List;

public class AddTextSettings implements View.OnClickListener, DiscreteSeekBar.OnProgressChangeListener,
        ColorAdapter.OnPickListener {
    private final DrawingActivity activity;
    /**
     * The order matters: a button at position n (n ≥ 2) opens the entry at n − 2 in sections, so
     * 3D opens threeDLay and Opacity opens opacityLay.
     */
    private final List<Button> buttons;
    private final List<LinearLayout> sections;
    private final DiscreteSeekBar shadowRadiusSb, shadowXSb, shadowYSb;
    private final RecyclerView fontOrColorRv;
    /**
     * There are three evenly spaced stops (the positions passed are null), which the three
     * gradient rows overwrite one slot each.
     */
    private final int[] gradientColors = {Color.RED, Color.YELLOW, Color.BLUE};
    /**
     * The shadow colour is kept here because the shadow bars re-apply the whole shadow and must
     * reuse the last picked colour.
     */
    private int shadowColor = Color.BLACK;

    public AddTextSettings(DrawingActivity activity, Button btnFont, Button btnFontColor, Button btnThreeD,
            Button btnShadow, Button btnBackground, Button btnStroke, Button btnGradient,
            Button btnOpacity, LinearLayout threeDLay, LinearLayout shadowLay,
            LinearLayout backgroundLay, LinearLayout strokeLay, LinearLayout gradientLay,
            LinearLayout opacityLay, DiscreteSeekBar xDegreeSb, DiscreteSeekBar yDegreeSb,
            DiscreteSeekBar zDegreeSb, DiscreteSeekBar shadowRadiusSb, DiscreteSeekBar shadowXSb,
            DiscreteSeekBar shadowYSb, DiscreteSeekBar strokeSb, DiscreteSeekBar opacitySb,
            DiscreteSeekBar backgroundOpacitySb, RecyclerView fontOrColorRv,
            RecyclerView shadowColorRv, RecyclerView backgroundImageRv,
            RecyclerView backgroundColorRv, RecyclerView strokeColorRv, RecyclerView gradientColor1Rv,
            RecyclerView gradientColor2Rv, RecyclerView gradientColor3Rv) {
        this.activity = activity;
        buttons = Arrays.asList(btnFont, btnFontColor, btnThreeD, btnShadow, btnBackground, btnStroke,
                btnGradient, btnOpacity);
        sections = Arrays.asList(threeDLay, shadowLay, backgroundLay, strokeLay, gradientLay, opacityLay);
        this.shadowRadiusSb = shadowRadiusSb;
        this.shadowXSb = shadowXSb;
        this.shadowYSb = shadowYSb;
        this.fontOrColorRv = fontOrColorRv;
        for (Button button : buttons) {
            button.setOnClickListener(this);
        }
        for (DiscreteSeekBar seekBar : new DiscreteSeekBar[]{xDegreeSb, yDegreeSb, zDegreeSb, shadowRadiusSb,
                shadowXSb, shadowYSb, strokeSb, opacitySb, backgroundOpacitySb}) {
            seekBar.setOnProgressChangeListener(this);
        }
        for (RecyclerView row : new RecyclerView[]{shadowColorRv, backgroundColorRv, strokeColorRv,
                gradientColor1Rv, gradientColor2Rv, gradientColor3Rv}) {
            new ColorAdapter(row, ColorAdapter.COLORS, false, this);
        }
        // The text background picture row reuses the background templates in picture mode, so a
        // pick delivers a drawable id rather than a colour.
        new ColorAdapter(backgroundImageRv, AddBackgroundSettings.mTemplates(), true, this);
    }

    public static List<String> getFontsFromAssets() {
        return Arrays.asList("fonts/DejaVuSans.ttf", "fonts/DejaVuSerif-Bold.ttf", "fonts/DejaVuSansMono.ttf",
                "fonts/DejaVuSansCondensed-Oblique.ttf");
    }

    /** Font shows the font grid; Color shows colours in the same list; the others show their own section. */
    @Override
    public void onClick(View view) {
        activity.showFontsPanel();
        // A view that is not one of the buttons gives −1, and the font button gives 0; both only
        // show the panel.
        int index = buttons.indexOf(view);
        if (index == 1) {
            new ColorAdapter(fontOrColorRv, ColorAdapter.COLORS, false, this);
        } else if (index > 1) {
            fontOrColorRv.setVisibility(View.GONE);
            sections.get(index - 2).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // The sticker is read on each event, so the bars act on whichever text sticker was
        // selected last.
        TextSticker sticker = DrawingActivity.textArt1;
        if (sticker == null) return;
        TextArtView text = sticker.textViewArt;
        switch (seekBar.getId()) {
            case R.id.xTextViewSB: sticker.setRotationX(value); break;
            case R.id.yTextViewSB: sticker.setRotationY(value); break;
            case R.id.zTextViewSB: sticker.setRotation(value); break;
            case R.id.textOpacitySb: sticker.setAlpha(value / 100f); break;
            case R.id.textBackOpacity:
                // The background stays null until a colour or image is picked, so the bar has no
                // effect before that. mutate() keeps the alpha change from reaching other users of
                // the same drawable. The value scales from 0–100 to 0–255, so 50 gives 127.
                if (text.getBackground() != null) text.getBackground().mutate().setAlpha(value * 255 / 100);
                break;
            case R.id.strokeRadiusSbar:
                // A width of 0 turns the outline off in TextArtView.onDraw. The redraw is needed
                // because changing the field alone does not repaint the view.
                text.strokeWidth = value;
                text.invalidate();
                break;
            // The default case covers the three shadow bars. Each of them rebuilds the shadow from
            // all three bars' current progress, so no earlier setting is lost.
            default: setShadow(text);
        }
    }

    private void setShadow(TextArtView text) {
        // Radius and offsets are taken from the bars unscaled. For example, 5, 3 and −2 give a
        // radius of 5 px and an offset of 3 px right and 2 px up.
        text.setShadowLayer(shadowRadiusSb.getProgress(), shadowXSb.getProgress(), shadowYSb.getProgress(), shadowColor);
    }

    @Override
    public void onPick(RecyclerView row, int item) {
        if (DrawingActivity.textArt1 == null) return;
        TextArtView text = DrawingActivity.textArt1.textViewArt;
        switch (row.getId()) {
            case R.id.fontsOrFontColorRv: text.setTextColor(item); break;
            case R.id.shadowColorRv:
                shadowColor = item;
                setShadow(text);
                break;
            case R.id.textBgImageRv: text.setBackgroundResource(item); break;
            case R.id.textBgColorRv: text.setBackgroundColor(item); break;
            case R.id.textStrokeColorHolderRV:
                text.strokeColor = item;
                text.invalidate();
                break;
            default:
                int id = row.getId();
                // gradientColorOneRv writes slot 0, gradientColorTwo writes slot 1, and any other
                // row writes slot 2. Every pick rebuilds the shader from all three slots.
                gradientColors[id == R.id.gradientColorOneRv ? 0 : id == R.id.gradientColorTwo ? 1 : 2] = item;
                // The shader runs horizontally across the width the text has at the moment of the
                // pick and clamps beyond it. It stays on the paint until it is replaced.
                text.getPaint().setShader(new LinearGradient(0, 0, text.getWidth(), 0, gradientColors, null,
                        Shader.TileMode.CLAMP));
                text.invalidate();
        }
    }
}
