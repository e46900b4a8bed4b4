/*
 * Drives the login, registration, password and terms screens with Robolectric, checking results
 * both on screen and in server.state. Each flow moves from one GroupActivity to the next. A step
 * clicks a button and waits until the screen has started another activity, and group(...) on that
 * screen then yields the one to type into. SMS codes are read back with server.smsCode for the
 * phone that asked for them, so the code request must finish before the code field is filled.
 * assertSignedIn checks that the session agrees in three separate places.
 */
package com.obdator.joyTok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.InputType;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.fileCache.Cache;
import com.android.networklibrary.MyConverter;
import com.obdator.joyTok.base.GroupActivity;
import com.obdator.joyTok.view.fragment.login.ChangeSafePswFragment;
import com.obdator.joyTok.view.fragment.login.ForgetPswStartFragment;
import com.obdator.joyTok.view.fragment.login.LoginActivity;
import com.obdator.joyTok.view.fragment.login.ProFragment;
import com.obdator.joyTok.view.fragment.login.RegisterInviteFragment;
import com.obdator.joyTok.view.fragment.login.RegisterStartFragment;
import com.obdator.joyTok.view.fragment.login.SetMyPswFragment;
import com.obdator.mylibrary.utils.utils.SPHelper;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Login, registration, passwords and terms, through the captcha and server stand-ins. */
public class LoginTest extends AppTestCase {

    /**
     * Builds a fresh LoginActivity and runs it through create, start and resume.
     */
    private static LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Waits for an outgoing activity and expects it to be MainActivity. It then checks the Cache
     * login flag, the stored login name and MyConverter's parsed login, all of which must hold the
     * same phone.
     */
    private static void assertSignedIn(android.app.Activity from, String phone) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        next(from, MainActivity.class);
        assertTrue(Cache.LOGINTYPE.getValue(from));
        assertEquals(phone, Cache.USERLOGINNAME.getValue(from));
        assertEquals(phone, MyConverter.getLoginfos().getPhone());
    }

    @Test
    public void passwordLoginStoresTheSession() {
        Events events = events();
        LoginActivity login = loginScreen();
        type(login, R.id.input_phone, "13800000001");
        type(login, R.id.input_psw, "abc12345");
        click(login, R.id.mbtn_login);
        assertSignedIn(login, "13800000001");
        // A successful login must post event 1 and finish the login screen, so pressing back does
        // not return to it.
        assertTrue(events.has(1));
        assertTrue(login.isFinishing());
    }

    @Test
    public void aWrongPasswordOrAnEmptyFieldIsRefused() {
        LoginActivity login = loginScreen();
        type(login, R.id.input_phone, "13800000001");
        type(login, R.id.input_psw, "wrong-pass1");
        click(login, R.id.mbtn_login);
        waitUntil(() -> toasted("手机号或密码错误"));
        // A refused login must leave nothing stored under USERINFOS.
        assertFalse(SPHelper.getInstance().contains("USERINFOS"));

        // Clearing only the password makes the login button unclickable, so an empty field can't
        // be submitted.
        type(login, R.id.input_psw, "");
        assertFalse(login.findViewById(R.id.mbtn_login).isClickable());
    }

    @Test
    public void smsCodeLoginStoresTheSameSession() {
        LoginActivity login = loginScreen();
        // Code login uses two screens: one for the phone and, after the code request, another for
        // the code.
        click(login, R.id.mll_code_login);
        GroupActivity phoneStep = group(login);
        type(phoneStep, R.id.input_phone, "13800000002");
        click(phoneStep, R.id.mbtn_getCode);
        waitUntil(() -> shadowOf(phoneStep).peekNextStartedActivity() != null);
        GroupActivity codeStep = group(phoneStep);
        type(codeStep, R.id.input_code, server.smsCode("13800000002"));
        click(codeStep, R.id.mbtn_login);
        assertSignedIn(codeStep, "13800000002");
    }

    @Test
    public void registrationInThreeStepsMakesAUserWhoCanLogIn() {
        LoginActivity login = loginScreen();
        tap(login, login.findViewById(R.id.mRL_Right), "注册");
        GroupActivity start = group(login);
        assertTrue(screen(start) instanceof RegisterStartFragment);
        type(start, R.id.input_phone, "13800000009");
        click(start, R.id.mbtn_getCode);
        waitUntil(() -> shadowOf(start).peekNextStartedActivity() != null);

        GroupActivity passwords = group(start);
        type(passwords, R.id.input_code, server.smsCode("13800000009"));
        // Letters only is refused by the mix rule, then a valid password with a different
        // confirmation is refused as a mismatch; only the third try, with both fields equal, moves
        // on.
        type(passwords, R.id.input_newpsw, "abcdefgh");
        type(passwords, R.id.input_newpsw_, "abcdefgh");
        click(passwords, R.id.mbtn_next);
        assertToast("密码至少包含字母、数字、符号2种组合");
        type(passwords, R.id.input_newpsw, "abc12345");
        click(passwords, R.id.mbtn_next);
        assertToast("两次密码输入不一致");
        type(passwords, R.id.input_newpsw_, "abc12345");
        click(passwords, R.id.mbtn_next);

        GroupActivity invite = group(passwords);
        // Registering with no invite code is refused with a toast.
        click(invite, R.id.mbtn_startregister);
        assertToast("请填写邀请码");
        type(invite, R.id.input_inviteCode, "JOY001");
        click(invite, R.id.mbtn_startregister);
        // Confirming the first dialog opens a second dialog that takes a password; setting its
        // text submits with no further click.
        shownDialog().findViewById(R.id.mtv_ok).performClick();
        Dialog password = shownDialog();
        ((EditText) password.findViewById(R.id.mpswinput)).setText("246810");
        waitUntil(() -> toasted("注册成功"));
        // Success returns to LoginActivity, and the server records referrer 1001 for the new user.
        // The new phone and password can then sign in.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1001, server.state.userByPhone("13800000009").getIntValue("referrer"));
        assertEquals("13800000009", signIn("13800000009", "abc12345").getPhone());
    }

    @Test
    public void aWrongSmsCodeEndsTheRegistration() {
        // Opens the last registration step directly, passing the earlier steps' values as
        // arguments and the code 000000. The failure therefore comes at the final submit, and the
        // whole screen closes.
        GroupActivity invite = openScreen(RegisterInviteFragment.class, "phone", "13800000008", "psw", "abc12345", "code", "000000");
        type(invite, R.id.input_inviteCode, "JOY001");
        click(invite, R.id.mbtn_startregister);
        shownDialog().findViewById(R.id.mtv_ok).performClick();
        ((EditText) shownDialog().findViewById(R.id.mpswinput)).setText("246810");
        waitUntil(() -> toasted("验证码错误"));
        waitUntil(invite::isFinishing);
    }

    @Test
    public void theLoginPasswordCanBeReset() {
        // start_type 3 leads to the login-password reset; the same start screen with 2 leads to
        // ChangeSafePswFragment, as the next test checks.
        GroupActivity start = openScreen(ForgetPswStartFragment.class, "start_type", "3");
        type(start, R.id.input_phone, "13800000002");
        click(start, R.id.mbtn_getCode);
        waitUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        GroupActivity reset = group(start);
        type(reset, R.id.input_code, server.smsCode("13800000002"));
        type(reset, R.id.input_newpsw, "new12345");
        click(reset, R.id.mbtn_setpsw);
        // The new password is checked on the server first, then by signing in with it as user
        // 1002.
        waitUntil(() -> "new12345".equals(server.state.userByPhone("13800000002").getString("password")));
        assertEquals(1002, signIn("13800000002", "new12345").getUid());
    }

    @Test
    public void thePaymentPasswordCanBeReset() {
        signIn("13800000001", "abc12345");
        GroupActivity start = openScreen(ForgetPswStartFragment.class, "start_type", "2");
        type(start, R.id.input_phone, "13800000001");
        click(start, R.id.mbtn_getCode);
        waitUntil(() -> shadowOf(start).peekNextStartedActivity() != null);
        GroupActivity reset = group(start);
        assertTrue(screen(reset) instanceof ChangeSafePswFragment);
        type(reset, R.id.input_code, server.smsCode("13800000001"));
        // The payment password and its confirmation are stored on the server as deal_psw, separate
        // from the login password.
        type(reset, R.id.input_newpsw, "135790");
        type(reset, R.id.input_newpsw_, "135790");
        click(reset, R.id.mbtn_next);
        waitUntil(() -> "135790".equals(server.state.userByPhone("13800000001").getString("deal_psw")));
    }

    @Test
    public void leavingThePaymentPasswordScreenJustAfterACodeIsSentIsSafe() throws InterruptedException {
        signIn("13800000001", "abc12345");
        // The controller is kept so the test can pause, stop and destroy the activity itself at a
        // chosen moment.
        org.robolectric.android.controller.ActivityController<GroupActivity> reset = Robolectric.buildActivity(
                GroupActivity.class, screenIntent(ChangeSafePswFragment.class, new android.os.Bundle())).setup();
        // 61 s of idle time passes before miv_refush is tapped, so any earlier timed wait on the
        // screen has run out.
        idleFor(61_000);
        click(reset.get(), R.id.miv_refush);
        waitUntil(() -> server.smsCode("13800000001") != null);
        // A real 300 ms sleep and a 300 ms looper idle place the destroy after the code arrives
        // but before the one-second countdown step.
        Thread.sleep(300);
        idleFor(300);
        reset.pause().stop().destroy();
        // The countdown, 1 s after the code, finds the screen gone.
        idleFor(1000);
    }

    @Test
    public void theTermsComeFromTheTermsHost() {
        GroupActivity terms = openScreen(ProFragment.class, "privacy", "privacy");
        TextView info = terms.findViewById(R.id.mtv_info);
        // The terms text arrives asynchronously, so the test waits for the expected passage
        // instead of reading the view once.
        waitUntil(() -> info.getText().toString().contains("隐私政策的内容"));
    }

    @Test
    public void thePasswordShowsAndTheLinksOpenTheirScreens() {
        LoginActivity login = loginScreen();
        EditText password = login.findViewById(R.id.input_psw);
        // The shown-password marker starts hidden. One tap on mrl_pswshow switches the field to
        // visible text and hides the other marker.
        assertEquals(View.GONE, login.findViewById(R.id.mview_pswshow).getVisibility());
        click(login, R.id.mrl_pswshow);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        assertEquals(View.GONE, login.findViewById(R.id.mview_pswnoshow).getVisibility());
        // A second passes between the two taps before the field returns to masked password input.
        idleFor(1000);
        click(login, R.id.mrl_pswshow);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());

        TextView forgot = login.findViewById(R.id.mtv_forgetpsw);
        // The forgot-password link is a ClickableSpan inside the text rather than a view listener,
        // so its first span is called directly. It must open ForgetPswStartFragment with
        // start_type 3.
        ClickableSpan[] link = ((Spanned) forgot.getText()).getSpans(0, forgot.length(), ClickableSpan.class);
        link[0].onClick(forgot);
        GroupActivity reset = group(login);
        assertTrue(screen(reset) instanceof ForgetPswStartFragment);
        assertEquals("3", screen(reset).getArguments().getString("start_type"));
    }

    @Test
    public void theUnopenedPasswordScreenChecksItsFields() {
        GroupActivity set = openScreen(SetMyPswFragment.class);
        // An empty form is refused first, then two passwords that differ.
        click(set, R.id.mbtn_setpsw);
        assertToast("请输入内容");
        type(set, R.id.input_newpsw, "abc12345");
        type(set, R.id.input_newpswagain, "abc12346");
        click(set, R.id.mbtn_setpsw);
        assertToast("密码输入不一致");
    }
}
