/*
 * Walks from the welcome screen to the shell with real drawing and saves a picture of each.
 * start() grants storage and launches; it waits for the welcome screen to start MainActivity and
 * for the home feed call, saving one picture before and one after. show() lays out and draws the
 * whole window at a fixed size, and fragments() names the visible fragment tree for the printed
 * line.
 */
package com.obdator.joyTok;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.obdator.joyTok.view.activity.WelcomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start: Robolectric builds MyApplication from the manifest and launches the launcher
 * activity against the server stand-in; each screen reached is drawn to target/screens/ and
 * named with the fragments it shows. Not part of the default test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void start() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class, launcher).setup().get();
        show(welcome, "1-welcome");
        // Idle time lets the welcome screen's delayed start run; the shell is then built from the
        // intent it started.
        idleFor(2000);
        waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        MainActivity main = next(welcome, MainActivity.class);
        waitUntil(() -> server.calls.contains("homeInfo"));
        idleFor(1000);
        show(main, "2-main");
    }

    /**
     * Saves the window as target/screens/<name>.png and prints the file with the activity and its
     * visible fragments; a visible fragment A holding a visible B under MainActivity prints
     * "MainActivity > A > B".
     */
    private static void show(Activity activity, String name) throws IOException {
        StringBuilder shown = new StringBuilder(activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            fragments(((FragmentActivity) activity).getSupportFragmentManager(), shown);
        }
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out at the bitmap's own size makes the views fill the 1080×1920
        // bitmap whatever screen size is emulated.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result of mkdirs is ignored: it is false when the folder already exists.
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen " + file + ": " + shown);
    }

    /**
     * Depth first: each visible fragment is appended after " > " and followed by its own visible
     * children before its siblings; a hidden fragment is skipped along with its children.
     */
    private static void fragments(FragmentManager manager, StringBuilder shown) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.isVisible()) {
                shown.append(" > ").append(fragment.getClass().getSimpleName());
                fragments(fragment.getChildFragmentManager(), shown);
            }
        }
    }
}
