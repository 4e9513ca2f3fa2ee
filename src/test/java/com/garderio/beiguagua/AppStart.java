/*
 * Launches MainActivity and waits until the home tab's RecyclerView has items. It then draws the
 * whole window into a bitmap and writes it as a PNG under target. Native graphics mode makes the
 * drawing real. The fixed 360x720 dp xhdpi screen gives a 720x1440 px image on every run.
 */
package com.garderio.beiguagua;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garderio.beiguagua.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The start (README): MyApplication and MainActivity under Robolectric with the shop stand-in
 * running; saves a PNG of the window once the home tab has its data.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart extends ShopTestCase {

    @Test
    public void start() throws IOException {
        MainActivity activity = start(MainActivity.class);
        final RecyclerView nav = activity.findViewById(R.id.recyclerView);
        // Drawing before the data arrives would capture an empty list.
        waitFor(() -> nav.getAdapter().getItemCount() > 0);
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // Quality 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("App started; screenshot of the window saved to " + png.getAbsolutePath());
    }
}
