/*
 * Shows the template drawable ids as picture tiles through ColorAdapter and replaces its tap
 * handling, so no OnPickListener is needed. The branch taken on a tap depends only on the class of
 * the tapped tile's context.
 */
package com.nordario.LogoMakerPro.BackTemplatesHolder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.nordario.LogoMakerPro.DrawingActivity;
import com.nordario.LogoMakerPro.Grid_View.CustomeGridView;
import com.nordario.LogoMakerPro.TextFontAdapters.ColorAdapter;

import java.util.List;

/** In the editor a tap puts the template in the background; in the launcher it opens the editor with it. */
public class BackTempsAdapter extends ColorAdapter {
    public BackTempsAdapter(Context context, List<Integer> templates) {
        super(templates, true);
    }

    @Override
    protected void pick(View item, Object template) {
        Context context = item.getContext();
        if (context instanceof DrawingActivity) {
            // The gradient view is hidden before the image view is shown, so only the picked
            // template is visible as the background.
            DrawingActivity.gradientImage.setVisibility(View.GONE);
            DrawingActivity.backImage.setVisibility(View.VISIBLE);
            Glide.with(context).load(template).into(DrawingActivity.backImage);
        } else {
            // The static flag is set before the editor starts. The template travels as the "image"
            // extra, which holds an Integer drawable id.
            CustomeGridView.templatePicked = true;
            context.startActivity(new Intent(context, DrawingActivity.class).putExtra("image", (Integer) template));
        }
    }
}
