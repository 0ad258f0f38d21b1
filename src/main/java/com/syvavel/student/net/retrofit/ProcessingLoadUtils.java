package com.syvavel.student.net.retrofit;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.coder.zzq.smartshow.dialog.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Action;

/**
 * 请求加载框: shown while the request runs, closed when it ends or is disposed.
 * The transformers are raw: callers name the response or its data as the type argument.
 */
public class ProcessingLoadUtils {

    public static <T> ObservableTransformer applyLoadingInActivity(final Activity activity) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return loading(upstream, activity);
            }
        };
    }

    public static <T> ObservableTransformer applyLoadingInFragment(final Fragment fragment) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return loading(upstream, fragment.getActivity());
            }
        };
    }

    /**
     * Chains are built on the main thread, so the dialog shows there at once; Dialog.dismiss may
     * be called from the thread the request ends on.
     */
    private static <T> Observable<T> loading(Observable<T> upstream, Activity activity) {
        final LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.showInActivity(activity);
        return upstream.doFinally(new Action() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        });
    }
}
