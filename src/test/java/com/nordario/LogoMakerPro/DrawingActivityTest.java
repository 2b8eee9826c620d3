package com.nordario.LogoMakerPro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.widget.SeekBar;

import androidx.recyclerview.widget.*;

import com.nordario.LogoMakerPro.Grid_View.CustomeGridView;
import com.nordario.LogoMakerPro.StickerView.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.*;

import java.io.*;
import java.time.Duration;
import java.util.function.*;

@RunWith(RobolectricTestRunner.class)
public class DrawingActivityTest {
    static final int RED = 3, BLUE = 8;
    DrawingActivity activity = Robolectric.setupActivity(DrawingActivity.class);

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    void click(int... ids) {
        for (int id : ids) activity.findViewById(id).performClick();
        idle();
    }

    static void tap(View grid, int position) {
        ((RecyclerView) grid).scrollToPosition(position);
        idle();
        ((RecyclerView) grid).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    void tap(int grid, int position) {
        tap(activity.findViewById(grid), position);
    }

    void bar(int id, int value) {
        ((SeekBar) activity.findViewById(id)).setProgress(value);
    }

    static Bitmap render(View view) {
        idle();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static boolean shows(View view, IntPredicate pixel) {
        Bitmap bitmap = render(view);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int color : pixels) if (pixel.test(color)) return true;
        return false;
    }

    static void touch(View view, long time, int... actionXY) {
        for (int i = 0; i < actionXY.length; i += 3, time += 100) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, actionXY[i], actionXY[i + 1], actionXY[i + 2], 0));
        }
    }

    TextArtView addText() {
        click(R.id.textBtn, R.id.btn_AddText);
        DrawingActivity.textArt1.textViewArt.setText("Logo");
        idle();
        return DrawingActivity.textArt1.textViewArt;
    }

    StickerImageView addLogo() {
        tap(R.id.logosAndShapesRV, 0);
        return DrawingActivity.imagerSticker;
    }

    void dialogClick(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** Also the app's start (see README): the manifest's launcher, its screen saved to target/start.png. */
    @Test
    public void launcherOpensTheEditorWithTheTappedTemplate() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(CustomeGridView.class, start).setup().get();
        assertEquals(CustomeGridView.class.getName(), start.getComponent().getClassName());
        render(launcher.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/start.png"));
        System.out.println("The launcher's screen: " + new File("target/start.png").getAbsolutePath());
        tap(((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0), 5);
        Robolectric.buildActivity(DrawingActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        assertFalse(CustomeGridView.listTepBoleen);
        await(() -> shows(DrawingActivity.backImage, c -> c == Color.rgb(55, 71, 79)));
    }

    @Test
    public void editorOpensWithSquareCanvasEmptyBannerAndLogoGrid() {
        View canvas = activity.findViewById(R.id.stickerViewHolderLay);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, canvas.getWidth());
        assertEquals(canvas.getWidth(), canvas.getHeight());
        ViewGroup ads = activity.findViewById(R.id.drawingAdHolder);
        assertEquals(0, ((ViewGroup) ads.getChildAt(0)).getChildCount());
        RecyclerView logos = activity.findViewById(R.id.logosAndShapesRV);
        assertEquals(5, ((GridLayoutManager) logos.getLayoutManager()).getSpanCount());
    }

    @Test
    public void logoAndShapeTapsAddSelectedStickers() {
        StickerImageView logo = addLogo();
        click(R.id.btn_shapes);
        StickerImageView shape = addLogo();
        assertEquals(DrawingActivity.counter, shape.getId());
        assertEquals(2, DrawingActivity.stickerView.getChildCount());
        assertTrue(logo.getBackground() == null && shape.getBackground() != null);
        assertTrue(shows(shape, c -> c == Color.rgb(251, 140, 0)));
    }

    @Test
    public void logoThreeDRotates() {
        StickerImageView logo = addLogo();
        click(R.id.btn_threeDegree);
        bar(R.id.xViewSB, 30);
        bar(R.id.yViewSB, 40);
        bar(R.id.zViewSB, 50);
        assertTrue(logo.getRotationX() == 30 && logo.getRotationY() == 40 && logo.getRotation() == 50);
    }

    @Test
    public void logoSettingsResizeFadeAndTint() {
        StickerImageView logo = addLogo();
        click(R.id.btn_logoSettings);
        bar(R.id.resizeSB, 150);
        bar(R.id.logosOpacitySB, 40);
        tap(R.id.logosColorRV, BLUE);
        assertTrue(logo.getScaleX() == 1.5 && logo.getAlpha() == 0.4f);
        assertTrue(shows(logo.imageView, c -> c == Color.BLUE));
    }

    @Test
    public void galleryImportsAsLogoOrBackground() throws Exception {
        File picture = File.createTempFile("picture", ".png");
        Bitmap green = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        green.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picture));
        shadowOf(activity.getContentResolver()).setCursor(new RoboCursor());
        Intent picked = new Intent().setData(Uri.fromFile(picture));
        click(R.id.effectsBtn);
        dialogClick(R.id.btnImportAsLogo);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked);
        assertTrue(shows(DrawingActivity.imagerSticker, c -> c == Color.GREEN));
        click(R.id.backgroundsBtn, R.id.templateGalleryBtn);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked);
        await(() -> shows(DrawingActivity.backImage, c -> c == Color.GREEN));
        click(R.id.btn_gallery);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals("Operation Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addTextTypeDoubleTapDragAndCanvasTap() {
        click(R.id.textBtn);
        activity.findViewById(R.id.btn_AddText).performClick();
        TextSticker text = DrawingActivity.textArt1;
        assertNotNull(text.textViewArt.getAnimation());
        text.textViewArt.setText("Logo");
        assertTrue(shows(text, c -> c == Color.BLACK));
        click(R.id.logosBtn);
        touch(text, 0, 0, 5, 5, 1, 5, 5, 0, 5, 5, 1, 5, 5);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textEditingLay).getVisibility());
        touch(text, 5000, 0, 5, 5, 2, 55, 5, 1, 55, 5);
        assertEquals(50, text.getX(), 0.5);
        click(R.id.btn_AddText);
        DrawingActivity.stickerView.performClick();
        assertNull(text.getBackground());
        assertEquals(1, DrawingActivity.stickerView.getChildCount());
    }

    @Test
    public void textFont() {
        Paint paint = addText().getPaint();
        tap(R.id.fontsOrFontColorRv, 2);
        assertEquals(paint.measureText("iii"), paint.measureText("WWW"), 0);
    }

    @Test
    public void textColor() {
        TextArtView text = addText();
        click(R.id.btn_Fonts_color);
        tap(R.id.fontsOrFontColorRv, RED);
        assertEquals(Color.RED, text.getCurrentTextColor());
    }

    @Test
    public void textThreeD() {
        View text = (View) addText().getParent();
        click(R.id.btn_Fonts_threeD);
        bar(R.id.xTextViewSB, 20);
        bar(R.id.yTextViewSB, 30);
        bar(R.id.zTextViewSB, 40);
        assertTrue(text.getRotationX() == 20 && text.getRotationY() == 30 && text.getRotation() == 40);
    }

    @Test
    public void textShadow() {
        TextArtView text = addText();
        click(R.id.btn_Fonts_Shadow);
        bar(R.id.textShadowRadiusSBar, 5);
        bar(R.id.textShadowDxSb, 3);
        bar(R.id.textShadowDySb, -2);
        tap(R.id.shadowColorRv, BLUE);
        assertTrue(text.getShadowRadius() == 5 && text.getShadowDx() == 3 && text.getShadowDy() == -2);
        assertEquals(Color.BLUE, text.getShadowColor());
    }

    @Test
    public void textBackground() {
        TextArtView text = addText();
        click(R.id.btn_Fonts_Backgrounds);
        tap(R.id.textBgImageRv, 5);
        assertTrue(text.getBackground() instanceof BitmapDrawable);
        tap(R.id.textBgColorRv, RED);
        bar(R.id.textBackOpacity, 50);
        assertEquals(0x7FFF0000, ((ColorDrawable) text.getBackground()).getColor(), 0x01000000);
    }

    @Test
    public void textStroke() {
        TextArtView text = addText();
        click(R.id.btn_Fonts_Stroke);
        tap(R.id.textStrokeColorHolderRV, BLUE);
        assertFalse(shows(text, c -> c == Color.BLUE));
        bar(R.id.strokeRadiusSbar, 6);
        assertTrue(shows(text, c -> c == Color.BLUE));
    }

    @Test
    public void textGradient() {
        TextArtView text = addText();
        click(R.id.btn_Fonts_Gradient);
        tap(R.id.gradientColorOneRv, RED);
        tap(R.id.gradientColorTwo, BLUE);
        assertTrue(shows(text, c -> Color.red(c) > 200 && Color.blue(c) < 50));
        assertTrue(shows(text, c -> Color.blue(c) > 200 && Color.red(c) < 50));
    }

    @Test
    public void textOpacity() {
        View text = (View) addText().getParent();
        click(R.id.btn_Fonts_Opacity);
        bar(R.id.textOpacitySb, 30);
        assertEquals(0.3, text.getAlpha(), 0.001);
    }

    @Test
    public void backgroundPanel() throws Exception {
        View canvas = activity.findViewById(R.id.saveLay);
        click(R.id.backgroundsBtn);
        tap(R.id.templateColorOrImageHolderRV, 5);
        await(() -> shows(canvas, c -> c == Color.rgb(55, 71, 79)));
        click(R.id.templateColorBtn);
        tap(R.id.templateColorOrImageHolderRV, RED);
        click(R.id.templateRoundBtn);
        bar(R.id.templateRoundSb, 40);
        bar(R.id.templateBorderRadiusSb, 10);
        tap(R.id.templateBorderColorRv, BLUE);
        assertTrue(shows(canvas, c -> c == 0) && shows(canvas, c -> c == Color.BLUE));
        click(R.id.templateOpacityBtn);
        bar(R.id.templateOpacitySb, 50);
        assertTrue(shows(canvas, c -> c == Color.argb(127, 255, 0, 0)));
        click(R.id.templateGradientBtn, R.id.btnRadialGradient);
        tap(R.id.tempGradientColor1Rv, RED);
        GradientDrawable gradient = (GradientDrawable) DrawingActivity.gradientImage.getDrawable();
        assertEquals(GradientDrawable.RADIAL_GRADIENT, gradient.getGradientType());
        assertArrayEquals(new int[]{Color.RED, Color.BLUE}, gradient.getColors());
    }

    @Test
    public void saveWritesPngAndJpgOrToastsTheFailure() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "LogoMakerPro");
        folder.getParentFile().mkdirs();
        folder.createNewFile();
        assertTrue(save(R.id.savePNG).startsWith("Save failed"));
        folder.delete();
        addLogo();
        for (int format : new int[]{R.id.savePNG, R.id.saveJPG}) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap image = BitmapFactory.decodeFile(save(format).replace("Saved to ", ""), options);
            assertEquals(format == R.id.savePNG ? "image/png" : "image/jpeg", options.outMimeType);
            assertEquals(Color.rgb(229, 57, 53), image.getPixel(50, 50) | 0x10101);
        }
    }

    String save(int format) throws Exception {
        ShadowToast.reset();
        click(R.id.saveBtn);
        dialogClick(format);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void backAsksFirst() {
        activity.onBackPressed();
        dialogClick(R.id.unsaveNo);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        dialogClick(R.id.unsaveYes);
        assertTrue(activity.isFinishing());
    }
}
