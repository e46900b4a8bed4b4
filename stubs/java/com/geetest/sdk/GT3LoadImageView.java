// Stand-in for the Geetest captcha SDK (com.geetest.sdk), a sign-in service that is not rebuilt: the loading icon shown while the captcha loads.
package com.geetest.sdk;

import android.content.Context;
import android.widget.ImageView;

public class GT3LoadImageView extends ImageView {

    public GT3LoadImageView(Context context) {
        super(context);
    }

    public void setIconRes(int resId) {
        setImageResource(resId);
    }

    public void setLoadViewWidth(int width) {
        setMinimumWidth(width);
    }

    public void setLoadViewHeight(int height) {
        setMinimumHeight(height);
    }
}
