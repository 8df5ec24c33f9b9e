/*
 * Starts the launcher activity through the inherited harness, waits until the home grid has an
 * adapter and every shown image view holds a drawable, then prints each visible non-empty text and
 * draws the window into a PNG file. The two private walkers visit the view tree depth first in
 * child order, so the printed texts follow that order.
 */
package com.lorberio.chen.appbaseframework;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorberio.chen.appbaseframework.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: the stub server on loopback, the launcher activity under Robolectric, the home tab's texts printed and
 * a screenshot written to target/start.png. Run by the README's start command, not by the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class AppStart extends AppHarness {

    @Test
    public void start() throws Exception {
        MainActivity main = start(MainActivity.class);
        GridView grid = (GridView) main.findViewById(R.id.gvRecommendServiceStore);
        // The image wait comes after this one, so it checks the views built from the home response
        // and not an empty first layout.
        waitFor("home data", () -> grid.getAdapter() != null);
        View decor = main.getWindow().getDecorView();
        waitFor("images", () -> imagesLoaded(decor));
        List<String> texts = new ArrayList<String>();
        collectTexts(decor, texts);
        System.out.println("=== on screen ===");
        for (String text : texts) {
            System.out.println(text);
        }
        // The bitmap takes the decor view's laid-out size, which follows the window set by the
        // config qualifiers; native graphics mode makes the draw put real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        // Opening the stream fails if the target directory does not exist relative to the working
        // directory.
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("=== screenshot: " + png.getAbsolutePath() + " ===");
    }

    private static boolean imagesLoaded(View view) {
        // A shown image view with no drawable counts as not yet loaded, and the whole walk answers
        // false at once; hidden image views are not checked.
        if (view instanceof ImageView && view.isShown() && ((ImageView) view).getDrawable() == null) {
            return false;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (!imagesLoaded(((ViewGroup) view).getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is not visible, so a hidden view's whole
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
