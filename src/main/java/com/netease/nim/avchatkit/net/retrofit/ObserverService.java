/*
 * Base RxJava observer for requests returning a BaseResponse: subclasses supply onSuccess, and
 * everything else ends in a short Toast on the given context. onNext routes a response by its
 * code, and onError sorts the throwable into an ExceptionReason, which onException turns into a
 * message. onSubscribe and onComplete do nothing.
 */
package com.netease.nim.avchatkit.net.retrofit;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.JsonParseException;
import com.netease.nim.avchatkit.net.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class ObserverService<T> implements Observer<BaseResponse<T>> {
    private Context context;

    public ObserverService(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(BaseResponse<T> res) {
        // A null response is ignored silently; only code "0" counts as success, and any other
        // code, including null, shows the server's message instead.
        if(res != null){
            if ("0".equals(res.getCode())) {
                onSuccess(res);
            } else {
                Toast.makeText(context, res.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onFailure(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public abstract void onSuccess(BaseResponse<T> res);

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        // Order matters: HttpException, a non-2xx HTTP status, is checked first, and
        // InterruptedIOException also covers socket timeouts because SocketTimeoutException
        // extends it.
        if (e instanceof HttpException) {
            onException(ExceptionReason.BAD_NETWORK);
        } else if(e instanceof ConnectException ||
                e instanceof UnknownHostException){
            onException(ExceptionReason.CONNECT_ERROR);
        }else if(e instanceof InterruptedIOException){
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if(e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException){
            // Any of the three parse failures, whether from Gson or org.json, maps to PARSE_ERROR;
            // anything unmatched becomes UNKNOWN_ERROR.
            onException(ExceptionReason.PARSE_ERROR);
        }else {
            onException(ExceptionReason.UNKNOWN_ERROR);
        }
    }

    /**
     * 请求异常
     *
     * @param reason
     */
    public void onException(ExceptionReason reason) {
        // Subclasses can override this to replace the Toast; every current reason has its own
        // case, so the default branch is never taken today.
        switch (reason) {
            case CONNECT_ERROR:
                Toast.makeText(context, "连接错误", Toast.LENGTH_SHORT).show();
                break;

            case CONNECT_TIMEOUT:
                Toast.makeText(context, "连接错误", Toast.LENGTH_SHORT).show();
                break;

            case BAD_NETWORK:
                Toast.makeText(context, "网络问题", Toast.LENGTH_SHORT).show();
                break;

            case PARSE_ERROR:
                Toast.makeText(context, "解析数据失败", Toast.LENGTH_SHORT).show();
                break;

            case UNKNOWN_ERROR:
                Toast.makeText(context, "未知错误", Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }
    }

    public enum ExceptionReason {
        /**
        * 解析数据失败
        * */
        PARSE_ERROR,
        /**
        * 网络问题
        * */
        BAD_NETWORK,
        /**
        * 连接错误
        * */
        CONNECT_ERROR,
        /**
        * 连接超时
        * */
        CONNECT_TIMEOUT,
        /**
        * 未知错误
        * */
        UNKNOWN_ERROR,
    }
}
