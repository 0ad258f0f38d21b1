/*
 * Routes BaseResponse2 responses the same way ObserverService routes BaseResponse. Code "0" goes
 * to onSuccess. Code "-102" runs the logout path: a message toast, clear(),
 * ActivityCollector.finishAll and LoginActivity. Any other code goes to onFailure. There is no
 * onUnsuccessful hook, so a failure code or a stream error only shows a toast unless a subclass
 * overrides onFailure or onException.
 */
package com.syvavel.student.net.retrofit;

import android.content.Context;
import android.content.Intent;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.google.gson.JsonParseException;
import com.syvavel.student.R;
import com.syvavel.student.base.ActivityCollector;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.net.BaseResponse2;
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

public abstract class ObserverService2<T> implements Observer<BaseResponse2<T>> {
    /**
     * Must be a BaseActivity when a -102 code arrives, because onNext casts it before logging out.
     */
    private Context context;

    public ObserverService2(Context context){
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseResponse2<T> response) {
        // A null response matches no branch and is dropped.
        if (response != null) {
            if ("0".equals(response.getCode())) {
                onSuccess(response);
            }else if ("-102".equals(response.getCode())){
                ToastUtils.ToastInfo(response.getMsg());
                BaseActivity baseActivity = (BaseActivity) context;
                // State is cleared before ActivityCollector.finishAll runs, and the login screen
                // is then started from this same context.
                baseActivity.clear();
                ActivityCollector.finishAll();
                context.startActivity(new Intent(baseActivity,LoginActivity.class));
            }else {
                // This is the only callback for a non-zero code, so a subclass that must react to
                // a failure has to override it.
                onFailure(response.getMsg());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        L.e(e.getMessage());
        if (e instanceof HttpException) {
            onException(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {
            // Socket timeouts arrive here as well, since SocketTimeoutException extends
            // InterruptedIOException.
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            onException(ExceptionReason.PARSE_ERROR);
        } else {
            // Any throwable not matched above is reported as UNKNOWN_ERROR.
            onException(ExceptionReason.UNKNOWN_ERROR);
        }
    }

    @Override
    public void onComplete() {

    }

    public void onFailure(String msg) {
        SmartToast.show(msg);
    }

    public abstract void onSuccess(BaseResponse2<T> response);

    /**
     * Shows one fixed string per reason; override this to handle a reason differently.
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
