/*
 * Base RxJava observer for BaseResponse streams that routes each response by its code string. Code
 * "0" goes to the subclass's onSuccess. Code "-102" toasts the message, calls clear() on the
 * activity and ActivityCollector.finishAll, and then opens LoginActivity. Any other code calls
 * onFailure and then onUnsuccessful. A stream error calls onUnsuccessful and is then mapped to an
 * ExceptionReason, which onException shows as a toast. Subclasses can override onFailure,
 * onUnsuccessful and onException.
 */
package com.syvavel.student.net.retrofit;

import android.content.Context;
import android.content.Intent;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.google.gson.JsonParseException;
import com.syvavel.student.R;
import com.syvavel.student.base.ActivityCollector;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.ui.login.LoginActivity;
import com.syvavel.student.utils.L;
import com.syvavel.student.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class ObserverService<T> implements Observer<BaseResponse<T>> {
    @Override
    public void onSubscribe(Disposable d) {

    }
    /**
     * Must be a BaseActivity when a -102 code arrives, because onNext casts it. It is also the
     * context that starts LoginActivity.
     */
    private Context context;

    public ObserverService(Context context) {
        this.context = context;
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        // A null response is ignored and no callback runs.
        if (response != null) {
            // Codes are compared as strings, so only an exact "0" counts as success.
            if ("0".equals(response.getCode())) {
                onSuccess(response);
            }else if ("-102".equals(response.getCode())){
                ToastUtils.ToastInfo(response.getMsg());
                // Order of the logout: stored state is cleared first, then
                // ActivityCollector.finishAll runs, then the login screen is started.
                // onUnsuccessful is not called on this path.
                BaseActivity baseActivity = (BaseActivity) context;
                baseActivity.clear();
                ActivityCollector.finishAll();
                context.startActivity(new Intent(baseActivity,LoginActivity.class));
            }else {
                // For any other code, the message toast comes first and onUnsuccessful runs after
                // it.
                onFailure(response.getMsg());
                onUnsuccessful();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        L.e(e.getMessage());
        // onUnsuccessful runs before the reason is reported, for every kind of error.
        onUnsuccessful();
        if (e instanceof HttpException) {
            // Retrofit raises HttpException when the server answers with a non-2xx status.
            onException(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {
            // SocketTimeoutException extends InterruptedIOException, so socket timeouts land here
            // too.
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            onException(ExceptionReason.PARSE_ERROR);
        } else {
            // Any other throwable, e.g. an IllegalStateException, is reported as UNKNOWN_ERROR.
            onException(ExceptionReason.UNKNOWN_ERROR);
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * By default the server's message is toasted as it is.
     */
    public void onFailure(String msg) {
        SmartToast.show(msg);
    }

    public abstract void onSuccess(BaseResponse<T> response);

    /**
     * Runs after a failure code or an error, when the request brought no data; a load-more
     * overrides it to take its page back.
     */
    public void onUnsuccessful() {
    }

    /**
     * Each reason shows one fixed string resource; the default branch also covers any reason added
     * to the enum later.
     */
    public void onException(ExceptionReason reason) {
        switch (reason) {
            case CONNECT_ERROR:
                SmartToast.show(R.string.connect_error);
                break;

            case CONNECT_TIMEOUT:
                SmartToast.show(R.string.connect_timeout);
                break;

            case BAD_NETWORK:
                SmartToast.show(R.string.bad_network);
                break;

            case PARSE_ERROR:
                SmartToast.show(R.string.parse_error);
                break;

            case UNKNOWN_ERROR:
            default:
                SmartToast.show(R.string.unknown_error);
                break;
        }
    }

    /**
     * 请求异常原因
     */
    public enum ExceptionReason {
        /**
         * 解析数据失败
         */
        PARSE_ERROR,
        /**
         * 网络问题
         */
        BAD_NETWORK,
        /**
         * 连接错误
         */
        CONNECT_ERROR,
        /**
         * 连接超时
         */
        CONNECT_TIMEOUT,
        /**
         * 未知错误
         */
        UNKNOWN_ERROR,
    }
}
