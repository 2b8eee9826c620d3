/*
 * Runs the logo editor screen: a canvas (stickerView) of text and image stickers over a background
 * image, with tool panels for logos, text and backgrounds. onCreate looks up the views in four
 * setup methods, hands them to helper classes that wire the editing controls, then opens the logo
 * panel. Stickers get rising ids from the static counter, and disableAllFocus walks the canvas
 * children to deselect them and drop empty text stickers. Gallery picks go through
 * startActivityForResult, and the backBool/logoBool flags set before the pick decide in
 * onActivityResult whether the image becomes the background or a sticker. Saving hands mSaveLay to
 * a PNG or JPEG task.
 */
package com.nordario.LogoMakerPro;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.InterstitialAd;
import com.jcminarro.roundkornerlayout.RoundKornerRelativeLayout;
import com.nordario.LogoMakerPro.BackTemplatesHolder.BackTempsAdapter;
import com.nordario.LogoMakerPro.ButtonClickEvents.AddBackgroundSettings;
import com.nordario.LogoMakerPro.ButtonClickEvents.AddLogos;
import com.nordario.LogoMakerPro.ButtonClickEvents.AddTextSettings;
import com.nordario.LogoMakerPro.Extras.FacebookBannerAds;
import com.nordario.LogoMakerPro.Extras.FacebookInterstitialAds;
import com.nordario.LogoMakerPro.Extras.GetDisplayMatrix;
import com.nordario.LogoMakerPro.Extras.saveJPg;
import com.nordario.LogoMakerPro.Extras.savePNg;
import com.nordario.LogoMakerPro.Grid_View.CustomeGridView;
import com.nordario.LogoMakerPro.LogosAdapter.LogosAdapter;
import com.nordario.LogoMakerPro.StickerView.StickerImageView;
import com.nordario.LogoMakerPro.StickerView.TextSticker;
import com.nordario.LogoMakerPro.TextFontAdapters.TextFontAdapter;

import java.io.FileDescriptor;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Set by the gallery import dialog and the Gallery buttons to route the next picked image: backBool
 * makes it the background, logoBool makes it a new image sticker. Exactly one is true while a pick is pending,
 * and each is reset after use.
 */
public class DrawingActivity extends AppCompatActivity {

    private Boolean backBool = false, logoBool = false;
    /**
     * Request code sent with the gallery pick intent; onActivityResult only handles a result whose
     * request code equals this value.
     */
    private int Request_Pick_image=1;
    /**
     * Class simple name, passed to the interstitial ad helper as its log tag.
     */
    private final String TAG = DrawingActivity.class.getSimpleName();

    DiscreteSeekBar textOpacitySb, textBackgroundOpacitySb;
    DiscreteSeekBar textShadowRadiusSb, textShadowXSb, textShadowYSb;
    DiscreteSeekBar textStrokeSb;
    DiscreteSeekBar textXDegreeSb, textYDegreeSb, textZDegreeSb;
    LinearLayout textThreeDSettingsLay;
    LinearLayout textShadowSettingsLay;
    LinearLayout textBackgroundSettingsLay;
    LinearLayout textStrokeSettingsLay;
    LinearLayout textGradientSettingsLay;
    LinearLayout textOpacitySettingsLay;
    Button btnFont, btnFontColor, btnThreeD, btnShadow, btnBackground, btnStroke, btnGradient, btnOpacity;
    RecyclerView textFontOrColorRv,textShadowColorRv,textBackgroundImageRv,textBackgroundColorRv,textStrokeColorRv,textGradientColor1Rv,textGradientColor2Rv,textGradientColor3Rv;

    //=============All Text View Programming=================================================================================

    //=============All Logo Programming=================================================================================
    DiscreteSeekBar logoXDegreeSb, logoYDegreeSb, logoZDegreeSb;
    DiscreteSeekBar logoResizeSb;
    DiscreteSeekBar logoOpacitySb;
    RecyclerView logos_shapes_rv, logo_color_rv;
    Button logos_btn,shapes_btn,threeDSettings_btn, logoSettings_btn, logoGallery_btn;
    LinearLayout logoThreeDLay;
    LinearLayout logoSettingsLay;
    //=============All Logo Programming=================================================================================

    //=============All Background Programming=================================================================================
    Button btn_templatesImage,btn_templatesColor,btn_templatesRoundBorder,btn_templatesOpacity,btn_templatesGallery,btn_templateGradient,btn_linearGradient,btn_radialGradient;
    LinearLayout templatesRoundBorderLinLay,templatesOpacityLinLay,templatesGradientLinLay;
    DiscreteSeekBar sb_templateRound,sb_templateBorderRadius,sb_templateOpacity;
    RecyclerView rv_templateImageOrColorHolder,rv_templatesBorderHolder,rv_templatesGradientC1,rv_templatesGradientC2;

    /**
     * These view fields are static, so they belong to the class and keep pointing at the views of
     * the most recently created activity.
     */
    public static RoundKornerRelativeLayout roundKornerRelativeLayout, borderLayout;
    public static ImageView backImage,gradientImage;
    //=============All Background Programming=================================================================================

    //=============All Text View Programming this is use for variable==========
    public static TextSticker textArt1;
    //=============All Logo Programming this is use for variable=================
    public static StickerImageView imageSticker;

    /**
     * Layout handed to both save tasks as the area to export.
     */
    public static RelativeLayout mSaveLay;
    /**
     * Interstitial shown on confirmed exit, and only if it has finished loading by then.
     */
    public static InterstitialAd drawingInterstitialAd;
    /**
     * Canvas that every text and image sticker is added to; disableAllFocus and the click listener
     * set in onCreate work on its children.
     */
    public static RelativeLayout stickerView;
    /**
     * Holds the last decoded gallery pick; it is set to null before each decode, so it stays null
     * when decoding fails.
     */
    Bitmap stickerBitmap;

    Button main_logos_btn,main_text_btn,main_backgrounds_btn,main_effects_btn,main_save_btn;//main buttons e.q main_Logo_btn
    LinearLayout mainLogoButtonsLay,mainTextButtonsLay,mainBackgroundsLay;//main buttons layouts e.q main_Logo_Btn_layout

    /**
     * Sticker id source, static and never reset in this class; each add increments it before use,
     * so the first sticker gets id 1, the next 2, and so on.
     */
    public static int counter = 0;

    /**
     * The setup order matters. addLogosSettings uses btn_templatesGallery from
     * addBackgroundSettings and the text views from addTextSettings, so it must run after both.
     * showLogosPanel needs the layouts found in mainItemsSettings and addLogosSettings.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawing);

        mSaveLay = findViewById(R.id.saveLay);
        stickerView = findViewById(R.id.sticker_view);

        //===========this code is use for application window size===============
        RelativeLayout stickerViewHolderLay=findViewById(R.id.stickerViewHolderLay);

        // Sizes the sticker holder from the display metrics before any sticker is placed in it.
        GetDisplayMatrix getDisplayMatrix=new GetDisplayMatrix(DrawingActivity.this);
        getDisplayMatrix.setImageDisplayMatrix(stickerViewHolderLay);

        // The ad is created once here and kept in the static field so the exit dialog can show it
        // later.
        drawingInterstitialAd = new InterstitialAd(this,getString(R.string.facebook_Interstitial));
        new FacebookInterstitialAds(this,TAG,drawingInterstitialAd);

        LinearLayout adHolderLay = findViewById(R.id.drawingAdHolder);
        new FacebookBannerAds(this,adHolderLay);

        mainItemsSettings();
        addBackgroundSettings();
        addTextSettings();
        addLogosSettings();

        // Tapping empty canvas deselects every sticker. It also ends any text composition on the
        // last added text sticker and clears that sticker's paint flags.
        stickerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableAllFocus();
                // textArt1 is null until the first text sticker is added, hence the check.
                if(textArt1!=null) {
                    textArt1.textViewArt.endComposition();
                    textArt1.textViewArt.setPaintFlags(0);
                    textArt1.textViewArt.clearComposingText();
                }
            }
        });

        showLogosPanel();
    }

    /**
     * Finds the background tool views. If a template was chosen on the previous screen, it also
     * loads that template into backImage.
     */
    private void addBackgroundSettings(){
        //ButtonsInitialization
        btn_templatesImage=findViewById(R.id.templateImagebtn);
        btn_templatesColor=findViewById(R.id.templateColorBtn);
        btn_templatesRoundBorder=findViewById(R.id.templateRoundBtn);
        btn_templatesOpacity=findViewById(R.id.templateOpacityBtn);
        btn_templatesGallery=findViewById(R.id.templateGalleryBtn);
        btn_templateGradient=findViewById(R.id.templateGradientBtn);
        btn_linearGradient=findViewById(R.id.btnLinearGradient);
        btn_radialGradient=findViewById(R.id.btnRadialGradient);

        //ViewInitialization
        templatesRoundBorderLinLay=findViewById(R.id.roundBorderSettingsLay);
        templatesOpacityLinLay=findViewById(R.id.templateOpacityLay);
        templatesGradientLinLay=findViewById(R.id.templateGradientSettingsLay);
        //SeekBarInitialization
        sb_templateRound=findViewById(R.id.templateRoundSb);
        sb_templateBorderRadius=findViewById(R.id.templateBorderRadiusSb);
        sb_templateOpacity=findViewById(R.id.templateOpacitySb);
        //RecyclerView Initialization
        rv_templateImageOrColorHolder=findViewById(R.id.templateColorOrImageHolderRV);
        rv_templatesBorderHolder=findViewById(R.id.templateBorderColorRv);
        rv_templatesGradientC1=findViewById(R.id.tempGradientColor1Rv);
        rv_templatesGradientC2=findViewById(R.id.tempGradientColor2Rv);
        roundKornerRelativeLayout=findViewById(R.id.roundRelativeLay);
        borderLayout=findViewById(R.id.roundRelativeLayBorder);
        backImage=findViewById(R.id.iv_main_Back);
        // CustomeGridView.templatePicked is a static flag. When true, the launching intent must
        // carry an int extra "image", used here as a drawable resource id. The flag is reset
        // afterwards so a later launch without a pick keeps the default background.
        if (CustomeGridView.templatePicked==true)
        {
            int image= getIntent().getExtras().getInt("image");
            Bitmap icon = BitmapFactory.decodeResource(getResources(),image);
            Glide.with(getApplicationContext()).load(icon).into(backImage);
            CustomeGridView.templatePicked=false;
        }

        //Gradient Image View
        gradientImage=findViewById(R.id.gradientImageView);

    }

    /**
     * Only looks up the text tool views; their listeners are attached when addLogosSettings passes
     * them to AddTextSettings.
     */
    private void addTextSettings() {
        btnFont = findViewById(R.id.btn_Fonts);
        btnFontColor = findViewById(R.id.btn_Fonts_color);
        btnThreeD = findViewById(R.id.btn_Fonts_threeD);
        btnShadow = findViewById(R.id.btn_Fonts_Shadow);
        btnBackground = findViewById(R.id.btn_Fonts_Backgrounds);
        btnStroke = findViewById(R.id.btn_Fonts_Stroke);
        btnGradient = findViewById(R.id.btn_Fonts_Gradient);
        btnOpacity = findViewById(R.id.btn_Fonts_Opacity);

        textThreeDSettingsLay = findViewById(R.id.textThreeDegreeLinearLayout);
        textShadowSettingsLay = findViewById(R.id.shadowSettingsLay);
        textBackgroundSettingsLay = findViewById(R.id.textBgSettingsLay);
        textStrokeSettingsLay = findViewById(R.id.textStrokeSettingsLay);
        textGradientSettingsLay = findViewById(R.id.textGradientLay);
        textOpacitySettingsLay = findViewById(R.id.textOpacityLay);

        textXDegreeSb = findViewById(R.id.xTextViewSB);
        textYDegreeSb = findViewById(R.id.yTextViewSB);
        textZDegreeSb = findViewById(R.id.zTextViewSB);
        textShadowRadiusSb = findViewById(R.id.textShadowRadiusSBar);
        textShadowXSb = findViewById(R.id.textShadowDxSb);
        textShadowYSb = findViewById(R.id.textShadowDySb);
        textStrokeSb = findViewById(R.id.strokeRadiusSbar);
        textOpacitySb = findViewById(R.id.textOpacitySb);
        textBackgroundOpacitySb = findViewById(R.id.textBackOpacity);

        textFontOrColorRv = findViewById(R.id.fontsOrFontColorRv);
        textShadowColorRv = findViewById(R.id.shadowColorRv);
        textBackgroundImageRv = findViewById(R.id.textBgImageRv);
        textBackgroundColorRv = findViewById(R.id.textBgColorRv);
        textStrokeColorRv = findViewById(R.id.textStrokeColorHolderRV);
        textGradientColor1Rv = findViewById(R.id.gradientColorOneRv);
        textGradientColor2Rv = findViewById(R.id.gradientColorTwo);
        textGradientColor3Rv = findViewById(R.id.gradientColorThree);


    }

    /**
     * Wires the bottom bar. Logos, Text and Backgrounds each switch which tool panel is visible,
     * Effects opens the gallery import dialog, and Save opens the format dialog.
     */
    private void mainItemsSettings(){

            mainLogoButtonsLay=findViewById(R.id.logosEditingLay);
            mainTextButtonsLay=findViewById(R.id.textEditingLay);
            mainBackgroundsLay=findViewById(R.id.backgroundEditingLay);

            main_logos_btn=findViewById(R.id.logosBtn);
            main_logos_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLogosPanel();
                }
            });
            main_text_btn=findViewById(R.id.textBtn);
            main_text_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showFontsPanel();
                }
            });

            Button add_text = findViewById(R.id.btn_AddText);
            add_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addText();
                }
            });
            //Main Background Buttons Layout
            main_backgrounds_btn=findViewById(R.id.backgroundsBtn);
            main_backgrounds_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showBackgroundsPanel();
                }
            });
            //========================================================

            //Main Effects Buttons Layout
            main_effects_btn=findViewById(R.id.effectsBtn);
            main_effects_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showGalleryImportDialog();
                }
            });
            //========================================================

            //Main Save Buttons Layout
            main_save_btn=findViewById(R.id.saveBtn);
            main_save_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // disableAllFocus runs while the format dialog is open, so every sticker is
                    // deselected before the user picks PNG or JPEG.
                    showSaveDialog();
                    disableAllFocus();
                }
            });
    }

    /**
     * Must run last among the setup methods because it passes views found by the others to the
     * three helper classes.
     */
    private void addLogosSettings(){
        logos_shapes_rv =  findViewById(R.id.logosAndShapesRV);
        logo_color_rv =  findViewById(R.id.logosColorRV);

        logoSettingsLay=findViewById(R.id.logosSettingsLayout);
        logoThreeDLay=findViewById(R.id.threeDegreeLinearLayout);
        logoXDegreeSb=findViewById(R.id.xViewSB);
        logoYDegreeSb=findViewById(R.id.yViewSB);
        logoZDegreeSb=findViewById(R.id.zViewSB);
        logoResizeSb=findViewById(R.id.resizeSB);
        logoOpacitySb=findViewById(R.id.logosOpacitySB);

        logos_btn=findViewById(R.id.btn_logos);
        threeDSettings_btn=findViewById(R.id.btn_threeDegree);
        shapes_btn=findViewById(R.id.btn_shapes);
        logoSettings_btn=findViewById(R.id.btn_logoSettings);
        logoGallery_btn=findViewById(R.id.btn_gallery);
        // One listener serves both gallery buttons. The logo gallery button sets logoBool true and
        // backBool false, and the template gallery button sets the reverse, so exactly one flag is
        // set before the picker opens.
        View.OnClickListener galleryPick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoBool = view == logoGallery_btn;
                backBool = !logoBool;
                callGalleryForResult();
            }
        };
        logoGallery_btn.setOnClickListener(galleryPick);
        btn_templatesGallery.setOnClickListener(galleryPick);

        // The helper objects are not kept; constructing them is enough, since they attach their
        // behaviour to the views passed in.
        new AddLogos(DrawingActivity.this, logos_btn,
                shapes_btn, threeDSettings_btn, logoSettings_btn, logoThreeDLay, logoSettingsLay,
                logoXDegreeSb, logoYDegreeSb, logoZDegreeSb, logoResizeSb,logoOpacitySb, logos_shapes_rv,logo_color_rv);

        new AddTextSettings(this,
                btnFont, btnFontColor, btnThreeD, btnShadow, btnBackground, btnStroke, btnGradient,btnOpacity,
                textThreeDSettingsLay, textShadowSettingsLay, textBackgroundSettingsLay,
                textStrokeSettingsLay, textGradientSettingsLay, textOpacitySettingsLay,
                textXDegreeSb, textYDegreeSb, textZDegreeSb, textShadowRadiusSb,
                textShadowXSb,textShadowYSb, textStrokeSb, textOpacitySb,
                textBackgroundOpacitySb, textFontOrColorRv, textShadowColorRv,
                textBackgroundImageRv, textBackgroundColorRv, textStrokeColorRv,
                textGradientColor1Rv, textGradientColor2Rv, textGradientColor3Rv);


        new AddBackgroundSettings(DrawingActivity.this, btn_templatesImage, btn_templatesColor,
                btn_templatesRoundBorder, btn_templatesOpacity, btn_templateGradient,
                btn_linearGradient, btn_radialGradient, templatesRoundBorderLinLay,
                templatesOpacityLinLay, templatesGradientLinLay, sb_templateRound,
                sb_templateBorderRadius, sb_templateOpacity, rv_templateImageOrColorHolder,
                rv_templatesBorderHolder, rv_templatesGradientC1, rv_templatesGradientC2,
                roundKornerRelativeLayout, borderLayout, backImage, gradientImage);
    }

    /**
     * Clears the current selection before adding, so only the new sticker is active. Its id comes
     * from counter, which disableAllFocus relies on to look it up again.
     */
    private void addText() {
        disableAllFocus();
        counter++;

        // textArt1 always refers to the newest text sticker; earlier ones stay on the canvas but
        // are reached only through its children.
        textArt1 = new TextSticker(getApplicationContext());
        textArt1.setId(counter);
        textArt1.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        stickerView.addView(textArt1);
        // The zoom animation plays on the inner text view, not on the sticker container.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoom);
        textArt1.textViewArt.startAnimation(animation);

        textArt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Disable all focus
                disableAllFocus();
            }
        });
        // A double tap on the sticker brings up the text tools through showFontsPanel.
        textArt1.setOnDoubleTapListener(new TextSticker.DoubleTapListener() {
            @Override
            public void onDoubleTap() {
                showFontsPanel();
            }
        });
    }

    /**
     * Asks before leaving. Yes dismisses the dialog, finishes, shows the interstitial if it has
     * loaded, then runs the default back handling. No only closes the dialog.
     */
    @Override
    public void onBackPressed() {
        // Ends any text composition on the newest text sticker first, so the dialog does not
        // appear over an active input session.
        if(textArt1 != null) {
            textArt1.textViewArt.endComposition();
            textArt1.textViewArt.setPaintFlags(0);
            textArt1.textViewArt.clearComposingText();
        }

        Dialog dialog=new Dialog(this);
        dialog.setContentView(R.layout.unsave_alert);
        TextView yes_btn=dialog.findViewById(R.id.unsaveYes);
        TextView no_btn=dialog.findViewById(R.id.unsaveNo);
        yes_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
                if(drawingInterstitialAd.isAdLoaded()){
                    drawingInterstitialAd.show();
                }else {
                    Log.v("Error:","Failed to load ad");
                }
                DrawingActivity.super.onBackPressed();
            }
        });
        no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

        // Touching outside does not close the dialog; the user has to answer it, though the back
        // key can still cancel it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The transparent window background lets the layout's own shape show; the full-width,
        // wrap-height layout applies to every dialog here.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Lets the user choose how a picked image will be used. Each button sets both flags before
     * starting the pick, so a leftover value from an earlier cancelled pick cannot carry over.
     */
    private void showGalleryImportDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.save_dialog);
        dialog.setCancelable(true);

        Button logoImportBtn = dialog.findViewById(R.id.btnImportAsLogo);
        Button backgroundImportBtn = dialog.findViewById(R.id.btnImportAsBackground);

        logoImportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoBool = true;
                backBool = false;
                callGalleryForResult();
                dialog.dismiss();
            }
        });

        backgroundImportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoBool = false;
                backBool = true;
                callGalleryForResult();
                dialog.dismiss();
            }
        });

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * ACTION_PICK limited to image MIME types; the result arrives in onActivityResult under
     * Request_Pick_image.
     */
    private void callGalleryForResult() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK);
        pickIntent.setType("image/*");
        startActivityForResult(pickIntent, Request_Pick_image);
    }

    /**
     * Any result other than a successful pick with data, such as a cancelled picker, skips the
     * block and shows "Operation Failed". The same toast appears when decoding fails, because both
     * flags are cleared and neither branch returns. Each success branch resets its own flag and
     * returns before the toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((Request_Pick_image == requestCode) && (resultCode == DrawingActivity.RESULT_OK) && (data != null)) {
            Uri uri = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // The cursor is opened and closed without reading a column; the image itself is read
            // through getBitmapFromUri.
            Cursor cursor = getContentResolver().query(uri, filePathColumn, null,
                    null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                cursor.close();
            }
            stickerBitmap = null;
            try {
                // If decoding throws, the pick fails.
                stickerBitmap = getBitmapFromUri(uri);
            } catch (Exception e) {
                e.printStackTrace();
                backBool = logoBool = false;
            }

            // backBool is checked first; only one flag is set per pick, so only one branch runs.
            if (backBool) {
                // The gradient view is hidden so the picked image in backImage is what shows as
                // the background.
                gradientImage.setVisibility(View.GONE);
                backImage.setVisibility(View.VISIBLE);
                Glide.with(this).load(stickerBitmap).into(backImage);

                backBool = false;
                return;
            }
            if (logoBool) {
                addImageSticker(stickerBitmap);
                logoBool = false;
                return;
            }

        }
        Toast.makeText(this, "Operation Failed", Toast.LENGTH_SHORT).show();
    }

    // A new image sticker gets the next counter id, like text stickers do, so
    // disableAllFocus can find it. The logo grid adds its pictures here too.
    public void addImageSticker(Bitmap stickerBitmap) {
        // Runs before counter++, so any empty text sticker is removed and the rest are deselected
        // before the new sticker is added.
        disableAllFocus();
        counter++;
        imageSticker = new StickerImageView(this, "");
        imageSticker.setId(counter);
        imageSticker.setImage(stickerBitmap);
        imageSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableAllFocus();//Disable all focus of stickerView
            }
        });
        stickerView.addView(imageSticker);
        // Forces the canvas to redraw with the new child.
        stickerView.invalidate();
    }

    /**
     * Opens the content URI read-only, decodes it from the file descriptor and closes the
     * descriptor before checking the result. A null decode, meaning the data is not a readable
     * image, becomes an IOException, which onActivityResult treats as a failed pick.
     */
    public Bitmap getBitmapFromUri(Uri uri) throws IOException {
        ParcelFileDescriptor parcelFileDescriptor =
                getContentResolver().openFileDescriptor(uri, "r");
        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        //Get output

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
        parcelFileDescriptor.close();
        if (image == null) throw new IOException("Not an image: " + uri);
        image.compress(Bitmap.CompressFormat.JPEG, 100, out);

        out.flush();
        out.close();
        return image;
    }


    /**
     * Deselects every sticker on the canvas and removes text stickers whose text is empty. It
     * walks the children from last to first so that removing one does not shift the ones still to
     * visit. Example: children [image 1, empty text 2, text 3]; i=2 deselects text 3, i=1 removes
     * text 2, i=0 deselects image 1.
     */
    public void disableAllFocus() {
        int count = stickerView.getChildCount();
        Log.e("cuongph", "count : " + count);
        for (int i = count - 1; i >= 0; i--) {
            if (stickerView.getChildAt(i) instanceof TextSticker) {
                // Each child is looked up again by its id, which is why every sticker gets a
                // counter id when it is added.
                TextSticker textSticker = findViewById(stickerView.getChildAt(i).getId());
                textSticker.disableAll();
                //** these lines are use for clear composing text
                textSticker.textViewArt.endComposition();
                if(textSticker.textViewArt.getText().toString().isEmpty()){
                    stickerView.removeView(textSticker);
                }
                // hideKeyboard runs once for each text sticker found, so it is called only when at
                // least one text sticker exists.
                hideKeyboard();
            } else if (stickerView.getChildAt(i) instanceof StickerImageView) {
                StickerImageView imageSticker = findViewById(stickerView.getChildAt(i).getId());
                imageSticker.disableAll();
            }
        }
    }

    /**
     * Hides the soft keyboard for the focused view and ends composition on the newest text
     * sticker. Any exception, for example when no view has focus or no text sticker exists yet, is
     * caught and ignored.
     */
    public void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            //****************** this line is use for disable compose text
            textArt1.textViewArt.endComposition();
        } catch (Exception e) {

        }
    }

    /**
     * Shows the logo strip, hides the text and background strips, and resets the logo sub-panels
     * so only the logo grid is visible. A fresh five-column adapter is built on every call.
     */
    private void showLogosPanel() {
        mainLogoButtonsLay.setVisibility(View.VISIBLE);
        mainTextButtonsLay.setVisibility(View.GONE);
        mainBackgroundsLay.setVisibility(View.GONE);

        logos_shapes_rv.setVisibility(View.VISIBLE);
        logoThreeDLay.setVisibility(View.GONE);
        logoSettingsLay.setVisibility(View.GONE);

        LogosAdapter logosAdapter = new LogosAdapter(DrawingActivity.this, AddLogos.mLogosData());
        logos_shapes_rv.setLayoutManager(new GridLayoutManager(DrawingActivity.this, 5));
        logos_shapes_rv.setAdapter(logosAdapter);
    }

    /**
     * Public so the text sticker's double tap can open it. It shows the text strip with the font
     * grid and hides every other text settings layout.
     */
    public void showFontsPanel() {
        mainLogoButtonsLay.setVisibility(View.GONE);
        mainTextButtonsLay.setVisibility(View.VISIBLE);
        mainBackgroundsLay.setVisibility(View.GONE);
        textFontOrColorRv.setVisibility(View.VISIBLE);

        textThreeDSettingsLay.setVisibility(View.GONE);
        textShadowSettingsLay.setVisibility(View.GONE);
        textBackgroundSettingsLay.setVisibility(View.GONE);
        textStrokeSettingsLay.setVisibility(View.GONE);
        textGradientSettingsLay.setVisibility(View.GONE);
        textOpacitySettingsLay.setVisibility(View.GONE);

        textFontOrColorRv.setLayoutManager(new GridLayoutManager(this, 5));
        TextFontAdapter textFontAdapter = new TextFontAdapter(this,
                AddTextSettings.getFontsFromAssets());
        textFontOrColorRv.setAdapter(textFontAdapter);
    }

    /**
     * Same pattern for backgrounds: only the template image/colour grid is left visible, filled
     * from AddBackgroundSettings.mTemplates in five columns.
     */
    public void  showBackgroundsPanel(){
        mainLogoButtonsLay.setVisibility(View.GONE);
        mainTextButtonsLay.setVisibility(View.GONE);
        mainBackgroundsLay.setVisibility(View.VISIBLE);
        rv_templateImageOrColorHolder.setVisibility(View.VISIBLE);

        templatesRoundBorderLinLay.setVisibility(View.GONE);
        templatesOpacityLinLay.setVisibility(View.GONE);
        templatesGradientLinLay.setVisibility(View.GONE);

        BackTempsAdapter adapter = new BackTempsAdapter(this,
                AddBackgroundSettings.mTemplates());
        rv_templateImageOrColorHolder.setAdapter(adapter);
        rv_templateImageOrColorHolder.setLayoutManager(new GridLayoutManager(this,5));
    }

    /**
     * Two-choice format dialog. Each choice starts its save task, then closes the dialog; touching
     * outside does not close it.
     */
    private void showSaveDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.savedialog);
        TextView savePNG = dialog.findViewById(R.id.savePNG);
        TextView saveJPG = dialog.findViewById(R.id.saveJPG);


        savePNG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAsPng();
                dialog.dismiss();
            }
        });

        saveJPG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveAsJpg();
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

    }

    /**
     * Starts a JPEG save task over mSaveLay.
     */
    private void saveAsJpg() {
        new saveJPg(mSaveLay, this).execute();
    }

    /**
     * Starts a PNG save task over mSaveLay.
     */
    private void saveAsPng() {
        new savePNg(mSaveLay,this).execute();
    }

}
