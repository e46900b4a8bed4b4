// Stand-in for the Shumai liveness SDK (com.shumai.liveness), a camera device check that is not rebuilt: it
// passes at once, returning RESULT_OK with the "result" bundle (code "0", the full picture's path and the
// face picture as Base64 PNG) that its caller reads. The picture is a plain placeholder.
package com.shumai.liveness;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class LivenessMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap face = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.rgb(230, 190, 160));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        face.compress(Bitmap.CompressFormat.PNG, 100, png);
        Bundle result = new Bundle();
        File picture = new File(getCacheDir(), "liveness.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(png.toByteArray());
            result.putString("code", "0");
            result.putString("msg", "success");
        } catch (IOException e) {
            result.putString("code", "1");
            result.putString("msg", e.getMessage());
        }
        result.putString("passImgPath", picture.getAbsolutePath());
        result.putString("passFace", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        setResult(RESULT_OK, new Intent().putExtra("result", result));
        finish();
    }
}
