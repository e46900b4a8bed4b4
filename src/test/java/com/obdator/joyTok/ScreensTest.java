/*
 * Smoke-tests that screens open: a TitleBar built from layout attributes, every concrete
 * BaseFragment under the compiled view package hosted in GroupActivity, and three standalone
 * activities. collect walks target/classes on disk to build the list, so the list depends on
 * classes being compiled there. everyScreenOpensInGroupActivity opens each listed screen in turn
 * and gathers failures, so one broken screen doesn't hide the rest.
 */
package com.obdator.joyTok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.obdator.joyTok.base.BaseFragment;
import com.obdator.joyTok.base.GroupActivity;
import com.obdator.joyTok.view.activity.ScannerActivity;
import com.obdator.joyTok.view.fragment.MainFragment;
import com.obdator.joyTok.view.fragment.login.LoginActivity;
import com.obdator.joyTok.view.fragment.homevideo.VideoBaseFragment;
import com.obdator.mylibrary.utils.basebean.HomeVideoListBeans;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class ScreensTest extends AppTestCase {

    @Test
    @org.robolectric.annotation.Config(qualifiers = "xhdpi")
    public void aTitleSizeSetInALayoutShowsAtThatSize() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        com.obdator.mylibrary.utils.view.TitleBar bar = new com.obdator.mylibrary.utils.view.TitleBar(context,
                Robolectric.buildAttributeSet().addAttribute(com.obdator.mylibrary.R.attr.titleTextSize, "20sp")
                        .addAttribute(com.obdator.mylibrary.R.attr.rightIsShow, "true")
                        .addAttribute(com.obdator.mylibrary.R.attr.rightImgw, "24dp").build());
        android.widget.TextView title = bar.findViewById(com.obdator.mylibrary.R.id.mTextShowTitle);
        // Half a pixel of tolerance covers rounding in the sp conversion.
        assertEquals(20 * context.getResources().getDisplayMetrics().scaledDensity, title.getTextSize(), 0.5f);
        assertEquals(48, bar.findViewById(com.obdator.mylibrary.R.id.mIVShowRight).getLayoutParams().width);
    }

    /** Every screen of the app opens in GroupActivity, as the app opens them, and finds its views. */
    @Test
    public void everyScreenOpensInGroupActivity() throws Exception {
        // Signing in first gives screens that load user data on start a session to use.
        signIn("13800000001", "abc12345");
        List<String> failed = new ArrayList<>();
        List<Class<?>> screens = screens();
        for (Class<?> screen : screens) {
            try {
                // One argument set serves every screen: type "1" and an empty video list, for
                // screens that read either key.
                Bundle arguments = new Bundle();
                arguments.putString("type", "1");
                arguments.putSerializable("videoitems", new ArrayList<HomeVideoListBeans>());
                ActivityController<GroupActivity> controller = Robolectric.buildActivity(GroupActivity.class, screenIntent(screen, arguments)).setup();
                // Half a second of idle time lets each screen's posted work run before its
                // fragment and view are checked.
                idleFor(500);
                Fragment shown = controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment);
                assertNotNull(shown);
                assertEquals(screen, shown.getClass());
                assertNotNull(shown.getView());
                // Each activity is torn down before the next screen opens.
                controller.pause().stop().destroy();
            } catch (Throwable e) {
                e.printStackTrace();
                failed.add(screen.getSimpleName() + ": " + e);
            }
        }
        // The message lists every failure, one per line.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }

    /** The activities other than the start's open and bind their views. */
    @Test
    public void theOtherActivitiesOpen() {
        assertNotNull(Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.mbtn_login));
        assertNotNull(Robolectric.buildActivity(ScannerActivity.class).setup().get().findViewById(R.id.scanner_view));
        assertNotNull(Robolectric.buildActivity(WebViewActivity.class).setup().get().findViewById(R.id.mwebview));
    }

    private static List<Class<?>> screens() throws ClassNotFoundException {
        List<Class<?>> screens = new ArrayList<>();
        // The path is relative to the working directory; if the directory is missing, collect
        // returns with the list empty.
        collect(new File("target/classes/com/obdator/joyTok/view"), "com.obdator.joyTok.view", screens);
        return screens;
    }

    private static void collect(File dir, String pkg, List<Class<?>> screens) throws ClassNotFoundException {
        File[] files = dir.listFiles();
        // listFiles gives null when the path is not a readable directory.
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                collect(file, pkg + "." + name, screens);
            } else if (name.endsWith(".class") && !name.contains("$") && !name.endsWith("_ViewBinding.class")) {
                // Class.forName with one argument also runs the class's static initializer.
                Class<?> type = Class.forName(pkg + "." + name.replace(".class", ""));
                // MainFragment lives only in MainActivity's pager, VideoBaseFragment is the feed's base.
                if (BaseFragment.class.isAssignableFrom(type) && !Modifier.isAbstract(type.getModifiers())
                        && type != MainFragment.class && type != VideoBaseFragment.class) {
                    screens.add(type);
                }
            }
        }
    }
}
