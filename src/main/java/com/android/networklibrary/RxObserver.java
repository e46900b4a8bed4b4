package com.android.networklibrary;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.obdator.mylibrary.utils.evenBusInfo.MessageEvent;
import com.obdator.mylibrary.utils.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a server call: onSuccess gets the data, onError(code, msg) a server or network
 * error (by default its message is shown). With showProgress the progress dialog shows until the
 * call ends. A login that is no longer valid posts MessageEvent 5, which sends the user to login.
 */
public abstract class RxObserver<T> implements Observer<T> {

    /** The code given to onError when the server was not reached or its answer did not read. */
    public static final int NETWORK_ERROR = -1;

    private final Context context;
    private final boolean showProgress;

    public RxObserver(Context context) {
        this(context, false);
    }

    public RxObserver(Context context, boolean showProgress) {
        this.context = context;
        this.showProgress = showProgress;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (showProgress) {
            AppUtils.getInstance().startprogess(context);
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public abstract void onSuccess(T t);

    /**
     * The error is handed to onError(code, msg), then the call ends with onComplete as a success
     * does, so the screens' spinners stop either way.
     */
    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            int code = ((ApiException) e).getCode();
            if (code == ApiResult.LOGIN_EXPIRED) {
                EventBus.getDefault().post(new MessageEvent<>(5, e.getMessage()));
            }
            onError(code, e.getMessage());
        } else {
            onError(NETWORK_ERROR, "网络异常，请稍后重试");
        }
        onComplete();
    }

    public void onError(int code, String msg) {
        if (msg != null && !msg.isEmpty()) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onComplete() {
        if (showProgress) {
            AppUtils.getInstance().stopprogess();
        }
    }
}
