/*
 * Checks one start-to-feed path. With storage granted, WelcomActivity launched from a launcher
 * intent must fill its content area with the logo view and start MainActivity. The shell's video
 * list must then end up with the four items the server returns.
 */
package com.obdator.joyTok;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.obdator.joyTok.view.activity.WelcomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestCase {

    @Test
    public void startReachesMainActivityWithTheServersFeed() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class, launcher).setup().get();
        idleFor(2000);
        // The logo view is as tall as the whole content area, so the welcome screen is all logo.
        assertEquals(welcome.findViewById(android.R.id.content).getHeight(), welcome.findViewById(R.id.welcomlog).getHeight());
        waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);

        MainActivity main = next(welcome, MainActivity.class);
        // The application counts the started activities: the welcome screen and the shell.
        assertEquals(2, ((MyApplication) app).survivingActivity);
        RecyclerView feed = main.findViewById(R.id.mrl_videos);
        // The adapter can still be missing at first, so it is checked for null before its count is
        // read.
        waitUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 4);
        assertEquals(4, feed.getAdapter().getItemCount());
    }
}
