/*
 * Base for the app's fragments. onCreateView inflates the subclass layout, binds its views, keeps
 * the host activity and a preferences wrapper, then calls onEvent and init before returning the
 * view. Helpers start screens from the host activity and read strings from the "user" preferences.
 */
package com.syvavel.student.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.syvavel.student.utils.SharedPreferencesUtils;
import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends RxFragment {
    private static final String SP_NAME = "user";

    protected Activity activity;
    private SharedPreferencesUtils sp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        activity = getActivity();
        // sp stays null until this line, so getString and isEmpty work only after the view has
        // been created.
        sp = new SharedPreferencesUtils(activity);
        onEvent();
        init(savedInstanceState);
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    protected abstract void onEvent();

    public void startActivity(Class<?> cls) {
        // Uses the stored host activity as context, so this too needs onCreateView to have run.
        startActivity(new Intent(activity, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public String getString(String key) {
        return sp.getString(SP_NAME, key);
    }

    public boolean isEmpty(String key) {
        return TextUtils.isEmpty(getString(key));
    }
}
