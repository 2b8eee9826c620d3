/*
 * Builds the launcher screen entirely in code: a three-column grid whose BackTempsAdapter shows
 * the six templates from AddBackgroundSettings.mTemplates. A tap in that grid opens
 * DrawingActivity through the adapter. The grid itself is the whole content view.
 */
package com.nordario.LogoMakerPro.Grid_View;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordario.LogoMakerPro.BackTemplatesHolder.BackTempsAdapter;
import com.nordario.LogoMakerPro.ButtonClickEvents.AddBackgroundSettings;

/** The launcher: the template grid. */
public class CustomeGridView extends AppCompatActivity {
    /**
     * This flag is set by BackTempsAdapter just before the editor is started and is never cleared
     * in this class.
     */
    public static boolean templatePicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView templates = new RecyclerView(this);
        templates.setLayoutManager(new GridLayoutManager(this, 3));
        templates.setAdapter(new BackTempsAdapter(this, AddBackgroundSettings.mTemplates()));
        setContentView(templates);
    }
}
