/*
 * Robolectric tests for search, a user's page, follow and fan lists, received likes and the main
 * tabs. Each test seeds the fake server's state, optionally signs in, opens a screen and waits on
 * its rendered text. allText joins the fields of a row with "|", so one string checks name, id and
 * follow label together. group and screen show which fragment the next opened screen holds.
 */
package com.obdator.joyTok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.obdator.joyTok.base.GroupActivity;
import com.obdator.joyTok.view.fragment.MainFragment3;
import com.obdator.joyTok.view.fragment.MainFragment4;
import com.obdator.joyTok.view.fragment.friends.FriendsItemFragment;
import com.obdator.joyTok.view.fragment.friends.ThumbsUpFragment;
import com.obdator.joyTok.view.fragment.homevideo.UserAliYunVideoListFragment;
import com.obdator.joyTok.view.fragment.mine.userinfo.PersonalHomeFragment;
import com.obdator.joyTok.view.fragment.search.SearchFragment;
import com.obdator.mylibrary.utils.db.GetDataManager;
import com.obdator.mylibrary.utils.db.bean.SerachValueBean;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Search, the poster's page, follows and fans, likes received, the messages and profile tabs. */
public class FriendsTest extends AppTestCase {

    /**
     * Sends a full Enter press, key down then key up, as a keyboard would.
     */
    private static void pressEnter(EditText field) {
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void searchFindsUsersWithTheirFollowLabelsAndKeepsTheHistory() {
        signIn("13800000001", "abc12345");
        GroupActivity search = openScreen(SearchFragment.class);
        EditText input = search.findViewById(R.id.met_input);
        // Enter on an empty field only shows a prompt toast.
        pressEnter(input);
        assertToast("请输入");

        input.setText("阿");
        pressEnter(input);
        RecyclerView results = search.findViewById(R.id.mrl_list_search);
        waitUntil(() -> allText(results).contains("阿星"));
        String shown = allText(results);
        // User 1001 already follows 阿浪 but not 阿星, so the two rows carry different labels.
        assertTrue(shown, shown.contains("阿浪|趣抖音号：880002|已关注"));
        assertTrue(shown, shown.contains("阿星|趣抖音号：880003|未关注"));
        // A single Enter press makes exactly one search request.
        assertEquals(1, server.calls.stream().filter("search"::equals).count());
        // The searched word is saved as the first stored history entry.
        assertEquals("阿", ((SerachValueBean) GetDataManager.init().getAllList(SerachValueBean.class).get(0)).getSearchValue());

        // Tapping the label on the second row, 阿星 (user 1003), follows that user, and the row's
        // label updates in place.
        results.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mtv_type).performClick();
        waitUntil(() -> allText(results).contains("阿星|趣抖音号：880003|已关注"));
        assertTrue(server.state.follows(1001, 1003));
    }

    @Test
    public void thePostersPageShowsTheUserAndTheirWorksToAnyViewer() throws ReflectiveOperationException {
        // A birth given as a bare year.
        server.state.user(1002).put("birth", "1998");
        // No one is signed in, and the page is opened for user 1002 with int extras.
        GroupActivity page = openScreenWithInts(PersonalHomeFragment.class, "type", 2, "user_id", 1002);
        waitUntil(() -> allText(page.getWindow().getDecorView()).contains("阿浪"));
        // The expected age is computed from the current year, as the screen does, so the check
        // holds in any year.
        int age = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 1998;
        assertTrue(allText(page.getWindow().getDecorView()).contains(age + "岁"));
        assertTrue(server.calls.contains("get_user_page"));
        assertTrue(allText(page.getWindow().getDecorView()).contains("旅行中"));

        RecyclerView works = page.findViewById(R.id.mlist);
        waitUntil(() -> works.getChildCount() == 3);
        // Newest first: video 2 (5 likes), then video 1 (12 likes).
        assertEquals("5|12|", allText(works.getChildAt(0)) + allText(works.getChildAt(1)));
        // Scrolled to the end of a list shorter than a page: there is no more.
        int shown = works.getAdapter().getItemCount();
        // The test reaches RecyclerView's private scroll listener list by reflection, so
        // onScrolled can be called on each listener directly.
        java.lang.reflect.Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        listeners.setAccessible(true);
        // Each registered listener receives two downward scrolls of 600 px.
        for (int i = 0; i < 2; i++) {
            for (Object listener : (java.util.List<?>) listeners.get(works)) {
                ((RecyclerView.OnScrollListener) listener).onScrolled(works, 0, 600);
            }
        }
        waitUntil(() -> toasted("没有更多了"));
        // The item count is unchanged after the no-more toast.
        assertEquals(shown, works.getAdapter().getItemCount());
        // Tapping the first work's "5" opens the video list screen.
        tap(page, works.getChildAt(0), "5");
        assertTrue(screen(group(page)) instanceof UserAliYunVideoListFragment);
    }

    @Test
    public void theShellsUserPageLeftBeforeItLoadsIsSafe() {
        // The shell's own page loads its user half a second after it opens.
        android.os.Bundle arguments = new android.os.Bundle();
        arguments.putInt("type", 1);
        arguments.putInt("id", 1002);
        // The page is taken through pause, stop and destroy before its half-second delayed load.
        // idleFor then runs past that delay, and the test passes if nothing throws.
        Robolectric.buildActivity(GroupActivity.class, screenIntent(PersonalHomeFragment.class, arguments)).setup().pause().stop().destroy();
        idleFor(1000);
    }

    @Test
    public void theListPlayersFollowButtonGoesOnceThePosterIsFollowed() {
        // This signs in as user 1003, the follower checked at 319.
        signIn("13800000003", "abc12345");
        GroupActivity page = openScreenWithInts(PersonalHomeFragment.class, "type", 2, "user_id", 1002);
        RecyclerView works = page.findViewById(R.id.mlist);
        waitUntil(() -> works.getChildCount() == 3);
        // Opening the first work leads to a player screen with its own feed.
        click(page, works.getChildAt(0));
        GroupActivity player = group(page);
        RecyclerView videos = player.findViewById(R.id.mrl_videos);
        waitUntil(() -> videos.findViewHolderForAdapterPosition(0) != null);
        View follow = videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mview_add);
        click(player, follow);
        waitUntil(() -> server.state.follows(1003, 1002));
        // The follow button hides once the follow is stored.
        waitUntil(() -> follow.getVisibility() == View.GONE);
    }

    @Test
    public void followsAndFansListTheUsersFromTheIdLists() {
        // Pairs are "follower>followed", so 1003 becomes a fan of 1001.
        server.state.follows.add("1003>1001");
        signIn("13800000001", "abc12345");
        // The shell stores the id lists the labels are read from, in the user's own database.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The wait ends once the stored label for 1002 reads "1".
        waitUntil(() -> GetDataManager.init().getUserType("1002").get(1).equals("1"));
        GroupActivity follows = openScreenWithInts(FriendsItemFragment.class, "type", 1);
        RecyclerView list = follows.findViewById(R.id.mrv_list);
        waitUntil(() -> allText(list).contains("阿浪"));
        assertTrue(server.calls.contains("get_user_info"));
        assertTrue(allText(list), allText(list).contains("阿浪|旅行中|互相关注"));

        // Following back a fan makes the two mutual.
        GroupActivity fans = openScreenWithInts(FriendsItemFragment.class, "type", 2);
        RecyclerView fanList = fans.findViewById(R.id.mrv_list);
        waitUntil(() -> allText(fanList).contains("阿星|星空摄影|未关注"));
        // Picks whichever of the first two rows is 阿星.
        View star = fanList.getChildAt(allText(fanList.getChildAt(0)).contains("阿星") ? 0 : 1);
        click(fans, star.findViewById(R.id.mtv_type));
        waitUntil(() -> allText(fanList).contains("阿星|星空摄影|互相关注"));

        // Once the server lists no follows, a refresh leaves no rows.
        server.state.follows.removeIf(pair -> pair.startsWith("1001>"));
        ((TwinklingRefreshLayout) follows.findViewById(R.id.refresh)).startRefresh();
        waitUntil(() -> !allText(list).contains("阿浪"));
    }

    @Test
    public void likesReceivedListWhoLikedWhichVideo() {
        signIn("13800000001", "abc12345");
        // A like of a user whose account is gone.
        server.state.likes.add("1009:3");
        server.state.likeTimes.put("1009:3", 1600000000_000L);
        GroupActivity likes = openScreen(ThumbsUpFragment.class);
        RecyclerView list = likes.findViewById(R.id.mrv_list);
        waitUntil(() -> allText(list).contains("阿浪|点赞了你的视频"));
        // Two rows are listed, including the like stored for user 1009.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void theMessagesAndProfileTabsFillFromTheServerAndTheStoredUser() {
        // A birth given as a bare year.
        server.state.user(1001).put("birth", "1990");
        signIn("13800000001", "abc12345");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.mrl_table3);
        // The messages tab is found inside the activity's fragment tree.
        MainFragment3 messages = FeedTest.find(main, MainFragment3.class);
        waitUntil(() -> allText(messages.getView()).contains("欢迎来到趣抖音")
                && allText(messages.getView()).contains("系统维护通知"));

        click(main, R.id.mrl_table4);
        // The tab left fades its title and still reads its word.
        idleFor(500);
        assertTrue(allText(main.findViewById(R.id.mrl_table3)).contains("消息"));
        MainFragment4 profile = FeedTest.find(main, MainFragment4.class);
        waitUntil(() -> allText(profile.getView()).contains("小趣"));
        // The profile tab requests today's medal progress.
        assertTrue(server.calls.contains("medal_getTodayProgess"));
        assertEquals(View.VISIBLE, profile.getView().getVisibility());
        // The expected age is computed from the current year, as at 273.
        int age = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 1990;
        assertTrue(allText(profile.getView()), allText(profile.getView()).contains(age + "岁"));
    }
}
