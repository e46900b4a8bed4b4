/*
 * Robolectric tests that drive MainActivity's home feed. Each test builds the activity, waits
 * until the video list has filled, then acts on one page's views and checks three things: the view
 * state, the fake server's recorded calls and state, and the local data store. openFeed sets the
 * main and feed fields that page reads, so it must run before page. find and findIn search the
 * fragment tree depth first, and the other test classes here use them too.
 */
package com.obdator.joyTok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.fileCache.Cache;
import com.obdator.joyTok.utils.CommentDialog;
import com.obdator.joyTok.view.fragment.homevideo.HomeMainAliYunVideoFragment;
import com.obdator.joyTok.view.fragment.login.LoginActivity;
import com.obdator.mylibrary.utils.db.GetDataManager;
import com.obdator.mylibrary.utils.utils.GlideUitls;
import com.obdator.mylibrary.utils.view.playview.AliYunPlayView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The home feed, its likes, follows and comments, and the bottom bar. */
public class FeedTest extends AppTestCase {

    /**
     * The screen and list under test. openFeed sets them, or a test that builds the activity
     * itself sets them directly.
     */
    private MainActivity main;
    private RecyclerView feed;

    /**
     * Builds and starts a MainActivity, then blocks until its feed is usable.
     */
    private void openFeed() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        feed = main.findViewById(R.id.mrl_videos);
        // Ready means three things: the adapter exists, it holds four videos, and position 0 has
        // been laid out. Checking only the count could leave page(0) with no holder to read.
        waitUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 4
                && feed.findViewHolderForAdapterPosition(0) != null);
    }

    /**
     * Returns the item view at an adapter position. It throws NullPointerException if that
     * position is not laid out, so callers wait for its holder first.
     */
    private View page(int position) {
        return feed.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theFeedPlaysTheFirstVideoAndATapPausesIt() {
        signIn("13800000001", "abc12345");
        openFeed();
        ViewGroup container = page(0).findViewById(R.id.rl_container);
        // Playback has started once the player view sits in the page's container and the loading
        // view is gone. Both must hold before the title and surface are read.
        waitUntil(() -> container.getChildAt(0) instanceof AliYunPlayView
                && container.findViewById(R.id.mloadview).getVisibility() == View.GONE);
        assertEquals("银河", ((TextView) page(0).findViewById(R.id.mtv_info)).getText().toString());

        View surface = container.getChildAt(0).findViewById(R.id.mSurfaceView);
        // A texture given again, as when the view is moved to the next page, frees the one before.
        android.view.TextureView.SurfaceTextureListener textures = ((android.view.TextureView) surface).getSurfaceTextureListener();
        // A one-element array lets the anonymous subclass below set a flag that the test reads
        // afterwards.
        boolean[] released = {false};
        // The first texture records whether release is called on it. The second texture, given at
        // 71, takes its place.
        textures.onSurfaceTextureAvailable(new android.graphics.SurfaceTexture(0) {
            @Override
            public void release() {
                released[0] = true;
                super.release();
            }
        }, 1, 1);
        textures.onSurfaceTextureAvailable(new android.graphics.SurfaceTexture(0), 1, 1);
        assertTrue(released[0]);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form a tap on the surface. The play
        // icon then turns visible.
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        waitUntil(() -> page(0).findViewById(R.id.iv_play).getVisibility() == View.VISIBLE);
    }

    @Test
    public void swipingToTheLastVideoPlaysItAndLoadsMore() {
        signIn("13800000001", "abc12345");
        openFeed();
        // The call count is taken before the swipe so only later calls are searched at 89.
        // Otherwise the homeInfo call from the first load would already pass the check.
        int before = server.calls.size();
        feed.scrollToPosition(3);
        waitUntil(() -> feed.findViewHolderForAdapterPosition(3) != null);
        // The test hands the layout manager the idle scroll state directly, so it runs its
        // settled-page handling for position 3.
        feed.getLayoutManager().onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        ViewGroup container = page(3).findViewById(R.id.rl_container);
        waitUntil(() -> container.getChildAt(0) instanceof AliYunPlayView);
        waitUntil(() -> server.calls.subList(before, server.calls.size()).contains("homeInfo"));
    }

    @Test
    public void aFailedLoadOffersToReloadTheFeed() {
        // homeInfo fails from the start, so the first load fails and a reload dialog appears. The
        // failure is cleared before OK is tapped, so the retry loads four videos and the dialog
        // closes.
        server.state.unavailable.add("homeInfo");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        feed = main.findViewById(R.id.mrl_videos);
        android.app.Dialog reload = shownDialog();
        server.state.unavailable.clear();
        click(reload.getWindow().getDecorView(), R.id.mtv_ok);
        waitUntil(() -> feed.getAdapter().getItemCount() == 4);
        waitUntil(() -> !reload.isShowing());
    }

    @Test
    public void theHeartLikesAndUnlikesTheVideo() {
        signIn("13800000001", "abc12345");
        Events events = events();
        openFeed();
        TextView count = page(0).findViewById(R.id.mtv_likes);
        click(main, page(0).findViewById(R.id.mrl_zan));
        // The like is stored as "userId:videoId". The counter reads 1 after the like and 0 after
        // the unlike.
        waitUntil(() -> server.state.likes.contains("1001:4") && "1".equals(count.getText().toString()));
        // The local store also marks video "4" as liked, and the second tap clears that mark.
        assertTrue(GetDataManager.init().getVideoType("4"));
        assertTrue(events.has(20));
        click(main, page(0).findViewById(R.id.mrl_zan));
        waitUntil(() -> !server.state.likes.contains("1001:4") && "0".equals(count.getText().toString()));
        assertFalse(GetDataManager.init().getVideoType("4"));
    }

    @Test
    public void aMinuteOfPlayCompletesOneDailyWatch() {
        signIn("13800000001", "abc12345");
        openFeed();
        // Advancing past sixty seconds of play gives user 1001's first medal task a today count of
        // 1 and marks video "4" as played.
        idleFor(61_000);
        waitUntil(() -> toasted("任务提交一次"));
        assertEquals(1, server.state.medalTask(1001, 0).getIntValue("today"));
        assertTrue(GetDataManager.init().checkVideoPlayed("4"));
    }

    @Test
    public void theFollowButtonFollowsThePosterOnce() {
        signIn("13800000001", "abc12345");
        Events events = events();
        openFeed();
        click(main, page(0).findViewById(R.id.mview_add));
        // follows(follower, followed): user 1001 now follows the poster, 1003. The local store
        // labels 1003 with "1" at index 1.
        waitUntil(() -> server.state.follows(1001, 1003));
        waitUntil(() -> toasted("关注成功"));
        assertTrue(events.has(19));
        assertEquals("1", GetDataManager.init().getUserType("1003").get(1));
        waitUntil(() -> page(0).findViewById(R.id.mview_add).getVisibility() == View.GONE);
    }

    @Test
    public void loggedOutTheHeartAsksForLoginAndTheBarsTabsToo() {
        // With no signIn, the heart and the third tab each start LoginActivity.
        // getNextStartedActivity takes each intent in turn, so the second assertion sees the
        // second start.
        openFeed();
        click(main, page(0).findViewById(R.id.mrl_zan));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.mrl_table3);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.mview_addvideo);
        assertToast("功能暂未开放");
        assertFalse(Cache.LOGINTYPE.getValue(main));
    }

    @Test
    public void theCommentSheetOpensWithItsEmptyListAndInput() {
        openFeed();
        click(main, page(0).findViewById(R.id.mrl_pinlun));
        // The comment sheet is added as a child fragment of the home video fragment, not of the
        // activity.
        HomeMainAliYunVideoFragment home = find(main, HomeMainAliYunVideoFragment.class);
        waitUntil(() -> !home.getChildFragmentManager().getFragments().isEmpty());
        CommentDialog sheet = (CommentDialog) home.getChildFragmentManager().getFragments().get(0);
        RecyclerView comments = sheet.getView().findViewById(R.id.recyclerview);
        // The list with no comments still holds one adapter item.
        assertEquals(1, comments.getAdapter().getItemCount());
        assertNotNull(sheet.getView().findViewById(R.id.mll_input));
        sheet.getView().findViewById(R.id.mll_input).performClick();
        assertTrue(shownDialog().isShowing());
        click(sheet.getView(), R.id.miv_exit);
        // After dismissal getDialog may return null, so both outcomes count as closed.
        waitUntil(() -> sheet.getDialog() == null || !sheet.getDialog().isShowing());
    }

    @Test
    public void theCommentSheetIsMadeAgainWithItsScreen() {
        // The controller is kept so recreate can replace the activity. The sheet is then looked up
        // in the new activity, shell.get(), and must have rebuilt its view there.
        org.robolectric.android.controller.ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        main = shell.get();
        feed = main.findViewById(R.id.mrl_videos);
        waitUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 4
                && feed.findViewHolderForAdapterPosition(0) != null);
        click(main, page(0).findViewById(R.id.mrl_pinlun));
        waitUntil(() -> find(main, CommentDialog.class) != null);
        shell.recreate();
        CommentDialog sheet = find(shell.get(), CommentDialog.class);
        assertNotNull(sheet.getView().findViewById(R.id.mll_input));
    }

    @Test
    public void aCoverWithoutAnAddressShowsThePlaceholder() {
        ImageView cover = new ImageView(RuntimeEnvironment.getApplication());
        // A null address still leaves a placeholder drawable set on the view.
        GlideUitls.loadImgGetWH(RuntimeEnvironment.getApplication(), null, cover);
        assertNotNull(cover.getDrawable());
    }

    /**
     * The unchecked cast holds because findIn returns only a fragment that passes type.isInstance,
     * or null.
     */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T find(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        return (T) findIn(activity.getSupportFragmentManager().getFragments(), type);
    }

    /**
     * Depth first, in order: a fragment is tested before its children, and an earlier sibling's
     * whole subtree before a later sibling. The result is the first match, or null for an empty
     * tree.
     */
    private static Fragment findIn(List<Fragment> fragments, Class<?> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
            Fragment inner = findIn(fragment.getChildFragmentManager().getFragments(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
