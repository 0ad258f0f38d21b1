package com.syvavel.student.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.syvavel.student.utils.SharedPreferencesUtils;
import com.trello.rxlifecycle3.components.support.RxFragment;

/**
 * 懒加载Fragment: initView runs when the view is made, init the first time the page is shown.
 */
public abstract class LazyFragment extends RxFragment {
    private static final String SP_NAME = "user";

    protected Activity activity;
    private SharedPreferencesUtils sp;
    /**
     * Whether init has run for the current view.
     */
    private boolean loaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        activity = getActivity();
        sp = new SharedPreferencesUtils(activity);
        initView(savedInstanceState);
        return view;
    }

    /**
     * A page is shown when it is resumed: a pager resumes only its current page, or marks the
     * others with setUserVisibleHint(false).
     */
    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loaded = false;
    }

    private void lazyLoad() {
        if (!loaded && getUserVisibleHint()) {
            loaded = true;
            init();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void init();

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public String getString(String key) {
        return sp.getString(SP_NAME, key);
    }
}
