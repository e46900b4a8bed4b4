/*
 * Covers the app's start and its main shell in Robolectric. WelcomActivity is launched from a
 * launcher intent; its update check runs against the version set on the server state, then come
 * its permission request and the one-time reset of the stored login. MainActivity is checked for
 * its data sync into GetDataManager, its pager, its back key and its drawer rows. GroupActivity
 * hosts the fragment class named in its intent and returns results to the screen that opened it.
 * opened() reads the FRAGMENT_CLASS extra of the next started intent to tell which screen a row
 * would show.
 */
package com.obdator.joyTok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.fileCache.Cache;
import com.lwkandroid.rtpermission.RTPermission;
import com.obdator.joyTok.base.BaseFragment;
import com.obdator.joyTok.base.GroupActivity;
import com.obdator.joyTok.view.activity.WelcomActivity;
import com.obdator.joyTok.view.fragment.mine.AboutFragment;
import com.obdator.joyTok.view.fragment.mine.CertificationFragment;
import com.obdator.joyTok.view.fragment.mine.MainSetFragment;
import com.obdator.joyTok.view.fragment.mine.wallet.MyWalletFragment;
import com.obdator.mylibrary.utils.db.GetDataManager;
import com.obdator.mylibrary.utils.db.bean.MyVideosBean;
import com.obdator.mylibrary.utils.evenBusInfo.MessageEvent;
import com.obdator.mylibrary.utils.utils.SPHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/** The start and the shell: welcome and update check, main shell, drawer menu, fragment host. */
public class ShellTest extends AppTestCase {

    /**
     * Builds and sets up the welcome screen from a launcher intent, the way the system starts the
     * app.
     */
    private static WelcomActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(WelcomActivity.class, launcher).setup().get();
    }

    /**
     * Grants storage on the application's shadow; without it the welcome screen stops at its
     * permission request, as the denied test shows.
     */
    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void aForcedUpdateDownloadsThePackageAndChecksItsSignature() throws java.io.IOException {
        // Version "2" with isForce "1" makes the update forced: the cancel button is hidden and
        // back leaves the dialog up.
        server.state.androidVersion = "2";
        server.state.isForce = "1";
        grantStorage();
        // A file of the user's beside the download stays.
        File notes = new File(android.os.Environment.getExternalStorageDirectory(), "notes.txt");
        assertTrue(notes.createNewFile());
        WelcomActivity welcome = launch();
        idleFor(2000);
        Dialog dialog = shownDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.btnCancel).getVisibility());
        // Back does not close the forced update.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idleFor(500);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.updataNow).performClick();
        // No archive info is set for the download yet, so its signature cannot match: installing
        // is refused with the check-failed toast and no activity starts, although the package was
        // fetched and the progress bar is full.
        waitUntil(() -> toasted("安装文件校验失败"));
        assertTrue(server.calls.contains("files/joytok.apk"));
        ProgressBar bar = dialog.findViewById(R.id.progress_update);
        assertEquals(bar.getMax(), bar.getProgress());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        // Deleting notes must succeed, proving the download left the other files in its folder
        // alone.
        assertTrue(notes.delete());
        // A package signed as the app goes to the installer as a new task.
        android.content.pm.PackageInfo signed = new android.content.pm.PackageInfo();
        // The installed package and the downloaded archive get the same signature; the archive
        // path is the downloaded file beside notes in the external storage root.
        signed.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("0a0b")};
        shadowOf(welcome.getPackageManager()).getInternalMutablePackageInfo(welcome.getPackageName()).signatures = signed.signatures;
        shadowOf(welcome.getPackageManager()).setPackageArchiveInfo(new File(notes.getParent(), "joytok.apk").getAbsolutePath(), signed);
        idleFor(1000);
        dialog.findViewById(R.id.updataNow).performClick();
        waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent install = shadowOf(welcome).getNextStartedActivity();
        // The flags are compared as a whole, so any extra flag on the install intent fails the
        // test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags());
    }

    @Test
    public void noPublishedUpdateStartsTheAppAsUsual() {
        // A null version counts as no update, and the welcome screen goes on to MainActivity.
        server.state.androidVersion = null;
        grantStorage();
        WelcomActivity welcome = launch();
        idleFor(2000);
        waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDeniedPermissionClosesTheWelcomeScreen() {
        // No permission is granted here; the request fragment is answered directly with a denial
        // for request code 1, and the welcome screen must toast and finish.
        WelcomActivity welcome = launch();
        Fragment request = welcome.getSupportFragmentManager().findFragmentByTag("RTPermissionRequest");
        request.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertToast("请开启相关权限");
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void theStoredLoginIsResetOnceOnTheFirstStart() {
        // Signing in before the first launch stores a login; that first start removes both
        // USERINFOS and the login flag.
        signIn("13800000001", "abc12345");
        grantStorage();
        WelcomActivity first = launch();
        idleFor(2000);
        waitUntil(() -> shadowOf(first).peekNextStartedActivity() != null);
        assertFalse(SPHelper.getInstance().contains("USERINFOS"));
        assertFalse(Cache.LOGINTYPE.getValue(first));

        // After signing in again, a second start keeps both, so the reset only runs on the first
        // start.
        signIn("13800000001", "abc12345");
        WelcomActivity second = launch();
        idleFor(2000);
        waitUntil(() -> shadowOf(second).peekNextStartedActivity() != null);
        assertTrue(SPHelper.getInstance().contains("USERINFOS"));
        assertTrue(Cache.LOGINTYPE.getValue(second));
    }

    @Test
    public void theShellStoresTheIdListsAndFollowsItsMessagesAndBackKey() {
        signIn("13800000001", "abc12345");
        // Setting up the shell with a signed-in user fetches the member info plus the fans,
        // follows, liked videos and own works.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> server.calls.containsAll(Arrays.asList("user_memberInfo", "get_fans_list",
                "get_follow_list", "get_video_like_list", "get_user_works_list")));
        GetDataManager<MyVideosBean> data = GetDataManager.init();
        // Both the liked-video flag and at least one own video must be stored before their values
        // are checked.
        waitUntil(() -> data.getVideoType("1") && !data.getAllList(MyVideosBean.class).isEmpty());
        // The follow entry for id 1002 is stored as the list 1002, 1, 1, and the first stored
        // video has id 3.
        assertEquals(Arrays.asList("1002", "1", "1"), data.getUserType("1002"));
        assertTrue(data.getVideoType("1"));
        assertEquals("3", data.getAllList(MyVideosBean.class).get(0).getVideoId());

        ViewPager pager = main.findViewById(R.id.mvp_main);
        // A MessageEvent of code 18 switches the pager to page 1; back then returns to page 0
        // instead of leaving.
        EventBus.getDefault().post(new MessageEvent<>(18, ""));
        assertEquals(1, pager.getCurrentItem());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, pager.getCurrentItem());
        // On page 0 the first back only shows the try-again toast and the shell stays open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertToast(main.getString(R.string.try_again));
        assertFalse(main.isFinishing());
    }

    @Test
    public void theDrawerRowsOpenTheirScreensBehindTheRealNameGate() {
        signIn("13800000002", "abc12345");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opened as openRight does, without the slide that only drawing frames would move.
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.END, false);
        // The second account is not verified yet, so the wallet row toasts and opens
        // CertificationFragment in its place.
        tap(main, main.findViewById(R.id.mll_mywallet), "我的钱包");
        assertToast("请完成实名认证");
        assertEquals(CertificationFragment.class, opened(main));

        // Signing in as the first account lifts the gate on the same shell without rebuilding it;
        // idle time passes between the row taps.
        signIn("13800000001", "abc12345");
        idleFor(1000);
        tap(main, main.findViewById(R.id.mll_mywallet), "我的钱包");
        assertEquals(MyWalletFragment.class, opened(main));
        idleFor(1000);
        tap(main, main.findViewById(R.id.mll_setting), "设置");
        assertEquals(MainSetFragment.class, opened(main));
        idleFor(1000);
        // The member row opens nothing and only shows the not-open toast.
        tap(main, main.findViewById(R.id.mll_vip), "会员");
        assertToast("功能暂未开放");
    }

    /**
     * Asserts the shell started a GroupActivity and returns the fragment class that host was asked
     * to show.
     */
    private static Class<?> opened(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GroupActivity.class.getName(), intent.getComponent().getClassName());
        return (Class<?>) intent.getSerializableExtra("FRAGMENT_CLASS");
    }

    @Test
    public void groupActivityHostsTheNamedScreenAndReturnsItsResult() {
        // Arguments given to screenIntent reach the hosted fragment's getArguments unchanged.
        Bundle arguments = new Bundle();
        arguments.putString("protocol", "protocol");
        GroupActivity group = Robolectric.buildActivity(GroupActivity.class, screenIntent(AboutFragment.class, arguments)).setup().get();
        BaseFragment about = (BaseFragment) group.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertEquals("protocol", about.getArguments().getString("protocol"));

        AtomicReference<String> result = new AtomicReference<>();
        // openGroup starts another GroupActivity and keeps the callback; the result set in that
        // child comes back as its code and bundle.
        about.openGroup(MainSetFragment.class, (code, bundle) -> result.set(code + ":" + bundle.getString("k")));
        Intent opened = shadowOf(group).getNextStartedActivity();
        ActivityController<GroupActivity> settings = Robolectric.buildActivity(GroupActivity.class, opened).setup();
        BaseFragment set = (BaseFragment) settings.get().getSupportFragmentManager().findFragmentById(R.id.fragment);
        Bundle back = new Bundle();
        back.putString("k", "v");
        // The result is set before back finishes the child; the callback is checked only once the
        // child is destroyed, and gives "2:v".
        set.setResult(2, back);
        settings.get().onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(settings.get().isFinishing());
        settings.pause().stop().destroy();
        assertEquals("2:v", result.get());
    }

    @Test
    public void groupActivityKeepsOneScreenWhenMadeAgainAndLeavesOtherKeysAlone() {
        ActivityController<GroupActivity> about = Robolectric.buildActivity(GroupActivity.class, screenIntent(AboutFragment.class, new Bundle())).setup();
        // After recreation exactly one fragment is present, so the host does not add a second copy
        // over the restored screen.
        about.recreate();
        assertEquals(1, about.get().getSupportFragmentManager().getFragments().size());
        // Keys other than back return false, leaving them to the system.
        assertFalse(about.get().onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));

        // Built with no intent extras the host shows no screen, and a back press finishes it.
        GroupActivity empty = Robolectric.buildActivity(GroupActivity.class).setup().get();
        empty.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        empty.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(empty.isFinishing());
    }

    @Test
    public void theWebViewShowsThePageItIsGiven() {
        GroupActivity from = Robolectric.buildActivity(GroupActivity.class).setup().get();
        // openWebView starts WebViewActivity with the address; building it from that intent must
        // load exactly that address.
        WebViewActivity.openWebView(from, "https://api.terms-host.example/terms/privacy");
        Intent intent = shadowOf(from).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView view = web.findViewById(R.id.mwebview);
        assertEquals("https://api.terms-host.example/terms/privacy", shadowOf(view).getLastLoadedUrl());
    }
}
