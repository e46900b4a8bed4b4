package com.android.networklibrary;

import com.obdator.mylibrary.utils.basebean.LoginInfos;
import com.obdator.mylibrary.utils.db.DbController;
import com.obdator.mylibrary.utils.utils.SPHelper;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Unwraps the server's envelope for MyConverter.
 */
public final class ApiHelper {

    private ApiHelper() {
    }

    /**
     * Turns {code, msg, data} into Optional of the data, already parsed by the service's declared
     * type (an object, or a list of the given element class); code 1 is success, any other code
     * becomes an ApiException carrying code and msg. A user record (login, member info) is stored
     * under "USERINFOS", where every reader of the session looks for it, and its own local
     * database is chosen at once, before the id lists that follow are written.
     */
    public static <T> ObservableTransformer<ApiResult<T>, Optional<T>> checkApiResult(Class<?> elementClass) {
        return upstream -> upstream.map(result -> {
            if (result.getCode() != ApiResult.SUCCESS) {
                throw new ApiException(result.getCode(), result.getMsg());
            }
            T data = result.getData();
            if (data instanceof LoginInfos) {
                SPHelper.getInstance().putObject("USERINFOS", (LoginInfos) data);
                DbController.setDBname(String.valueOf(((LoginInfos) data).getJoy_number()));
            }
            return new Optional<>(data);
        });
    }

    public static <T> ObservableTransformer<T, T> io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
