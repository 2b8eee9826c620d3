/*
 * Robolectric tests that drive the editor through its real views: they click buttons, set seek
 * bars, tap list tiles and then check view properties or rendered pixels. The main looper is
 * advanced by hand after each action. await polls for results produced off the main thread, such
 * as image loads and save toasts. Because DrawingActivity keeps its state in static fields, each
 * test reads the current sticker or view from those fields after acting.
 */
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

import androidx.recyclerview.widget.RecyclerView;

import com.nordario.LogoMakerPro.Grid_View.CustomeGridView;
import com.nordario.LogoMakerPro.StickerView.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.time.Duration;
import java.util.function.*;

@RunWith(RobolectricTestRunner.class)
public class DrawingActivityTest {
    /**
     * These are positions in ColorAdapter.COLORS: 3 is Color.RED and 8 is Color.BLUE.
     */
    static final int RED = 3, BLUE = 8;
    DrawingActivity activity = Robolectric.setupActivity(DrawingActivity.class);

    static void idle() {
        // Runs every main-looper task due within the next 100 ms, including posted layout and
        // click work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void await(BooleanSupplier done) throws Exception {
        // Checks up to 100 times, sleeping 50 ms between checks and running looper tasks, then
        // fails if the condition still does not hold.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Looper tasks run before drawing, so the bitmap shows the view's current state.
     */
    static Bitmap render(View view) {
        idle();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Scans every pixel and stops at the first one that matches.
     */
    static boolean shows(View view, IntPredicate pixel) {
        Bitmap bitmap = render(view);
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++) if (pixel.test(bitmap.getPixel(x, y))) return true;
        return false;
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

    void click(int... ids) {
        for (int id : ids) activity.findViewById(id).performClick();
        idle();
    }

    void bar(int id, int value) {
        ((SeekBar) activity.findViewById(id)).setProgress(value);
    }

    void dialogClick(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /**
     * Delivers the given result to the most recent startActivityForResult call, as if a picker had
     * answered.
     */
    void pick(int result, Intent picture) {
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, result, picture);
    }

    /**
     * Adds a text sticker, types "Logo" so that there is something to draw, and opens the
     * requested section.
     */
    TextArtView text(int section) {
        click(R.id.textBtn, R.id.btn_AddText);
        DrawingActivity.textArt1.textViewArt.setText("Logo");
        click(section);
        return DrawingActivity.textArt1.textViewArt;
    }

    StickerImageView addLogo() {
        // Taps the first tile of the logo grid, which adds a sticker and makes it
        // DrawingActivity.imageSticker.
        tap(R.id.logosAndShapesRV, 0);
        return DrawingActivity.imageSticker;
    }

    /** The app's start (README). */
    @Test
    public void launcher() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(CustomeGridView.class.getName(), start.getComponent().getClassName());
        Activity launcher = Robolectric.buildActivity(CustomeGridView.class, start).setup().get();
        render(launcher.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/start.png"));
        System.out.println("Screen: target/start.png");
        // Position 5 in the launcher grid is template_6. The intent started by the tap then opens
        // the editor.
        tap(((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0), 5);
        Robolectric.buildActivity(DrawingActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        await(() -> shows(DrawingActivity.backImage, c -> c == Color.rgb(55, 71, 79)));
    }

    @Test
    public void editorOpens() {
        View canvas = activity.findViewById(R.id.stickerViewHolderLay);
        // The editor canvas is expected to be square, with sides equal to the screen width.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, canvas.getHeight());
        assertEquals(canvas.getWidth(), canvas.getHeight());
        ViewGroup ads = activity.findViewById(R.id.drawingAdHolder);
        assertEquals(0, ((ViewGroup) ads.getChildAt(0)).getChildCount());
    }

    @Test
    public void logosAndShapes() {
        StickerImageView logo = addLogo();
        click(R.id.btn_shapes);
        StickerImageView shape = addLogo();
        // The newest sticker's id is expected to equal the activity's counter, and only the newest
        // keeps its selection frame.
        assertEquals(DrawingActivity.counter, shape.getId());
        assertTrue(logo.getBackground() == null && shape.getBackground() != null);
        assertTrue(shows(DrawingActivity.stickerView, c -> c == Color.rgb(251, 140, 0)));
    }

    @Test
    public void logoThreeD() {
        StickerImageView logo = addLogo();
        click(R.id.btn_threeDegree);
        bar(R.id.xViewSB, 30);
        bar(R.id.yViewSB, 40);
        bar(R.id.zViewSB, 50);
        assertTrue(logo.getRotationX() == 30 && logo.getRotationY() == 40 && logo.getRotation() == 50);
    }

    @Test
    public void logoSettings() {
        StickerImageView logo = addLogo();
        click(R.id.btn_logoSettings);
        // A resize of 150 gives a scale of 1.5, and an opacity of 40 gives an alpha of 0.4.
        bar(R.id.resizeSB, 150);
        bar(R.id.logosOpacitySB, 40);
        tap(R.id.logosColorRV, BLUE);
        assertTrue(logo.getScaleX() == 1.5 && logo.getAlpha() == 0.4f);
        assertTrue(shows(logo.imageView, c -> c == Color.BLUE));
    }

    @Test
    public void galleryImport() throws Exception {
        Intent picture = new Intent().setData(Uri.fromFile(new File("src/main/res/drawable/logo_2.png")));
        click(R.id.effectsBtn);
        dialogClick(R.id.btnImportAsLogo);
        pick(Activity.RESULT_OK, picture);
        assertTrue(shows(DrawingActivity.imageSticker, c -> c == Color.rgb(67, 160, 71)));
        click(R.id.backgroundsBtn, R.id.templateGalleryBtn);
        pick(Activity.RESULT_OK, picture);
        await(() -> shows(DrawingActivity.backImage, c -> c == Color.rgb(67, 160, 71)));
        click(R.id.btn_gallery);
        // A cancelled pick is expected to show "Operation Failed". Picking a non-image file next
        // is expected to leave the toast count at two.
        pick(Activity.RESULT_CANCELED, null);
        assertEquals("Operation Failed", ShadowToast.getTextOfLatestToast());
        click(R.id.btn_gallery);
        pick(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("pom.xml"))));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void addText() {
        click(R.id.textBtn);
        activity.findViewById(R.id.btn_AddText).performClick();
        TextSticker text = DrawingActivity.textArt1;
        assertNotNull(text.textViewArt.getAnimation());
        text.textViewArt.setText("Logo");
        assertTrue(shows(text, c -> c == Color.BLACK));
        click(R.id.logosBtn);
        // Each time stamp is i × 50 ms and each action is i % 2, giving down, up, down, up at 0,
        // 50, 100 and 150 ms: a double tap that is expected to show the text editing area.
        for (int i = 0; i < 4; i++) text.dispatchTouchEvent(MotionEvent.obtain(0, i * 50, i % 2, 5, 5, 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textEditingLay).getVisibility());
        // For x = 5 the event is a DOWN at 1049 ms; for x = 55 it is a MOVE (55/50 × 2 = 2) at
        // 1549 ms, a 50 px drag that should leave the sticker at X 50.
        for (int x : new int[]{5, 55}) text.dispatchTouchEvent(MotionEvent.obtain(0, x * 10 + 999, x / 50 * 2, x, 5, 0));
        assertEquals(50, text.getX(), 0.5);
        click(R.id.btn_AddText);
        // Clicking the canvas is expected to deselect the sticker. Adding text while one is still
        // empty is expected to leave only one sticker.
        DrawingActivity.stickerView.performClick();
        assertNull(text.getBackground());
        assertEquals(1, DrawingActivity.stickerView.getChildCount());
    }

    @Test
    public void textFont() {
        Paint paint = text(R.id.btn_Fonts).getPaint();
        // Position 2 is DejaVuSansMono in getFontsFromAssets order, so narrow and wide letters
        // should measure the same.
        tap(R.id.fontsOrFontColorRv, 2);
        assertEquals(paint.measureText("iii"), paint.measureText("WWW"), 0);
    }

    @Test
    public void textColor() {
        TextArtView text = text(R.id.btn_Fonts_color);
        tap(R.id.fontsOrFontColorRv, RED);
        assertEquals(Color.RED, text.getCurrentTextColor());
    }

    @Test
    public void textThreeD() {
        View text = (View) text(R.id.btn_Fonts_threeD).getParent();
        bar(R.id.xTextViewSB, 20);
        bar(R.id.yTextViewSB, 30);
        bar(R.id.zTextViewSB, 40);
        assertTrue(text.getRotationX() == 20 && text.getRotationY() == 30 && text.getRotation() == 40);
    }

    @Test
    public void textShadow() {
        TextArtView text = text(R.id.btn_Fonts_Shadow);
        bar(R.id.textShadowRadiusSBar, 5);
        bar(R.id.textShadowDxSb, 3);
        bar(R.id.textShadowDySb, -2);
        tap(R.id.shadowColorRv, BLUE);
        assertTrue(text.getShadowRadius() == 5 && text.getShadowDx() == 3 && text.getShadowDy() == -2
                && text.getShadowColor() == Color.BLUE);
    }

    @Test
    public void textBackground() {
        TextArtView text = text(R.id.btn_Fonts_Backgrounds);
        tap(R.id.textBgImageRv, 5);
        assertTrue(text.getBackground() instanceof BitmapDrawable);
        tap(R.id.textBgColorRv, RED);
        // 50% gives 50 × 255 / 100 = 127, so red becomes 0x7FFF0000, allowing one step of alpha
        // either way.
        bar(R.id.textBackOpacity, 50);
        assertEquals(0x7FFF0000, ((ColorDrawable) text.getBackground()).getColor(), 0x01000000);
    }

    @Test
    public void textStroke() {
        TextArtView text = text(R.id.btn_Fonts_Stroke);
        tap(R.id.textStrokeColorHolderRV, BLUE);
        // The stroke width is still 0, so picking a colour alone draws no outline; a width of 6
        // makes it appear.
        assertFalse(shows(text, c -> c == Color.BLUE));
        bar(R.id.strokeRadiusSbar, 6);
        assertTrue(shows(text, c -> c == Color.BLUE));
    }

    @Test
    public void textGradient() {
        TextArtView text = text(R.id.btn_Fonts_Gradient);
        // The stops become RED, BLUE and BLUE (the third stop keeps its default), so both a
        // reddish and a bluish end should be drawn.
        tap(R.id.gradientColorOneRv, RED);
        tap(R.id.gradientColorTwo, BLUE);
        assertTrue(shows(text, c -> Color.red(c) > 200 && Color.blue(c) < 50));
        assertTrue(shows(text, c -> Color.blue(c) > 200 && Color.red(c) < 50));
    }

    @Test
    public void textOpacity() {
        View text = (View) text(R.id.btn_Fonts_Opacity).getParent();
        // A bar value of 30 gives an alpha of 0.3 on the sticker, not on the text field.
        bar(R.id.textOpacitySb, 30);
        assertEquals(0.3, text.getAlpha(), 0.001);
    }

    @Test
    public void backgroundPanel() throws Exception {
        View canvas = DrawingActivity.mSaveLay;
        click(R.id.backgroundsBtn);
        tap(R.id.templateColorOrImageHolderRV, 5);
        await(() -> shows(canvas, c -> c == Color.rgb(55, 71, 79)));
        click(R.id.templateColorBtn);
        tap(R.id.templateColorOrImageHolderRV, RED);
        click(R.id.templateRoundBtn);
        bar(R.id.templateRoundSb, 40);
        bar(R.id.templateBorderRadiusSb, 10);
        tap(R.id.templateBorderColorRv, BLUE);
        // Rounded corners are expected to leave fully transparent pixels, and the border inset to
        // show the blue border colour.
        assertTrue(shows(canvas, c -> c == 0) && shows(canvas, c -> c == Color.BLUE));
        click(R.id.templateOpacityBtn);
        bar(R.id.templateOpacitySb, 50);
        // At 50% opacity the red background is expected to be drawn with an alpha near 127.
        assertTrue(shows(canvas, c -> Color.red(c) == 255 && Math.abs(Color.alpha(c) - 127) < 3));
        click(R.id.templateGradientBtn, R.id.btnRadialGradient);
        tap(R.id.tempGradientColor1Rv, RED);
        GradientDrawable gradient = (GradientDrawable) DrawingActivity.gradientImage.getDrawable();
        assertTrue(gradient.getGradientType() == GradientDrawable.RADIAL_GRADIENT && gradient.getColors()[0] == Color.RED);
    }

    @Test
    public void save() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "LogoMakerPro");
        folder.getParentFile().mkdirs();
        // A plain file is created where the save folder should go, so the folder cannot be made
        // and the first save is expected to fail.
        folder.createNewFile();
        assertTrue(save(R.id.savePNG).startsWith("Save failed"));
        folder.delete();
        addLogo();
        for (int format : new int[]{R.id.savePNG, R.id.saveJPG}) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // substring(9) strips the "Saved to " prefix to leave the file path. The decoder
            // reports each file's MIME type through options, and the pixel at (50, 50) is expected
            // to fall inside the logo.
            int pixel = BitmapFactory.decodeFile(save(format).substring(9), options).getPixel(50, 50);
            assertEquals(format == R.id.savePNG ? "image/png" : "image/jpeg", options.outMimeType);
            assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 90);
        }
    }

    String save(int format) throws Exception {
        // The toast record is reset so that await waits for this save's toast and not an earlier
        // one.
        ShadowToast.reset();
        click(R.id.saveBtn);
        dialogClick(format);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void back() {
        // Back is expected to ask for confirmation: No keeps the editor open, and Yes finishes it.
        activity.onBackPressed();
        dialogClick(R.id.unsaveNo);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        dialogClick(R.id.unsaveYes);
        assertTrue(activity.isFinishing());
    }
}
