// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2): answers from the permissions the app holds;
// it does not ask the user.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Callable;

import io.reactivex.Observable;

public class RxPermissions {

    private final Activity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = fragment.getActivity();
    }

    /**
     * One answer for all the permissions, made on subscription: granted when the app holds every one;
     * otherwise shouldShowRequestPermissionRationale tells whether the system would still let the app ask
     * for one it lacks.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.fromCallable(new Callable<Permission>() {
            @Override
            public Permission call() {
                boolean granted = true;
                boolean rationale = false;
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                    }
                }
                return new Permission(granted, rationale);
            }
        });
    }
}
