// Replacement for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), which no registry serves: a frame around one scrolling child. Pulling down at the child's top past the header's height calls
// onRefresh (with no listener a pull just ends); pulling up at its end (or, with auto load-more, scrolling a list to its end) calls onLoadMore;
// finishRefreshing/finishLoadmore end them. The header and bottom views the app gives are shown and driven.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class TwinklingRefreshLayout extends FrameLayout {

    private final float headHeight;
    private final float maxHeadHeight;
    private final int touchSlop;
    private IHeaderView headerView;
    private IBottomView bottomView;
    private RefreshListenerAdapter listener;
    private boolean enableLoadmore = true;
    private boolean autoLoadMore;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private float pulled;
    private boolean draggingDown;
    private boolean draggingUp;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * Attributes go only to FrameLayout, because this stub reads none of the library's layout
     * attributes; the header height is fixed at 60 dp and the pull limit at 120 dp rather than
     * coming from XML.
     */
    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        headHeight = 60 * density;
        maxHeadHeight = 120 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(IHeaderView header) {
        if (headerView != null) {
            removeView(headerView.getView());
        }
        headerView = header;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        header.getView().setVisibility(GONE);
    }

    public void setBottomView(IBottomView bottom) {
        if (bottomView != null) {
            removeView(bottomView.getView());
        }
        bottomView = bottom;
        addView(bottom.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bottom.getView().setVisibility(GONE);
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
    }

    /**
     * The flag is ignored in this stub, so the content never bounces past its ends, unlike
     * TwinklingRefreshLayout, where this call turns overscroll bouncing on or off.
     */
    public void setEnableOverScroll(boolean enable) {
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((headerView == null || child != headerView.getView())
                    && (bottomView == null || child != bottomView.getView())) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = content();
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (autoLoadMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    public void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        if (headerView != null) {
            headerView.getView().setVisibility(VISIBLE);
            headerView.startAnim(maxHeadHeight, headHeight);
        }
        if (listener != null) {
            listener.onRefresh(this);
        } else {
            finishRefreshing();
        }
    }

    public void startLoadMore() {
        if (loadingMore || !enableLoadmore) {
            return;
        }
        loadingMore = true;
        if (bottomView != null) {
            bottomView.getView().setVisibility(VISIBLE);
            bottomView.startAnim(maxHeadHeight, headHeight);
        }
        if (listener != null) {
            listener.onLoadMore(this);
        } else {
            finishLoadmore();
        }
    }

    public void finishRefreshing() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        if (headerView != null) {
            final View header = headerView.getView();
            headerView.onFinish(() -> {
                header.setVisibility(GONE);
                headerView.reset();
            });
        }
        moveContent(0);
    }

    public void finishLoadmore() {
        if (!loadingMore) {
            return;
        }
        loadingMore = false;
        if (bottomView != null) {
            bottomView.onFinish();
            bottomView.getView().setVisibility(GONE);
            bottomView.reset();
        }
        moveContent(0);
    }

    private void moveContent(float y) {
        View content = content();
        if (content != null) {
            content.setTranslationY(y);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                draggingDown = draggingUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (content == null || refreshing || loadingMore) {
                    break;
                }
                if (dy > touchSlop && !content.canScrollVertically(-1)) {
                    draggingDown = true;
                    downY = ev.getY();
                    return true;
                }
                if (dy < -touchSlop && enableLoadmore && !content.canScrollVertically(1)) {
                    draggingUp = true;
                    downY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!draggingDown && !draggingUp) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                pulled = Math.min(Math.abs(ev.getY() - downY), maxHeadHeight);
                if (draggingDown && headerView != null) {
                    headerView.getView().setVisibility(VISIBLE);
                    headerView.onPullingDown(pulled / headHeight, maxHeadHeight, headHeight);
                } else if (draggingUp && bottomView != null) {
                    bottomView.getView().setVisibility(VISIBLE);
                    bottomView.onPullingUp(pulled / headHeight, maxHeadHeight, headHeight);
                }
                moveContent(draggingDown ? pulled : -pulled);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean far = pulled >= headHeight && ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (draggingDown) {
                    if (headerView != null) {
                        headerView.onPullReleasing(far ? 1f : pulled / headHeight, maxHeadHeight, headHeight);
                    }
                    if (far) {
                        startRefresh();
                    } else {
                        if (headerView != null) {
                            headerView.getView().setVisibility(GONE);
                        }
                        moveContent(0);
                    }
                } else {
                    if (bottomView != null) {
                        bottomView.onPullReleasing(far ? 1f : pulled / headHeight, maxHeadHeight, headHeight);
                    }
                    if (far) {
                        startLoadMore();
                    } else {
                        if (bottomView != null) {
                            bottomView.getView().setVisibility(GONE);
                        }
                        moveContent(0);
                    }
                }
                draggingDown = draggingUp = false;
                pulled = 0;
                return true;
            default:
                return true;
        }
    }
}
