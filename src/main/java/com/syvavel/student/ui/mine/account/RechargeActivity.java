/*
 * Supplies only the frame of the recharge screen: onEvent sets the title and back button, and init
 * puts a RechargeFragment, which does the actual work, into the R.id.content container.
 */
package com.syvavel.student.ui.mine.account;

import android.os.Bundle;
import android.widget.TextView;

import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;

/**
 * 充值: hosts RechargeFragment.
 */
public class RechargeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void onEvent() {
        ((TextView) findViewById(R.id.title)).setText("充值");
        findViewById(R.id.back).setOnClickListener(view -> finish());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        getSupportFragmentManager().beginTransaction().add(R.id.content, new RechargeFragment()).commit();
    }
}
