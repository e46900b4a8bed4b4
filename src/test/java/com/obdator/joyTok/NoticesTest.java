/*
 * Exercises the messages tab, the notice lists, the customer-service chat and the feedback form
 * against server.state. The tests seed or inspect its lists directly. Screens are reached either
 * through MainActivity's third tab or opened straight into GroupActivity. Rows fill in
 * asynchronously, so text checks wait on allText of a RecyclerView. Most tests sign in first so
 * their calls carry a session.
 */
package com.obdator.joyTok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.obdator.joyTok.base.GroupActivity;
import com.obdator.joyTok.view.fragment.MainFragment3;
import com.obdator.joyTok.view.fragment.systemnotice.AppNoticeInfosFragment;
import com.obdator.joyTok.view.fragment.systemnotice.CustomerServiceFragment;
import com.obdator.joyTok.view.fragment.systemnotice.FeedBackFragment;
import com.obdator.joyTok.view.fragment.systemnotice.LikeListFragment;
import com.obdator.joyTok.view.fragment.systemnotice.NoticeInfoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Notices, the customer-service conversation and feedback. */
public class NoticesTest extends AppTestCase {

    @Test
    public void theAssistantListLoadsWhenOpenedBeforeTheMessagesTabHasIt() {
        // Clearing the static MainFragment3.appNews makes the assistant screen load its own rows
        // instead of finding the tab's.
        MainFragment3.appNews = null;
        signIn("13800000001", "abc12345");
        GroupActivity assistant = openScreenWithInts(AppNoticeInfosFragment.class, "type", 0);
        RecyclerView notices = assistant.findViewById(R.id.mrl_list);
        waitUntil(() -> allText(notices).contains("欢迎来到趣抖音"));
    }

    @Test
    public void aNoticeFromTheMessagesTabShowsItsContentAndIsMarkedRead() {
        // Adds a service message for user 1001 before sign-in that has a thumb but no content, so
        // the tab's service row must describe it as a picture.
        com.alibaba.fastjson.JSONObject picture = new com.alibaba.fastjson.JSONObject();
        picture.put("back_id", 900);
        picture.put("owner", 1001);
        picture.put("thumb", backend.StubServer.FILES + "receipt.png");
        server.state.serviceMessages.add(picture);
        signIn("13800000001", "abc12345");
        Events events = events();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.mrl_table3);
        MainFragment3 messages = FeedTest.find(main, MainFragment3.class);
        RecyclerView rows = messages.getView().findViewById(R.id.mrl_newslist);
        waitUntil(() -> allText(rows).contains("欢迎来到趣抖音"));
        // The service's last message is a picture: the row says so in a word.
        waitUntil(() -> allText(rows).contains("[图片]"));
        // Row 0 opens the assistant notice list, and that list's first row must start with its
        // unread marker visible.
        click(main, rows.findViewHolderForAdapterPosition(0).itemView);
        GroupActivity assistant = group(main);
        RecyclerView notices = assistant.findViewById(R.id.mrl_list);
        waitUntil(() -> notices.findViewHolderForAdapterPosition(0) != null);
        View unread = notices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mview_isread);
        assertEquals(View.VISIBLE, unread.getVisibility());

        // Opening a notice shows its content, posts event 3 and sets read to 1 on server news row
        // 0.
        click(assistant, notices.findViewHolderForAdapterPosition(0).itemView);
        GroupActivity notice = group(assistant);
        assertTrue(screen(notice) instanceof NoticeInfoFragment);
        waitUntil(() -> ((TextView) notice.findViewById(R.id.mtv_info)).getText().toString().contains("新人任务"));
        assertTrue(events.has(3));
        assertEquals(1, server.state.news.get(0).getIntValue("read"));
    }

    @Test
    public void theConversationShowsOldestFirstAndSendsTextAndPictures() throws IOException {
        signIn("13800000001", "abc12345");
        Events events = events();
        GroupActivity chat = openScreen(CustomerServiceFragment.class);
        RecyclerView list = chat.findViewById(R.id.mrv_chat);
        waitUntil(() -> allText(list).contains("一般十分钟内到账。"));
        String shown = allText(list);
        // Oldest-first is checked by position in the combined row text: the question must appear
        // before its answer.
        assertTrue(shown, shown.indexOf("提币多久到账？") < shown.indexOf("一般十分钟内到账。"));
        assertTrue(events.has(8));

        click(chat, R.id.mtv_sendmsg);
        assertToast("请输入内容");
        type(chat, R.id.met_input, "收到了，谢谢");
        click(chat, R.id.mtv_sendmsg);
        waitUntil(() -> allText(list).contains("收到了，谢谢"));

        // A small file is written so the picker result has a real file Uri to read.
        File picture = new File(chat.getCacheDir(), "receipt.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // Calls the fragment's onActivityResult as the picker would; the upload counts as done
        // once any service message has a thumb.
        screen(chat).onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitUntil(() -> server.state.serviceMessages.stream().anyMatch(m -> m.getString("thumb") != null));
    }

    @Test
    public void feedbackNeedsATypeAndTextThenOpensTheConversation() {
        signIn("13800000002", "abc12345");
        GroupActivity feedback = openScreen(FeedBackFragment.class);
        click(feedback, R.id.mbtn_feedback);
        assertToast("请输入反馈类型");
        // The type picker is opened and confirmed on its preset choice, which fills mtv_feedtype
        // with the expected label.
        click(feedback, R.id.mll_choose);
        confirmPicker();
        assertEquals("功能建议", ((TextView) feedback.findViewById(R.id.mtv_feedtype)).getText().toString());
        click(feedback, R.id.mbtn_feedback);
        assertToast("请输入内容");
        type(feedback, R.id.met_input, "希望增加夜间模式");
        click(feedback, R.id.mbtn_feedback);
        // Sending opens CustomerServiceFragment, and the feedback text becomes the newest service
        // message.
        waitUntil(() -> shadowNext(feedback) != null);
        assertTrue(screen(group(feedback)) instanceof CustomerServiceFragment);
        assertEquals("希望增加夜间模式", server.state.serviceMessages.get(server.state.serviceMessages.size() - 1).getString("content"));
    }

    /**
     * Peeks without removing, so the intent stays queued for later reads.
     */
    private static Intent shadowNext(Activity activity) {
        return org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity();
    }

    @Test
    public void theLikesScreenShowsItsEmptyViewAndItsPullEnds() {
        GroupActivity likes = openScreen(LikeListFragment.class);
        RecyclerView list = likes.findViewById(R.id.like_list_rv);
        // A single child is the empty view, shown because the list has no rows.
        waitUntil(() -> list.getChildCount() == 1);
        TwinklingRefreshLayout refresh = likes.findViewById(R.id.like_list_ref);
        long now = android.os.SystemClock.uptimeMillis();
        // A down event and two moves, 500 px in all, pull the content down, so the list's
        // translation must be positive mid-pull.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 140, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, 600, 0));
        assertTrue(list.getTranslationY() > 0);
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 100, 600, 0));
        // The refresh ended, so the list is back in place.
        assertEquals(0f, list.getTranslationY(), 0f);
    }
}
