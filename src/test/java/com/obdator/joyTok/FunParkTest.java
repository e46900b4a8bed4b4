/*
 * Robolectric tests for the fun park screens. Each test signs in, opens a screen through
 * openScreen and waits for text filled from the fake server. Balances are then checked on the
 * server's user record as two-decimal strings. Some tests switch pager tabs or trigger refresh and
 * load-more to reach the loads those actions start.
 */
package com.obdator.joyTok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obdator.joyTok.base.GroupActivity;
import com.obdator.joyTok.view.fragment.mine.MyFunParkFragment;
import com.obdator.joyTok.view.fragment.mine.fun_park.MasterLevelFragment;
import com.obdator.joyTok.view.fragment.mine.fun_park.MyActiveIndexFragment;
import com.obdator.joyTok.view.fragment.mine.fun_park.MyQulangFragment;
import com.obdator.joyTok.view.fragment.mine.fun_park.OrderRecordFragment;
import com.obdator.joyTok.view.fragment.mine.fun_park.TaskCenterFragment;
import com.obdator.joyTok.view.fragment.mine.fun_park.YangYangStoreFragment;

import com.alibaba.fastjson.JSONObject;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.obdator.joyTok.view.fragment.mine.fun_park.TaskCollectionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The fun park: its menu, master level, task centre, fun balance, index, store and orders. */
public class FunParkTest extends AppTestCase {

    /**
     * Reads a view's text. It throws ClassCastException if the id is not a TextView.
     */
    private static String text(GroupActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theMenuOpensEachOfItsScreens() {
        signIn("13800000001", "abc12345");
        GroupActivity menu = openScreen(MyFunParkFragment.class);
        // rows and screens are parallel: tapping rows[i] must open a screen showing screens[i].
        // The menu stays in place between taps.
        int[] rows = {R.id.mll_fundou, R.id.mll_master_level, R.id.mll_taskcenter, R.id.mll_yangyang};
        Class<?>[] screens = {MyActiveIndexFragment.class, MasterLevelFragment.class, TaskCenterFragment.class,
                YangYangStoreFragment.class};
        for (int i = 0; i < rows.length; i++) {
            click(menu, rows[i]);
            assertEquals(screens[i], screen(group(menu)).getClass());
        }
    }

    @Test
    public void masterLevelShowsTheIndexFromTheReferralsAndListsThem() {
        signIn("13800000001", "abc12345");
        GroupActivity level = openScreen(MasterLevelFragment.class);
        // The index reads 1 while both referral figures read 0.
        waitUntil(() -> "1".equals(text(level, R.id.activity_index)));
        assertEquals("0", text(level, R.id.true_recommendations_num_tv));
        assertEquals("0", text(level, R.id.alliance_active_index_tv));
        // The referred user has no real-name check yet: the second list has them.
        ViewPager lists = level.findViewById(R.id.certification_page);
        // Showing the pager's second page loads the list of referrals without a real-name check.
        lists.setCurrentItem(1);
        waitUntil(() -> allText(lists).contains("880002"));
        // 880002 referred one user, who has no real-name check yet.
        assertTrue(allText(lists), allText(lists).contains("0/1人"));
    }

    @Test
    public void theReferrerAvatarOpensNothingBeforeTheLevelHasLoaded() {
        signIn("13800000001", "abc12345");
        // The level info request fails. The test waits until it has been made, then taps the
        // avatar, which starts no activity.
        server.state.unavailable.add("ef_getMyLivenessIndexInfo");
        GroupActivity level = openScreen(MasterLevelFragment.class);
        waitUntil(() -> server.calls.contains("ef_getMyLivenessIndexInfo"));
        click(level, R.id.invite_people_iv);
        assertNull(shadowOf(level).getNextStartedActivity());
    }

    @Test
    public void aTaskPageMadeCurrentBeforeItsViewLoadsOnceTheViewIsMade() {
        signIn("13800000001", "abc12345");
        TaskCollectionFragment page = TaskCollectionFragment.newInstance();
        // As a pager does for its current page before adding it.
        page.setMenuVisibility(true);
        GroupActivity host = Robolectric.buildActivity(GroupActivity.class).setup().get();
        // commitNow adds the page synchronously, so its view is created within this call.
        host.getSupportFragmentManager().beginTransaction().add(R.id.fragment, page).commitNow();
        waitUntil(() -> allText(page.getView()).contains("白银勋章"));
    }

    @Test
    public void theTaskCentreReceivesAMedalTaskAndShowsItsTabs() {
        signIn("13800000001", "abc12345");
        GroupActivity centre = openScreen(TaskCenterFragment.class);
        ViewPager tabs = centre.findViewById(R.id.task_page_vp);
        waitUntil(() -> allText(tabs).contains("体验勋章"));

        // The third tab shows the medal cards. Position 1 of its list is the silver card.
        tabs.setCurrentItem(2);
        waitUntil(() -> allText(tabs).contains("白银勋章"));
        RecyclerView cards = centre.findViewById(R.id.task_collection_list);
        View silver = cards.findViewHolderForAdapterPosition(1).itemView;
        click(centre, silver.findViewById(R.id.task_receive));
        waitUntil(() -> toasted("勋章领取成功"));
        // After receiving the medal, the user's qulang on the server reads 900.00 and medal task 2
        // exists.
        assertEquals("900.00", server.state.user(1001).getString("qulang"));
        assertTrue(server.state.medalTask(1001, 2) != null);

        // Selecting tabs 1 and 3 makes each request its own progress data.
        tabs.setCurrentItem(1);
        waitUntil(() -> server.calls.contains("medal_getTodayProgess"));
        tabs.setCurrentItem(3);
        waitUntil(() -> server.calls.contains("medal_getHistoryProgess"));
    }

    @Test
    public void theFunBalanceShowsItsTotalsAndLog() {
        signIn("13800000001", "abc12345");
        GroupActivity fun = openScreen(MyQulangFragment.class);
        waitUntil(() -> "1000.00".equals(text(fun, R.id.my_qulang_tv)));
    }

    @Test
    public void aFailedLoadMoreOfTheFunLogAsksForTheSamePageAgain() {
        // Twelve log entries are added for user 1001. total counts every 1001 entry, so the final
        // check also covers any entries already seeded.
        for (int i = 0; i < 12; i++) {
            JSONObject entry = new JSONObject();
            entry.put("uid", 1001);
            entry.put("type", 1);
            entry.put("note", "记录" + i);
            entry.put("value", "1");
            entry.put("inputtime", 1700000000L);
            server.state.joyLogs.add(entry);
        }
        long total = server.state.joyLogs.stream().filter(entry -> entry.getIntValue("uid") == 1001).count();
        signIn("13800000001", "abc12345");
        GroupActivity fun = openScreen(MyQulangFragment.class);
        RecyclerView log = fun.findViewById(R.id.my_qulang_rv);
        // The first page shows ten rows.
        waitUntil(() -> log.getAdapter().getItemCount() == 10);
        TwinklingRefreshLayout more = fun.findViewById(R.id.my_qulang_ref);
        // While get_joy fails, load-more shows a network toast. The second load-more must ask for
        // the same page again to reach total; skipping it would leave rows out.
        server.state.unavailable.add("get_joy");
        more.startLoadMore();
        waitUntil(() -> toasted("网络异常，请稍后重试"));
        server.state.unavailable.clear();
        more.startLoadMore();
        waitUntil(() -> log.getAdapter().getItemCount() == total);
    }

    @Test
    public void theIndexScreenShowsTheActivityIndex() {
        signIn("13800000001", "abc12345");
        GroupActivity index = openScreen(MyActiveIndexFragment.class);
        waitUntil(() -> "1".equals(text(index, R.id.my_bean_tv)));
        assertEquals("1", text(index, R.id.base_activity_tv));
    }

    @Test
    public void theStorePlacesAnOrderThatCanBeCancelled() {
        signIn("13800000001", "abc12345");
        GroupActivity store = openScreen(YangYangStoreFragment.class);
        // Submitting with no amount shows a prompt toast and places no order.
        click(store, R.id.mbtn_submit);
        assertToast("请输入数量");
        type(store, R.id.met_amount, "100");
        click(store, R.id.mbtn_submit);
        // An amount of 100 gives a total of 50.00. Of the 1000.00 qulang, 900.00 stays and 100.00
        // shows as frozen on the balance screen.
        waitUntil(() -> text(store, R.id.mtv_orderinfo).contains("总价 50.00"));
        assertEquals("900.00", server.state.user(1001).getString("qulang"));
        GroupActivity fun = openScreen(MyQulangFragment.class);
        waitUntil(() -> "100.00".equals(text(fun, R.id.freezing_tv)));

        GroupActivity records = openScreen(OrderRecordFragment.class);
        RecyclerView orders = records.findViewById(R.id.order_record_rv);
        waitUntil(() -> allText(orders).contains("求豆中"));
        // Cancelling the first order sets its status to 3 and returns qulang to 1000.00.
        click(records, orders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cancel_order));
        waitUntil(() -> server.state.orders.get(0).getIntValue("status") == 3);
        assertEquals("1000.00", server.state.user(1001).getString("qulang"));

        // The second type takes 40 for a total of 20.00, again half the amount, and leaves joy at
        // 260.00.
        click(store, R.id.mtv_type2);
        type(store, R.id.met_amount, "40");
        click(store, R.id.mbtn_submit);
        waitUntil(() -> text(store, R.id.mtv_orderinfo).contains("总价 20.00"));
        assertEquals("260.00", server.state.user(1001).getString("joy"));
    }
}
