/*
 * Base for the app's screens. onCreate sets the subclass's layout, binds its views with
 * ButterKnife, registers the screen with ActivityCollector, then calls onEvent and init in that
 * order; onDestroy unregisters it. Helpers start other screens, read and write strings in the
 * "user" preferences through SharedPreferencesUtils, and hide the soft keyboard.
 */
package com.syvavel.student.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.syvavel.student.utils.SharedPreferencesUtils;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/**
 * Activity基类
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    /**
     * The user's data lives in the SharedPreferences file "user".
     */
    private static final String SP_NAME = "user";

    protected Activity activity = this;
    /**
     * Every preference helper below goes through this wrapper with the "user" file name.
     */
    private SharedPreferencesUtils sp = new SharedPreferencesUtils(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, since the views come from that layout, and must come
        // before onEvent and init, which use them.
        ButterKnife.bind(this);
        // Registered so ActivityCollector.finishAll can close it; onDestroy removes it again.
        ActivityCollector.addActivity(this);
        // Screens read their extras in onEvent and use them in init.
        onEvent();
        init(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    protected abstract void onEvent();

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void put(String key, String value) {
        sp.put(SP_NAME, key, value);
    }

    /**
     * "" when the key was never stored.
     */
    public String getString(String key) {
        return sp.getString(SP_NAME, key);
    }

    public boolean isEmpty(String key) {
        // True both for a missing key and for a stored empty string.
        return TextUtils.isEmpty(getString(key));
    }

    public void clear() {
        // Empties the whole "user" file, not a single key.
        sp.clear(SP_NAME);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The decor view's token covers the whole window, so this works whichever view holds
        // focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }
}
