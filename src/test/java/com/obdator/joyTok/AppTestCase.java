package com.obdator.joyTok;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import backend.StubServer;

import com.android.fileCache.Cache;
import com.android.networklibrary.MyConverter;
import com.obdator.mylibrary.utils.basebean.LoginInfos;

import com.obdator.mylibrary.utils.evenBusInfo.MessageEvent;

import androidx.fragment.app.Fragment;

import com.obdator.joyTok.base.GroupActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Runs the app under Robolectric against a fresh server stand-in. */
@RunWith(AppRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
public abstract class AppTestCase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
        // Screens of this test stay subscribed to the default bus; the next test starts clean.
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        com.obdator.joyTok.base.BaseActivity.loginActivities.clear();
        // The tap window is static while each test's clock starts over.
        java.lang.reflect.Field lastClick = com.obdator.mylibrary.utils.utils.AppUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, Long.MIN_VALUE / 2);
    }

    /**
     * Runs the main looper, its clock moving 10 ms a turn, until the condition holds (network
     * answers and delayed steps arrive on it).
     */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not reached");
    }

    protected static void idleFor(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Signs the user in through the app's own login call, as the login screen ends. */
    protected static LoginInfos signIn(String phone, String password) {
        AtomicReference<LoginInfos> user = new AtomicReference<>();
        MyConverter.getInstance().user_login(phone, password).subscribe(info -> user.set(info.get()));
        waitUntil(() -> user.get() != null);
        Cache.LOGINTYPE.putValue(true, RuntimeEnvironment.getApplication());
        return user.get();
    }

    /** The screen the given activity opened in GroupActivity, built and shown. */
    protected static GroupActivity group(Activity from) {
        return next(from, GroupActivity.class);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T screen(GroupActivity group) {
        return (T) group.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    /** The intent that opens the screen in GroupActivity with the arguments. */
    protected static Intent screenIntent(Class<?> screen, android.os.Bundle arguments) {
        return new Intent(RuntimeEnvironment.getApplication(), GroupActivity.class)
                .putExtra("FRAGMENT_CLASS", screen).putExtra("OPEN_BUNDLE", arguments);
    }

    /** Opens the screen in GroupActivity with the arguments given as key, value, ... */
    protected static GroupActivity openScreen(Class<?> screen, String... arguments) {
        android.os.Bundle bundle = new android.os.Bundle();
        for (int i = 0; i + 1 < arguments.length; i += 2) {
            bundle.putString(arguments[i], arguments[i + 1]);
        }
        return Robolectric.buildActivity(GroupActivity.class, screenIntent(screen, bundle)).setup().get();
    }

    /** Opens the screen with int arguments given as key, value, ... */
    protected static GroupActivity openScreenWithInts(Class<?> screen, Object... arguments) {
        android.os.Bundle bundle = new android.os.Bundle();
        for (int i = 0; i + 1 < arguments.length; i += 2) {
            bundle.putInt((String) arguments[i], (Integer) arguments[i + 1]);
        }
        return Robolectric.buildActivity(GroupActivity.class, screenIntent(screen, bundle)).setup().get();
    }

    /** Types into the field with the id. */
    protected static void type(Activity activity, int id, String text) {
        ((android.widget.EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the view, at a person's pace: after the app's double-tap windows have passed. */
    protected static void click(Activity activity, int id) {
        click(activity, activity.findViewById(id));
    }

    protected static void click(View root, int id) {
        click(null, root.findViewById(id));
    }

    protected static void click(Activity activity, View view) {
        idleFor(1000);
        // ButterKnife's one-tap-per-frame flag is static; a frame of an earlier screen or test
        // that never ran would keep it closed.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // A view the app made unclickable takes no tap.
        org.junit.Assert.assertTrue("not clickable: " + view, view.isClickable());
        view.performClick();
    }

    protected static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Taps the view as a person would: it shows, has a size and reads the word. */
    protected static void tap(Activity activity, View view, String word) {
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertTrue(word + " has no size", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        org.junit.Assert.assertTrue(allText(view), allText(view).contains(word));
        click(activity, view);
    }

    /** The activity the given one started last, built and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The dialog shown last, once one shows. */
    protected static android.app.Dialog shownDialog() {
        waitUntil(() -> !org.robolectric.shadows.ShadowDialog.getShownDialogs().isEmpty());
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        return shown.get(shown.size() - 1);
    }

    /** Taps the confirm button (the last of its bar) of the option picker, once it shows. */
    protected static void confirmPicker() {
        java.util.function.Supplier<android.view.ViewGroup> bar = () -> {
            java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
            if (shown.isEmpty()) {
                return null;
            }
            android.view.ViewGroup content = shown.get(shown.size() - 1).getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            View root = content.getChildCount() > 0 ? content.getChildAt(0) : null;
            return root instanceof android.widget.LinearLayout
                    && ((android.view.ViewGroup) root).getChildAt(0) instanceof android.widget.LinearLayout
                    ? (android.view.ViewGroup) ((android.view.ViewGroup) root).getChildAt(0) : null;
        };
        waitUntil(() -> bar.get() != null && bar.get().getChildCount() == 3);
        android.view.ViewGroup buttons = bar.get();
        click(null, buttons.getChildAt(buttons.getChildCount() - 1));
    }

    /** Whether a toast with the text has shown, once the main looper has shown it. */
    protected static boolean toasted(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        if (org.robolectric.shadows.ShadowToast.showedToast(text)) {
            return true;
        }
        for (android.widget.Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (text.equals(textOf(toast.getView()))) {
                return true;
            }
        }
        return false;
    }

    protected static void assertToast(String text) {
        org.junit.Assert.assertTrue("no toast " + text, toasted(text));
    }

    /** Every text shown under the view, joined with "|". */
    protected static String allText(View view) {
        StringBuilder texts = new StringBuilder();
        collectText(view, texts);
        return texts.toString();
    }

    private static void collectText(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE || view.getAlpha() == 0f) {
            return;
        }
        if (view instanceof android.widget.TextView) {
            texts.append(((android.widget.TextView) view).getText()).append('|');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), texts);
            }
        }
    }

    private static String textOf(android.view.View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = textOf(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** The EventBus messages posted while it is registered. */
    public static class Events {
        public final List<MessageEvent> posted = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            posted.add(event);
        }

        public boolean has(int type) {
            for (MessageEvent event : posted) {
                if (event.getType() == type) {
                    return true;
                }
            }
            return false;
        }
    }

    protected static Events events() {
        Events events = new Events();
        EventBus.getDefault().register(events);
        return events;
    }
}
