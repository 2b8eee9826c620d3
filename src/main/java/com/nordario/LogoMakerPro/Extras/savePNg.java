/*
 * Saves in three steps that AsyncTask runs in order. onPreExecute draws the layout into a bitmap
 * on the UI thread, doInBackground compresses that bitmap to a file off the UI thread, and
 * onPostExecute shows the returned message. The bitmap field is what carries the snapshot from the
 * first step to the second.
 */
package com.nordario.LogoMakerPro.Extras;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.nordario.LogoMakerPro.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes the canvas into Pictures/<app name> and toasts where, or why not. saveJPg shares it. */
public class savePNg extends AsyncTask<Void, Void, String> {
    private final RelativeLayout saveLayout;
    private final Context context;
    private final Bitmap.CompressFormat format;
    private Bitmap bitmap;

    public savePNg(RelativeLayout saveLayout, Context context) {
        this(saveLayout, context, Bitmap.CompressFormat.PNG);
    }

    /**
     * This constructor is package-private so that only the JPEG subclass can pick a different
     * format.
     */
    savePNg(RelativeLayout saveLayout, Context context, Bitmap.CompressFormat format) {
        this.saveLayout = saveLayout;
        this.context = context;
        this.format = format;
    }

    @Override
    protected void onPreExecute() {
        // The layout must already be laid out, because Bitmap.createBitmap rejects a width or
        // height of 0.
        bitmap = Bitmap.createBitmap(saveLayout.getWidth(), saveLayout.getHeight(), Bitmap.Config.ARGB_8888);
        saveLayout.draw(new Canvas(bitmap));
    }

    @Override
    protected String doInBackground(Void... voids) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getString(R.string.app_name));
        // The result of mkdirs is not checked. If the folder cannot be made, opening the stream
        // throws an IOException, which becomes the "Save failed" message.
        folder.mkdirs();
        // Names carry the current time in milliseconds, so successive saves get different names.
        File file = new File(folder, "Logo_" + System.currentTimeMillis()
                + (format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 sets the JPEG quality, and PNG ignores it because it is lossless.
            // try-with-resources closes the stream on both paths.
            bitmap.compress(format, 100, out);
            // The message starts with the 9-character prefix "Saved to ", which callers can strip
            // to get the path.
            return "Saved to " + file;
        } catch (IOException e) {
            return "Save failed: " + e.getMessage();
        }
    }

    @Override
    protected void onPostExecute(String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
