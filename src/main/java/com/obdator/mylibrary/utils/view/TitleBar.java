/*
 * Builds a custom title bar. The constructor inflates layout_title_bar into a 70dp-high child,
 * reads the TitleBar XML attributes into fields, and applies them to the inflated title, left and
 * right views before adding that child to this FrameLayout. Construction order matters because
 * initAttrs ends by calling initViews, which looks up the child views that the public setters
 * later use directly. An optional Space above the content can be sized to the system status bar
 * height, and isSeize shrinks the bar to just that height with the content hidden. By default,
 * tapping the left image finishes the hosting activity; setFinish or the click setters change
 * that.
 */
package com.obdator.mylibrary.utils.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.obdator.mylibrary.R;

public class TitleBar extends FrameLayout {

    public View mTitleBarContent;
    public ImageView mIVShowRight; //右边布局


    public TextView mTextShowRight;    //右边布局


    public TextView mTextShowTitle;    //标题布局
    public TextView mTextShowLeft;    //左边布局
    public ImageView mIVShowLeft; //左边布局
    private RelativeLayout mRL_Right;
    private Context context;

    private View line;

    /**
     * Right image width and height in dp, read in initAttrs and turned into pixels by dp2px each
     * time the right side is shown.
     */
    private int rightImgw;
    private int rightImgh;

    //TitleBar 高度
    private int mTitleBarHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, getResources().getDisplayMetrics());
    /**
     * Top margin in pixels given to the content in initViews; nothing in this class changes it
     * from 0.
     */
    private int mStartHeight = 0;

    private String mTitleText = "";
    private int mTitleTextSize = 18;  //sp
    private int mTitleTextColor = Color.BLACK;


    private String mLeftText = "";

    private int mLeftTextColor = Color.BLACK;

    private int mLeftTextSize = 13;  //sp


    private boolean mRightIsShwo = false;
    private boolean topShow = false;//设置是否在顶部加个状态栏高度的空白

    /**
     * Root of the inflated layout_title_bar; initViews finds every child view inside it, and it is
     * the one child added to this FrameLayout.
     */
    private View viewPara = null;

    private boolean isSeize = false; // 是否只作状态栏占位
    private boolean mLeftIsShwo = false;
    /**
     * True by default, so the back image is shown unless the leftImgIsShow attribute turns it off.
     */
    private boolean mLeftImgIsShwo = true;

    private String mRightText = "";
    private int mRightTextColor = Color.WHITE;

    private int mRightTextSize = 13;  //sp


    private Drawable mRightTextImg = null;

    private Drawable mLeftTextImg = null;

    public Space space;

    /**
     * Delegates to the three-argument constructor, which does all setup, including storing the
     * context.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public TitleBar(Context context) {
        this(context, null);
        this.context = context;
    }

    public void setLineGone() {
        line.setVisibility(View.GONE);
    }

    /**
     * Inflates with a null parent, so the layout root's own params are replaced by MATCH_PARENT x
     * 70dp. initAttrs, and through it initViews, must run before addView because isSeize may
     * replace those params with the status bar height.
     */
    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        viewPara = LayoutInflater.from(context).inflate(R.layout.layout_title_bar, null);
        viewPara.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mTitleBarHeight));
        initAttrs(getContext().obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyle, 0));
        this.addView(viewPara);
    }

    /**
     * Reads each attribute, using the field's current value as the default where the getter takes
     * one; getString and getDrawable return null for absent attributes, so text fields and images
     * may be null. The finally block recycles the TypedArray even if initViews throws.
     */
    private void initAttrs(TypedArray array) {

        try {
            mTitleText = array.getString(R.styleable.TitleBar_titleText);
            mTitleTextColor = array.getColor(R.styleable.TitleBar_titleTextColor, mTitleTextColor);
            // Sizes are kept in sp, as setTextSize takes them; the attributes come in pixels.
            float sp = getResources().getDisplayMetrics().scaledDensity;
            // Example: with scaledDensity 2.0 and no attribute, the default goes in as 36 px and
            // is divided back to 18; an attribute of 20sp at scaledDensity 3.0 arrives as 60 px
            // and is stored as 20.
            mTitleTextSize = Math.round(array.getDimension(R.styleable.TitleBar_titleTextSize, mTitleTextSize * sp) / sp);


            mLeftText = array.getString(R.styleable.TitleBar_leftText);
            mLeftTextColor = array.getColor(R.styleable.TitleBar_leftColor, mLeftTextColor);
            mLeftTextSize = Math.round(array.getDimension(R.styleable.TitleBar_lefTextSize, mLeftTextSize * sp) / sp);
            topShow = array.getBoolean(R.styleable.TitleBar_topSpace, topShow);
            isSeize = array.getBoolean(R.styleable.TitleBar_isSeize, isSeize);


            mRightIsShwo = array.getBoolean(R.styleable.TitleBar_rightIsShow, mRightIsShwo);
            mLeftIsShwo = array.getBoolean(R.styleable.TitleBar_leftIsShow, mLeftIsShwo);

            mLeftImgIsShwo = array.getBoolean(R.styleable.TitleBar_leftImgIsShow, mLeftImgIsShwo);

            mRightText = array.getString(R.styleable.TitleBar_rightText);

            mRightTextImg = array.getDrawable(R.styleable.TitleBar_rightImg);
            mLeftTextImg = array.getDrawable(R.styleable.TitleBar_leftImg);

            mRightTextColor = array.getColor(R.styleable.TitleBar_rightColor, mRightTextColor);
            mRightTextSize = Math.round(array.getDimension(R.styleable.TitleBar_rightTextSize, mRightTextSize * sp) / sp);
            // Kept in dp, as dp2px takes them. 0 when the attribute is absent; that size is still
            // applied to the right image whenever the right side is shown.
            float dp = getResources().getDisplayMetrics().density;
            rightImgw = Math.round(array.getDimension(R.styleable.TitleBar_rightImgw, 0) / dp);
            rightImgh = Math.round(array.getDimension(R.styleable.TitleBar_rightImgh, 0) / dp);

            initViews();
        } finally {
            array.recycle();
        }
    }

    /**
     * Replaces the left image only; its visibility is untouched, so an image hidden by
     * leftImgIsShow stays hidden.
     */
    public void setTitleLeftImg(int resid) {
        Resources resources = context.getResources();
        Drawable drawable = resources.getDrawable(resid);
        mIVShowLeft.setImageDrawable(drawable);
    }

    public void setTitlText(String text) {
        mTextShowTitle.setText(text);
    }

    public TextView getTitleView() {
        if (mTextShowTitle != null)
            return mTextShowTitle;
        else
            return null;
    }

    public void setRightText(String content) {
        mTextShowRight.setText(content);

    }

    /**
     * Returns an empty string rather than null when the right text view is missing.
     */
    public String getRightTex() {
        if (mTextShowRight != null)
            return mTextShowRight.getText().toString();
        else return "";
    }

    /**
     * Hides with GONE, so the text gives up its layout space; the right image is left as it is.
     */
    public void setRightTextVis(boolean ifShow) {
        if (mTextShowRight != null)
            if (ifShow)
                mTextShowRight.setVisibility(VISIBLE);
            else mTextShowRight.setVisibility(GONE);
    }

    public void setRightTextColor(int color) {
        mTextShowRight.setTextColor(color);

    }

    /**
     * Adding 0.5 before the int cast rounds non-negative values to the nearest pixel: 7dp at
     * density 1.5 is 10.5, plus 0.5 is 11.
     */
    public int dp2px(Context context, float dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Shows or hides the right text and image together. When showing, it re-applies the drawable,
     * size, colour, text size and text from the attribute fields, overwriting any earlier
     * setRightText or setRightTextColor call.
     */
    public void setmRightimgsShow(boolean mRightIsShwo) {
        if (mRightIsShwo) {
            mTextShowRight.setVisibility(View.VISIBLE);
            mIVShowRight.setVisibility(View.VISIBLE);

            if (mRightTextImg != null)
                mIVShowRight.setImageDrawable(mRightTextImg);
            ViewGroup.LayoutParams params = mIVShowRight.getLayoutParams();
            params.height = dp2px(context, rightImgh);
            params.width = dp2px(context, rightImgw);
            mIVShowRight.setLayoutParams(params);

            mTextShowRight.setTextColor(mRightTextColor);
            mTextShowRight.setTextSize(mRightTextSize);
            mTextShowRight.setText(mRightText);

        } else {
            mTextShowRight.setVisibility(View.GONE);
            mIVShowRight.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the platform's status_bar_height dimen by name; getIdentifier returns 0 when no
     * such resource exists, and the method then returns 0.
     */
    public static int getStatusBarHeight(Context context) {

        int result = 0;

        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {

            result = context.getResources().getDimensionPixelSize(resourceId);
        }

        return result;

    }

    /**
     * Must run after viewPara is inflated, since every view here is found inside it; it then
     * applies visibility and styling from the attribute fields.
     */
    private void initViews() {

        line = viewPara.findViewById(R.id.mViewLine);
        mTextShowTitle = viewPara.findViewById(R.id.mTextShowTitle);
        mTextShowLeft = viewPara.findViewById(R.id.mTextShowLeft);
        mTextShowRight = viewPara.findViewById(R.id.mTextShowRight);

        mTitleBarContent = viewPara.findViewById(R.id.mTitleBarContent);

        mIVShowLeft = viewPara.findViewById(R.id.mIVShowLeft);
        mIVShowRight = viewPara.findViewById(R.id.mIVShowRight);
        mRL_Right = viewPara.findViewById(R.id.mRL_Right);
        // The left image always starts with the default finish listener; setOnClickToLeftImg
        // replaces it.
        mIVShowLeft.setOnClickListener(defaultFinsh);

        space = viewPara.findViewById(R.id.space);
        int statusBarHeight = getStatusBarHeight(context);
        if (statusBarHeight > 0) {
            // The cast requires the space's parent in layout_title_bar to be a LinearLayout; with
            // a status bar height of 0 the space keeps its layout height.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) space.getLayoutParams();
            layoutParams.height = statusBarHeight;
            space.setLayoutParams(layoutParams);
        }

        if (!topShow) {
            space.setVisibility(View.GONE);
        } else {
            space.setVisibility(View.VISIBLE);
        }


        // These params take effect because the constructor calls addView after this; with a status
        // bar height of 0 the whole bar becomes 0 px high.
        if (isSeize) {
            viewPara.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
            mTitleBarContent.setVisibility(View.GONE);
        }

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTitleBarContent.getLayoutParams();
        lp.setMargins(0, mStartHeight, 0, 0);
        mTitleBarContent.setLayoutParams(lp);

        //标题设置
        mTextShowTitle.setText(mTitleText);
        mTextShowTitle.setTextColor(mTitleTextColor);
        mTextShowTitle.setTextSize(mTitleTextSize);


        // Only a shown left text gets the finish listener; a hidden one has none until
        // setOnClickToLeft.
        if (mLeftIsShwo) {
            mTextShowLeft.setVisibility(VISIBLE);
            mTextShowLeft.setText(mLeftText);
            mTextShowLeft.setTextColor(mLeftTextColor);
            mTextShowLeft.setTextSize(mLeftTextSize);
            mTextShowLeft.setOnClickListener(defaultFinsh);

        } else
            mTextShowLeft.setVisibility(GONE);

        if (mRightIsShwo) {
            setmRightimgsShow(mRightIsShwo);
            mTextShowRight.setVisibility(View.VISIBLE);
            mIVShowRight.setVisibility(View.VISIBLE);

            if (mRightTextImg != null)
                mIVShowRight.setImageDrawable(mRightTextImg);
            ViewGroup.LayoutParams params = mIVShowRight.getLayoutParams();
            params.height = dp2px(context, rightImgh);
            params.width = dp2px(context, rightImgw);
            mIVShowRight.setLayoutParams(params);

            mTextShowRight.setTextColor(mRightTextColor);
            mTextShowRight.setTextSize(mRightTextSize);
            mTextShowRight.setText(mRightText);

        } else {
            mTextShowRight.setVisibility(View.GONE);
            mIVShowRight.setVisibility(View.GONE);
        }

        // Without a leftImg attribute the image falls back to R.mipmap.back_black.
        if (mLeftImgIsShwo) {
            mIVShowLeft.setVisibility(View.VISIBLE);
            if (mLeftTextImg != null)
                mIVShowLeft.setImageDrawable(mLeftTextImg);
            else
                mIVShowLeft.setImageDrawable(context.getResources().getDrawable(R.mipmap.back_black));
        } else mIVShowLeft.setVisibility(GONE);

    }

    /**
     * Each click setter returns this so calls can be chained.
     */
    public TitleBar setOnClickToLeft(OnClickListener onClickListener) {
        mTextShowLeft.setOnClickListener(onClickListener);
        return this;
    }

    public TitleBar setOnClickToLeftImg(OnClickListener onClickListener) {
        mIVShowLeft.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * The listener goes on the mRL_Right container rather than on the text or image inside it.
     */
    public TitleBar setOnClickToRight(OnClickListener onClickListener) {
        mRL_Right.setOnClickListener(onClickListener);
        return this;
    }

    private boolean isFinish = true;
    /**
     * Finishes the host only while isFinish is true, its default. getContext() must be a
     * FragmentActivity, or the cast throws ClassCastException on click.
     */
    private OnClickListener defaultFinsh = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isFinish)
                ((FragmentActivity) getContext()).finish();
        }
    };


}
