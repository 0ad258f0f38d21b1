/*
 * Supplies a transformer that subscribes the upstream on the io pool and delivers its results on
 * the Android main thread.
 */
package com.syvavel.student.net.retrofit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换: work on io, results on the main thread.
 */
public class Scheduler {

    public static <T> ObservableTransformer<T, T> switcher() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn sets where the request runs; observeOn moves the subscriber to the
                // main thread for UI work.
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
