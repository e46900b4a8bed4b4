/*
 * Checks how MyConverter's calls deliver server replies to RxObserver callbacks, and where a login
 * is stored. Recorder keeps whatever each callback received. Each test waits for onComplete before
 * reading it, so onComplete must also follow an error for those waits to end. The last test checks
 * each Cache key's default and that written values read back.
 */
package com.obdator.joyTok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.fileCache.Cache;
import com.android.networklibrary.MyConverter;
import com.android.networklibrary.Optional;
import com.android.networklibrary.RxObserver;
import com.obdator.mylibrary.utils.basebean.HomeVideoListBeans;
import com.obdator.mylibrary.utils.basebean.LoginInfos;
import com.obdator.mylibrary.utils.utils.SPHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** ApiHelper's envelope rules and the stored session, through MyConverter and the server stand-in. */
public class NetworkTest extends AppTestCase {

    /** Records what an RxObserver is told. */
    private static final class Recorder<T> extends RxObserver<T> {
        /**
         * Holds the value from onSuccess, and stays null until a success arrives.
         */
        final AtomicReference<T> value = new AtomicReference<>();
        /**
         * MIN_VALUE marks that onError never ran, since 0 is a real error code here.
         */
        int code = Integer.MIN_VALUE;
        String msg;
        boolean complete;

        Recorder() {
            // RxObserver needs a Context, so the test application is passed.
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void onSuccess(T t) {
            value.set(t);
        }

        @Override
        public void onError(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        @Override
        public void onComplete() {
            complete = true;
        }
    }

    @Test
    public void successStoresTheLoginAndParsesObjectsListsAndNothing() {
        LoginInfos login = signIn("13800000001", "abc12345");
        assertEquals(1001, login.getUid());
        // The session is stored where every reader of it looks.
        LoginInfos stored = (LoginInfos) SPHelper.getInstance().getObject("USERINFOS");
        assertEquals(login.getToken(), stored.getToken());
        // getMyUid returns the login token, not the uid 1001, and the level id for this user is 1.
        assertEquals(login.getToken(), MyConverter.getMyUid());
        assertEquals(1, MyConverter.getLevelid());

        Recorder<Optional<List<HomeVideoListBeans>>> feed = new Recorder<>();
        MyConverter.getInstance().homeInfo().subscribe(feed);
        waitUntil(() -> feed.complete);
        List<HomeVideoListBeans> videos = feed.value.get().get();
        // The home feed must parse into four videos, with each item's nested user name and like
        // flag read.
        assertEquals(4, videos.size());
        assertEquals("小趣", videos.get(1).getUser().getName());
        assertEquals(1, videos.get(3).getIs_liked());

        Recorder<Object> logout = new Recorder<>();
        MyConverter.getInstance().user_logout().subscribe(logout);
        waitUntil(() -> logout.complete);
        // A reply with no data still succeeds, delivering an Optional whose isNull is true.
        assertTrue(((Optional<?>) logout.value.get()).isNull());
    }

    @Test
    public void anErrorCodeReachesOnErrorWithTheServersMessage() {
        Recorder<Optional<LoginInfos>> login = new Recorder<>();
        MyConverter.getInstance().user_login("13800000001", "wrong-password").subscribe(login);
        waitUntil(() -> login.complete);
        // Error code 0 and the server's own message reach onError unchanged, and no session is
        // stored.
        assertEquals(0, login.code);
        assertEquals("手机号或密码错误", login.msg);
        assertFalse(SPHelper.getInstance().contains("USERINFOS"));
    }

    @Test
    public void aLoginNoLongerValidPostsEvent5() {
        Events events = events();
        signIn("13800000001", "abc12345");
        Recorder<Object> logout = new Recorder<>();
        MyConverter.getInstance().user_logout().subscribe(logout);
        waitUntil(() -> logout.complete);

        // After logout, the old session's member-info call gets 401, which must both reach onError
        // and post event 5.
        Recorder<Optional<LoginInfos>> member = new Recorder<>();
        MyConverter.getInstance().user_memberInfo().subscribe(member);
        waitUntil(() -> member.complete);
        assertEquals(401, member.code);
        assertTrue(events.has(5));
    }

    @Test
    public void cacheKeysKeepTheirValuesAndDefaults() {
        Context context = RuntimeEnvironment.getApplication();
        // Each key has its own typed default: LOGINTYPE false and CANPLAY true.
        assertFalse(Cache.LOGINTYPE.getValue(context));
        assertTrue(Cache.CANPLAY.getValue(context));
        assertEquals("", Cache.USERLOGINNAME.getValue(context));
        Cache.LOGINTYPE.putValue(true, context);
        Cache.USERLOGINNAME.putValue("13800000001", context);
        Cache.SHOWMONEYKEY.putValue(false, context);
        assertTrue(Cache.LOGINTYPE.getValue(context));
        assertEquals("13800000001", Cache.USERLOGINNAME.getValue(context));
        assertFalse(Cache.SHOWMONEYKEY.getValue(context));
    }
}
