/*
 * Static Android UI helpers. They open GroupActivity with a fragment class, style refresh layouts
 * and the status bar, and build empty-state views for list adapters. They also add press feedback,
 * clickable agreement links, QR code bitmaps and a background save of a bitmap to the gallery,
 * plus text, password and drawer-edge utilities. The two agreement links route their clicks
 * through openGroup. savetoPhone does its file work on a background thread and hops back to the
 * main thread only for the toast. Every method that casts its Context to Activity needs an
 * Activity, or the cast throws ClassCastException.
 */
package com.obdator.joyTok.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.obdator.joyTok.R;
import com.obdator.joyTok.base.GroupActivity;
import com.obdator.joyTok.utils.refesh.BottomView;
import com.obdator.joyTok.utils.refesh.RefreshHeardView;
import com.obdator.joyTok.view.fragment.login.ProFragment;
import com.obdator.mylibrary.utils.utils.CThreadPoolExecutor;
import com.obdator.mylibrary.utils.utils.CommonConfig;
import com.obdator.mylibrary.utils.utils.FileUtil;
import com.obdator.mylibrary.utils.utils.recycle.CommonAdapter;
import com.obdator.mylibrary.utils.utils.recycle.wrapper.EmptyWrapper;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zxing.scanner.encode.QREncode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

public class ViewUtils {

 /**
  * Passes the fragment Class as a Serializable extra under "FRAGMENT_CLASS" and starts
  * GroupActivity for a result with request code 1.
  */
 public static void openGroup(Context context,Class clazz){
  Intent switcher = new Intent(context, GroupActivity.class);
  switcher.putExtra("FRAGMENT_CLASS", clazz);
  ((Activity)context).startActivityForResult(switcher,1);
 }
 /**
  * Same launch as the overload above, plus the caller's Bundle under "OPEN_BUNDLE"; setLoginInfo
  * uses this form to tell its two links apart.
  */
 public static void openGroup(Context context, Bundle bundle,Class clazz) {
  Intent switcher = new Intent(context, GroupActivity.class);
  switcher.putExtra("FRAGMENT_CLASS", clazz);
  switcher.putExtra("OPEN_BUNDLE",bundle);
  ((Activity)context).startActivityForResult(switcher,1);

 }
 /**
  * A null layout is ignored. Otherwise overscroll is turned off and fresh custom header and footer
  * views are installed, so each call replaces any earlier ones.
  */
 public static void setRefreshViewStype(Context context, TwinklingRefreshLayout refreshLayout){
  if (refreshLayout==null)return;
  refreshLayout.setEnableOverScroll(false);
  RefreshHeardView heardView=new RefreshHeardView(context);
  refreshLayout.setHeaderView(heardView);
  BottomView bottomView=new BottomView(context);
  refreshLayout.setBottomView(bottomView);
 }
 /**
  * On Lollipop and later, a transparent status bar plus the layout flags let content draw behind
  * the status bar. KitKat falls back to the translucent-status flag, and older versions are left
  * unchanged.
  */
 public static void setTransparentForWindow(Activity activity) {
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
   activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
   activity.getWindow().getDecorView().setSystemUiVisibility(
           View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
  } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
   activity.getWindow().setFlags(
           WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
  } }
 /**
  * Wraps the adapter in an EmptyWrapper whose empty view is the inflated no-data layout. Inflating
  * with a null parent gives no layout params, so a full-width, 300dp-high
  * LinearLayout.LayoutParams is set by hand. An empty or null str keeps the layout's own text, and
  * img 0 keeps its own image.
  */
 public static EmptyWrapper getEmptyView(CommonAdapter adapter, Context context, String str, int img){
  EmptyWrapper emptyWrapper= new EmptyWrapper(adapter);
  View view= ((Activity) context).getLayoutInflater().inflate(R.layout.layout_nodata, null);
  view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dp2px(300)));
  if (!TextUtils.isEmpty(str))
  ((TextView) view.findViewById(R.id.noDataTex)).setText(str);

  if (img!=0)
  view.findViewById(R.id.noDataImg).setBackground(context.getResources().getDrawable(img));

  emptyWrapper.setEmptyView(view);
  return emptyWrapper;
 }
 /**
  * Identical to getEmptyView except that it inflates the comment variant of the no-data layout;
  * both layouts must contain noDataTex and noDataImg.
  */
 public static EmptyWrapper getEmptyViewComment(CommonAdapter adapter, Context context, String str, int img){
  EmptyWrapper emptyWrapper= new EmptyWrapper(adapter);
  View view= ((Activity) context).getLayoutInflater().inflate(R.layout.layout_nodata_comment, null);
  view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dp2px(300)));
  if (!TextUtils.isEmpty(str))
   ((TextView) view.findViewById(R.id.noDataTex)).setText(str);

  if (img!=0)
   view.findViewById(R.id.noDataImg).setBackground(context.getResources().getDrawable(img));

  emptyWrapper.setEmptyView(view);
  return emptyWrapper;
 }
 /**
  * Returns a bare 50dp-high no-data view instead of a wrapper, for callers that place it
  * themselves.
  */
 public static View getEmptyViewNoDate( Context context){
  View view= ((Activity) context).getLayoutInflater().inflate(R.layout.layout_nodata_view, null);
  view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dp2px(50)));
  return view;
 }

 public static void clickStype(View view){

  // The listener returns false, so the event still reaches the view's normal click handling and
  // only the scale changes.
  view.setOnTouchListener((v, event) -> {
   int action = event.getAction();
   switch (action) {
    case MotionEvent.ACTION_DOWN:
     view.setScaleX(0.95f);//X轴缩小0.95
     view.setScaleY(0.95f);//y轴缩小0.95
     break;

    case MotionEvent.ACTION_UP://抬起
    // CANCEL is handled with UP so the view does not stay shrunk when a parent, such as a
    // scrolling list, takes over the gesture.
    case MotionEvent.ACTION_CANCEL:
     view.setScaleX(1f);//X轴恢复
     view.setScaleY(1f);//y轴恢复
     break;
   }
   return false;
  });
 }
 /**
  * 设置登录相关信息
  *
  * */
 public static void setLoginInfo(TextView textView, Context mContext){
  // Text is appended, so calling this twice on the same TextView repeats the whole sentence.
  textView.append("登录即表明同意");
  SpannableString   spannableString=new SpannableString("用户协议");
  // The span covers the whole link text. Its click opens ProFragment with a "protocol" entry,
  // while the second link sets "privacy" instead.
  spannableString.setSpan(new ClickableSpan() {
   @Override
   public void onClick(View widget) {
    Bundle bundle=new Bundle();
    bundle.putString("protocol","protocol");
    openGroup(mContext,bundle,ProFragment.class);
   }

   @Override
   public void updateDrawState(TextPaint ds) {
    // super.updateDrawState is not called, so the link is drawn in appblue without the default
    // underline.
    ds.setColor(ContextCompat.getColor(mContext, R.color.appblue));
   }
  }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
  textView.append(spannableString);
  textView.append(new SpannableString("和"));
  SpannableString   spannableString1=new SpannableString("隐私策略");
  spannableString1.setSpan(new ClickableSpan() {
   @Override
   public void onClick(View widget) {
    Bundle bundle=new Bundle();
    bundle.putString("privacy","privacy");
    openGroup(mContext,bundle,ProFragment.class);
   }

   @Override
   public void updateDrawState(TextPaint ds) {
    ds.setColor(ContextCompat.getColor(mContext, R.color.appblue));
   }
  }, 0, spannableString1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
  textView.append(spannableString1);
  textView.append(new SpannableString(""));

  // Without LinkMovementMethod the ClickableSpans would never receive taps; long click is disabled
  // so a long press does not start text selection.
  textView.setMovementMethod(LinkMovementMethod.getInstance());
  textView.setLongClickable(false);
 }
    /**
     * 给二维码添加logo
     */
    public static Bitmap setImagView(Context context,String url,int logo){
        Resources res = context.getResources();
        // The logo is decoded from a drawable resource id, so logo must be a valid resource.
        Bitmap logoBitmap = BitmapFactory.decodeResource(res, logo);
        // Builds a 400-size code with no margin around it, with the logo passed alongside the
        // value 50.
        QREncode  encode = new QREncode.Builder(context)
                .setMargin(0)
                .setLogoBitmap(logoBitmap, 50)
                .setContents(url)
                .setSize(400)
                .build();
        Bitmap qrcode = encode.encodeAsBitmap();
        return qrcode;
    }
    public static Bitmap setImagView(Context context,String url){
        // Same encoding as the logo variant, without a logo.
        QREncode encode = new QREncode.Builder(context)
                .setMargin(0)
                .setContents(url)
                .setSize(400)
                .build();
        Bitmap qrcode = encode.encodeAsBitmap();
        return qrcode;
    }
    /**
     * 保存一个Bitmap到相册
     *
     * @param context 上下文
     */
    public static void savetoPhone(Context context, Bitmap bitmap) {
        // The bitmap is read later on the pool thread, so the caller must not recycle it before
        // the save finishes.
        CThreadPoolExecutor.runInBackground(() -> {
            // 保存的文件路径
            File tmpFile = FileUtil.makeFilePath(CommonConfig.QRCODE_IMG, "share.png");
            // 文件输出流
            FileOutputStream fos = null;
            boolean isMiUi = false;

            File storeFile = null;
            // 获取用于保存的文件路径
            // 1. 小米手机
            if (FileUtil.makeRootDirectory(CommonConfig.QRCODE_IMGXIANGCE_xiaomi)) {
                storeFile = FileUtil.makeFilePath(CommonConfig.QRCODE_IMGXIANGCE_xiaomi, "share.png");
                // 2. 一般手机全局设置
            } else if (FileUtil.makeRootDirectory(CommonConfig.QRCODE_IMGXIANGCE)) {
                storeFile = FileUtil.makeFilePath(CommonConfig.QRCODE_IMGXIANGCE, "share.png");
                // 3. 保存到app缓存中
            } else {
                isMiUi = true;
                storeFile = FileUtil.makeFilePath(CommonConfig.QRCODE_IMG, "share.png");
            }

            try {
                fos = new FileOutputStream(storeFile);
                // Encodes as JPEG at quality 100 into the chosen file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } catch (Exception e) {
                e.printStackTrace();
                // Nothing was saved: no scan and no "saved" message.
                storeFile = null;
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // storeFile is null here only when writing failed, so the gallery steps and the toast
            // are skipped.
            if (storeFile != null) {
                // 1. 插入系统图库
                if (isMiUi) {
                    try {
                        MediaStore.Images.Media.insertImage(context.getContentResolver(), storeFile.getAbsolutePath(), "jlTV", "jlTV");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // 2. 通知更新图库
                try {
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + storeFile.getAbsolutePath())));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // 在主线程提示用户保存完毕
                CThreadPoolExecutor.runOnMainThread(() -> ToastUtils.showShort("已保存到相册"));
            }
        });
    }




 /**
  * Drops the last 10 characters: a 13-character input "1234567890123" gives "123". Null input, or
  * input of 10 characters or fewer, returns "".
  */
 public static String converTime(String timestamp){
  String mm = "";
  if (timestamp != null) {
   if (timestamp.length() > 10) {
    return timestamp.substring(0, timestamp.length() - 10);
   }
  }
  return mm;
 }
    /**
     * Moves the cursor to the end of the text. An EditText's Editable is Spannable, so the branch
     * runs for normal content.
     */
    public static void edsetSelection(EditText editText){
        CharSequence text = editText.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

 /**
  * s must be non-null. The length checks come first so the user gets a specific message for too
  * short or too long.
  */
 public static boolean pswCheck(String s){
  if (s.length()<8){
   ToastUtils.showShort("密码不能少于8位");
   return false;
  }
  if (s.length()>18){
   ToastUtils.showShort("密码不能大于18位");
   return false;
  }
  // Allows only the listed symbols, digits and letters, 8 to 18 of them. The lookaheads reject
  // strings made purely of digits, purely lowercase, purely uppercase or purely symbols. So
  // "abcdefgh" fails, and "abcd1234" and "abcdABCD" pass. Any other character, such as a space,
  // fails with the combination message.
  if (!s.matches("^(?![0-9]+$)(?![a-z]+$)(?![A-Z]+$)(?![,\\.#%'\\+\\*\\-:;^_`]+$)[,\\.#%'\\+\\*\\-:;^_`0-9A-Za-z]{8,18}$")){
   ToastUtils.showShort("密码至少包含字母、数字、符号2种组合");
   return false;
  }
  return true;
 }
    //修改DrawerLayout范围
    /**
     * @param activity                activity
     * @param drawerLayout            DrawerLayout
     * @param displayWidthPercentage  应该是 0~1 之间的值，太大和太小都不合适
     */
    public static void setDrawerLeftEdgeSize(Activity activity, DrawerLayout drawerLayout, float displayWidthPercentage) {
        // Null arguments are ignored so callers can pass views that may not exist yet.
        if (activity == null || drawerLayout == null) return;
        try {
            // 找到 ViewDragHelper 并设置 Accessible 为true
            Field leftDraggerField = drawerLayout.getClass().getDeclaredField("mLeftDragger");
            leftDraggerField.setAccessible(true);
            ViewDragHelper leftDragger = (ViewDragHelper) leftDraggerField.get(drawerLayout);

            // 找到 edgeSizeField 并设置 Accessible 为true
            Field edgeSizeField = leftDragger.getClass().getDeclaredField("mEdgeSize");
            edgeSizeField.setAccessible(true);
            int edgeSize = edgeSizeField.getInt(leftDragger);

            // 设置新的边缘大小
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // The new edge is the larger of the current size and screen width times the
            // percentage. At 1080px wide and 0.3 it becomes 324px unless it was already bigger, so
            // the edge never shrinks.
            edgeSizeField.setInt(leftDragger, Math.max(edgeSize, (int) (displayMetrics.widthPixels * displayWidthPercentage)));
        } catch (NoSuchFieldException e) {
            Log.e("NoSuchFieldException", e.getMessage().toString());
        } catch (IllegalArgumentException e) {
            Log.e("IllegalArgumentException", e.getMessage().toString());
        } catch (IllegalAccessException e) {
            Log.e("IllegalAccessException", e.getMessage().toString());
        }
    }



}
