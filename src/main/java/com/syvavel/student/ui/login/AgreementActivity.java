/*
 * Shows two agreement texts fetched from the server, and optionally a button that leads to the
 * login screen. init sets the button's visibility from the "flag" extra and then sends two
 * separate getAgreement requests. Each response fills its own text view. Both requests pass
 * through the same loading, thread-switching and bindToLifecycle transformers, so each
 * subscription is tied to this activity's lifecycle.
 */
package com.syvavel.student.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.retrofit.ObserverService;
import com.syvavel.student.net.retrofit.ProcessingLoadUtils;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;

/**
 * 登录协议
 */
public class AgreementActivity extends BaseActivity {


    @BindView(R.id.user_agreement)
    TextView user_agreement;
    @BindView(R.id.privacy_policy)
    TextView privacy_policy;
    @BindView(R.id.login)
    TextView login;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Only the exact extra value "login", which LoginActivity sends, shows the login button;
        // any other value hides it.
        if (getIntent().getStringExtra("flag").equals("login")) {
            login.setVisibility(View.VISIBLE);
        } else {
            login.setVisibility(View.GONE);
        }
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LoginActivity.class);
            }
        });
        // The two requests are independent, with no ordering between them, and each writes only to
        // its own view.
        getUserAgreement();
        getPrivacyPolicy();

    }

    private void getUserAgreement() {
        // The last argument picks the text: "1" here for the user agreement, "2" in
        // getPrivacyPolicy, while the first two arguments are the same for both calls.
        RetrofitFactory.getInstance().API().getAgreement("getAgreement", "2", "1")
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService(this) {
                    @Override
                    public void onSuccess(BaseResponse bean) {
                        // The response data is shown through toString, so the view displays the
                        // string form of whatever object the data holds.
                        user_agreement.setText(bean.getData().toString());
                    }
                });
    }

    private void getPrivacyPolicy() {
        RetrofitFactory.getInstance().API().getAgreement("getAgreement", "2", "2")
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService(this) {
                    @Override
                    public void onSuccess(BaseResponse bean) {
                        privacy_policy.setText(bean.getData().toString());
                    }
                });
    }

    /**
     * Nothing is wired here; the only click listener is attached in init.
     */
    @Override
    protected void onEvent() {

    }
}
