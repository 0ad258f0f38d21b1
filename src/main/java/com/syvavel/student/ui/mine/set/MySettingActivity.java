/*
 * Shows the settings screen. The cache size label is filled at start and again after clearing, and
 * one button opens ChangePasswordActivity. Exit clears local state, removes the JPush alias, logs
 * out of the NIM chat service, closes every activity held by ActivityCollector and then opens
 * LoginActivity.
 */
package com.syvavel.student.ui.mine.set;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.syvavel.student.R;
import com.syvavel.student.base.ActivityCollector;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.ui.login.LoginActivity;
import com.syvavel.student.utils.CacheUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

public class MySettingActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.cache)
    TextView cache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setText(R.string.my_setting);
        // Any exception from reading the cache size is only printed, so the label keeps its layout
        // text.
        try {
            cache.setText(CacheUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onEvent() {

    }

    @OnClick({R.id.back, R.id.clear_cache, R.id.change_password, R.id.exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.clear_cache:
                // The size is read again right after clearing so that the label shows the new
                // total.
                CacheUtil.clearAllCache(this);
                try {
                    cache.setText(CacheUtil.getTotalCacheSize(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.change_password:
                startActivity(ChangePasswordActivity.class);
                break;
            // Local state, the push alias and the chat login are all dropped before
            // ActivityCollector.finishAll runs. LoginActivity is started last, after the other
            // screens are told to finish.
            case R.id.exit:
                clear();
                JPushInterface.deleteAlias(activity, 10086);
                NIMClient.getService(AuthService.class).logout();
                ActivityCollector.finishAll();
                startActivity(LoginActivity.class);
                break;
        }
    }

}
