/*
 * Checks ScannerActivity by drawing QR images with ViewUtils.setImagView and passing them to
 * ScannerView.scanFrame. Native graphics mode gives the bitmaps real pixels to decode. openScanner
 * grants camera and storage permissions, then builds the scanner from the intent startScanner
 * sends. The scan type passed there decides what decoded text does. Type 2 posts event 98 with the
 * text, type 1 refuses plain text but opens links, and with type 3 a picked picture posts event
 * 95.
 */
package com.obdator.joyTok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.obdator.joyTok.base.GroupActivity;
import com.obdator.joyTok.utils.ViewUtils;
import com.obdator.joyTok.view.activity.ScannerActivity;
import com.zxing.scanner.ScannerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** QR scan through the camera stand-in, fed with codes drawn by the app's own QREncode. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrScanTest extends AppTestCase {

    /**
     * A 42-character string, 0x plus a ten-character block repeated four times, used as the text
     * to encode.
     */
    private static final String ADDRESS = "0x" + "a1b2c3d4e5".repeat(4);

    private static ScannerActivity openScanner(int type) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        GroupActivity from = Robolectric.buildActivity(GroupActivity.class).setup().get();
        // The scanner is started from the exact intent the app's entry point builds, so its type
        // extra is the one the app sends.
        ScannerActivity.startScanner(from, type);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(ScannerActivity.class, intent).setup().get();
    }

    /**
     * Returns what scanFrame reports: true means the frame was read, even when the text is then
     * refused.
     */
    private static boolean scan(ScannerActivity scanner, String text) {
        Bitmap code = ViewUtils.setImagView(scanner, text);
        return ((ScannerView) scanner.findViewById(R.id.scanner_view)).scanFrame(code);
    }

    @Test
    public void aScannedAddressIsPostedByTheScansTypeAndClosesTheScreen() {
        Events events = events();
        ScannerActivity scanner = openScanner(2);
        assertTrue(scan(scanner, ADDRESS));
        assertTrue(events.has(98));
        // The scanned text itself is the model of the first posted event.
        assertEquals(ADDRESS, events.posted.get(0).getModel());
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void aLinkOpensTheWebViewAndOtherTextIsRefused() {
        ScannerActivity scanner = openScanner(1);
        assertTrue(scan(scanner, "这不是地址"));
        assertToast("请扫描正确的二维码");
        assertFalse(scanner.isFinishing());
        // After a refused code the preview waits a second before it reads again.
        assertFalse(scan(scanner, "https://api.terms-host.example/terms/protocol"));
        idleFor(1000);
        assertTrue(scan(scanner, "https://api.terms-host.example/terms/protocol"));
        Intent web = shadowOf(scanner).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://api.terms-host.example/terms/protocol", web.getDataString());
        // The link must resolve through the package manager to the app's WebViewActivity.
        assertEquals(WebViewActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(web, 0).activityInfo.name);
    }

    @Test
    public void aPickedPictureIsDecodedTheSameWay() throws IOException {
        Events events = events();
        ScannerActivity scanner = openScanner(3);
        File picture = new File(scanner.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            ViewUtils.setImagView(scanner, ADDRESS).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked file goes through onActivityResult as it would from the picker, and success
        // is seen as event 95.
        scanner.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Decoded off the main thread, then handled on it.
        waitUntil(() -> events.has(95));

        File blank = new File(scanner.getCacheDir(), "blank.png");
        try (FileOutputStream out = new FileOutputStream(blank)) {
            // A blank 64x64 bitmap holds no code, so decoding ends in the failure toast instead of
            // an event.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        scanner.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(blank)));
        waitUntil(() -> toasted("图片中没有识别到二维码"));
    }
}
