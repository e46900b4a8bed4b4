/*
 * Drives the settings and profile screens through Robolectric. Each test except the about test
 * signs in, opens one screen hosted in a GroupActivity, and acts on its views and dialogs. It then
 * checks the visible text, toasts, clipboard, started intents and the server state the screen
 * changed. Profile edits are checked in two places: the server's user record and the login infos
 * cached by MyConverter. The real-name flow goes through LivenessMainActivity: its result intent
 * is handed back to the fragment by hand.
 */
package com.obdator.joyTok;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.fileCache.Cache;
import com.android.networklibrary.MyConverter;
import com.obdator.joyTok.base.GroupActivity;
import com.obdator.joyTok.view.activity.ScannerActivity;
import com.obdator.joyTok.view.fragment.mine.AboutFragment;
import com.obdator.joyTok.view.fragment.mine.AccountSafeFragment;
import com.obdator.joyTok.view.fragment.mine.CertificationFragment;
import com.obdator.joyTok.view.fragment.mine.MainSetFragment;
import com.obdator.joyTok.view.fragment.mine.MyQrFragment;
import com.obdator.joyTok.view.fragment.mine.SetUserInfosFragment;
import com.shumai.liveness.LivenessMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Settings, profile, avatar, account safety, real-name check, my QR and about. */
public class SettingsTest extends AppTestCase {

    @Test
    public void settingsChecksForUpdatesOpensItsRowsAndLogsOut() {
        signIn("13800000001", "abc12345");
        GroupActivity settings = openScreen(MainSetFragment.class);
        click(settings, R.id.mll_update);
        // The first update check must end in the up-to-date toast; after androidVersion on the
        // server state is raised to "2", the same row opens the update dialog, recognised by its
        // update button.
        waitUntil(() -> toasted("当前已是最新版本"));
        server.state.androidVersion = "2";
        click(settings, R.id.mll_update);
        assertNotNull(shownDialog().findViewById(R.id.updataNow));
        ShadowDialog.getShownDialogs().get(0).dismiss();

        click(settings, R.id.mll_accout_safe);
        assertTrue(screen(group(settings)) instanceof AccountSafeFragment);

        // Logout needs the confirm button in its dialog; afterwards the stored login flag is
        // false, the server holds no token at all, and MainActivity is the next screen started.
        click(settings, R.id.mll_exitapp);
        click(shownDialog().getWindow().getDecorView(), R.id.mtv_ok);
        waitUntil(() -> toasted("退出登录成功"));
        assertFalse(Cache.LOGINTYPE.getValue(settings));
        assertTrue(server.state.tokens.isEmpty());
        next(settings, MainActivity.class);
    }

    @Test
    public void nameDescriptionAndPickersEditTheProfile() {
        signIn("13800000001", "abc12345");
        GroupActivity profile = openScreen(SetUserInfosFragment.class);
        // The name shown is read from the signed-in account's profile when the screen opens.
        assertEquals("小趣", ((TextView) profile.findViewById(R.id.mtv_name)).getText().toString());

        click(profile, R.id.mll_setName);
        GroupActivity name = group(profile);
        // Saving while the name field is still empty is refused with the empty-content toast.
        tap(name, name.findViewById(R.id.mRL_Right), "保存");
        assertToast("请输入内容");
        type(name, R.id.met_name, "大趣");
        click(name, R.id.mRL_Right);
        // The new name must reach both the server record of user 1001 and MyConverter's cached
        // login infos, so both are polled separately.
        waitUntil(() -> "大趣".equals(server.state.user(1001).getString("name")));
        waitUntil(() -> "大趣".equals(MyConverter.getLoginfos().getName()));

        click(profile, R.id.mll_setInfo);
        GroupActivity desc = group(profile);
        EditText field = desc.findViewById(R.id.met_desc);
        // 125 characters are set in one go and the field cuts them to 120 with the limit toast, so
        // the limit also holds for pasted text, not only for keystrokes.
        field.setText("很".repeat(125));
        assertToast("个人简介最多输入120字符");
        assertEquals(120, field.length());

        click(profile, R.id.mll_setSex);
        // Picking the women row in the sex dialog stores sex 2 on the server and shows the
        // matching label on the profile.
        click(shownDialog().getWindow().getDecorView(), R.id.mtv_women);
        waitUntil(() -> server.state.user(1001).getIntValue("sex") == 2);
        waitUntil(() -> "女".equals(((TextView) profile.findViewById(R.id.mtv_sex)).getText().toString()));

        click(profile, R.id.mll_setAddress);
        // The picker is confirmed as it opens; the check only pins the province at the start of
        // the stored area string.
        confirmPicker();
        waitUntil(() -> server.state.user(1001).getString("area").startsWith("北京市"));
    }

    @Test
    public void aPickedPictureBecomesTheAvatar() throws IOException {
        signIn("13800000001", "abc12345");
        // With storage granted, the avatar row goes straight to starting an ACTION_GET_CONTENT
        // picker for a result.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GroupActivity profile = openScreen(SetUserInfosFragment.class);
        click(profile, R.id.mrl_set_heardicon);
        Intent picker = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        File picture = new File(profile.getCacheDir(), "me.png");
        // Four bytes are enough: the PNG signature's first byte and its three letters; the test
        // later compares them byte for byte with what the server received.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G'};
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(bytes);
        }
        Fragment screen = screen(profile);
        // The picker's answer is fed straight to the fragment with request code 1 and a file Uri.
        screen.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The upload key is made by the app, so it is read back as the first key of the server's
        // uploads map; the checks rely on this being the only upload.
        java.util.function.Supplier<String> upload = () -> server.state.uploads.keySet().iterator().next();
        // The avatar on the server must end with that key, then the cached login avatar too, and
        // the stored bytes must equal the file's.
        waitUntil(() -> !server.state.uploads.isEmpty()
                && server.state.user(1001).getString("avatar").endsWith(upload.get()));
        waitUntil(() -> MyConverter.getLoginfos().getAvatar().endsWith(upload.get()));
        assertArrayEquals(bytes, server.state.uploads.get(upload.get()));
    }

    @Test
    public void accountSafetyShowsThePhoneAndOpensItsRows() {
        signIn("13800000001", "abc12345");
        GroupActivity safety = openScreen(AccountSafeFragment.class);
        assertEquals("13800000001", ((TextView) safety.findViewById(R.id.mtv_phone)).getText().toString());
        click(safety, R.id.mll_certification);
        assertTrue(screen(group(safety)) instanceof CertificationFragment);
    }

    @Test
    public void theRealNameCheckPassesTheLivenessAndOpensTheGatedRows() {
        // The second account runs the real-name flow, so its level can be checked before and
        // after.
        signIn("13800000002", "abc12345");
        Events events = events();
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        GroupActivity check = openScreen(CertificationFragment.class);
        // Empty fields give the enter-info toast; an ID number that differs from the accepted one
        // only in its last character is refused, so the check covers that final character, not
        // just length and digits.
        click(check, R.id.mbtn_start);
        assertToast("请输入信息");
        type(check, R.id.met_name, "王阿浪");
        type(check, R.id.met_youid, "110105194912310021");
        click(check, R.id.mbtn_start);
        assertToast("请输入正确的身份证号码");
        type(check, R.id.met_youid, "11010519491231002X");
        click(check, R.id.mbtn_start);
        ((EditText) shownDialog().findViewById(R.id.mpswinput)).setText("654321");

        // The liveness activity is started for a result, built from that same intent, and its
        // result intent is handed to the fragment with request code 99.
        Intent started = shadowOf(check).getNextStartedActivityForResult().intent;
        assertEquals(LivenessMainActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<LivenessMainActivity> liveness = Robolectric.buildActivity(LivenessMainActivity.class, started).setup();
        Intent result = shadowOf(liveness.get()).getResultIntent();
        screen(check).onActivityResult(99, Activity.RESULT_OK, result);
        waitUntil(() -> toasted("认证成功"));
        // The face pictures stay out of the system log.
        String picture = result.getBundleExtra("result").getString("passImgPath");
        assertFalse(org.robolectric.shadows.ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains(picture)));
        // Passing also records an event of code 1, finishes the check screen, stores the ID number
        // as auth_sn on user 1002, and a fresh sign-in then reports level 1.
        assertTrue(events.has(1));
        assertTrue(check.isFinishing());
        assertEquals("11010519491231002X", server.state.user(1002).getString("auth_sn"));
        assertEquals(1, signIn("13800000002", "abc12345").getLevelid());
    }

    @Test
    public void aVerifiedUserSeesTheMaskedRecord() {
        // The first account is already verified, so the screen shows its masked record instead of
        // the form.
        signIn("13800000001", "abc12345");
        GroupActivity check = openScreen(CertificationFragment.class);
        TextView name = check.findViewById(R.id.mtv_name);
        // The name keeps only its first character; the ID keeps its first two and last two
        // characters with nine stars between, 13 characters in place of the number's 18.
        waitUntil(() -> "张*".equals(name.getText().toString()));
        assertEquals("11*********2X", ((TextView) check.findViewById(R.id.mtv_youid)).getText().toString());
    }

    @Test
    public void myQrShowsTheInviteCodeAndSharesSavesAndScans() {
        signIn("13800000001", "abc12345");
        // The QR image and the invite label are filled on open; the label has two spaces after the
        // colon.
        GroupActivity qr = openScreen(MyQrFragment.class);
        assertNotNull(((ImageView) qr.findViewById(R.id.miv_qr)).getDrawable());
        assertEquals("邀请码:  880001", ((TextView) qr.findViewById(R.id.mtv_yaoqingma)).getText().toString());
        click(qr, R.id.mll_savephoto);
        // The saved-to-album toast is only expected when the write succeeds, as the folder test
        // below shows.
        waitUntil(() -> toasted("已保存到相册"));

        tap(qr, qr.findViewById(R.id.mRL_Right), "分享");
        // The shared picture is the container of the QR and the invite code.
        assertTrue(qr.findViewById(R.id.mllmyqr).getHeight() > qr.findViewById(R.id.miv_qr).getHeight());
        // The copy row of the share dialog puts the invite link, ending in the invite code as its
        // query, on the clipboard.
        click(shownDialog().getWindow().getDecorView(), R.id.mll_copy);
        ClipboardManager clipboard = (ClipboardManager) qr.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://invite.example/regist/register.html?880001",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        // With camera and storage granted, the scan row starts ScannerActivity directly.
        click(qr, R.id.mll_saoyisao);
        assertEquals(ScannerActivity.class.getName(), shadowOf(qr).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aQrThatCouldNotBeWrittenIsNotReportedSaved() throws InterruptedException {
        signIn("13800000001", "abc12345");
        // A folder where the picture would go: the file cannot be written.
        File folder = new File(com.obdator.mylibrary.utils.utils.CommonConfig.QRCODE_IMGXIANGCE_xiaomi, "share.png");
        // mkdirs must create the folder here, or the save would not be made to fail.
        assertTrue(folder.mkdirs());
        GroupActivity qr = openScreen(MyQrFragment.class);
        click(qr, R.id.mll_savephoto);
        // Real time passes first for work on other threads, then idleFor runs what is queued on
        // the main looper; only after both is the missing toast meaningful.
        Thread.sleep(1000);
        idleFor(1000);
        assertFalse(toasted("已保存到相册"));
        // A directory can only be deleted while empty, so this also proves nothing was written
        // inside it.
        assertTrue(folder.delete());
    }

    @Test
    public void aboutOpensTheSiteAndCopiesTheAddress() {
        // There is no sign-in here: the about screen works for a signed-out user.
        GroupActivity about = openScreen(AboutFragment.class);
        click(about, R.id.mll_toappnet);
        assertEquals(WebViewActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        // The copy button puts the feedback address on the clipboard as plain text.
        click(about, R.id.mtv_copy);
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("feedback@vendor.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
