/*
 * Lets the user enter an amount, pick WeChat Pay or Alipay, and start a recharge. init creates and
 * registers the WeChat API handle. onViewClicked toggles the two payment options and, for the
 * recharge button, calls weixin or zhifubao; each requests an order from the server with the
 * stored userId and token and the typed amount. The WeChat path copies the response into a PayReq
 * and sends it through the WeChat SDK. The Alipay path stores the order string in orderInfo and
 * runs payRunnable on a new thread, whose result returns through mHandler so that a success or
 * failure toast is shown.
 */
package com.syvavel.student.ui.mine.account;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.syvavel.student.R;
import com.syvavel.student.base.LazyFragment;
import com.syvavel.student.bean.PayWeixinBean;
import com.syvavel.student.bean.PayZhifubaoBean;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.retrofit.ObserverService;
import com.syvavel.student.net.retrofit.ProcessingLoadUtils;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;
import com.syvavel.student.utils.pay.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 充值
 */
public class RechargeFragment extends LazyFragment {
    @BindView(R.id.money)
    EditText money;
    @BindView(R.id.wx_select)
    ImageView wxSelect;
    @BindView(R.id.zfb_select)
    ImageView zfbSelect;

    /**
     * Holds the appid copied from the last WeChat order response.
     */
    private String AppId;
    /**
     * At most one flag is true, since selecting one option clears the other, but both become false
     * when the active option is tapped again.
     */
    private boolean isWxSelect = true;
    private boolean isZfbSelect = false;
    private IWXAPI api;
    /**
     * Value placed in msg.what for an Alipay result; mHandler only acts on messages carrying it.
     */
    private static final int SDK_PAY_FLAG = 1; //支付标志位

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void init() {
        // weixin's sendReq uses this handle, so init must run before a WeChat recharge is
        // attempted.
        api = WXAPIFactory.createWXAPI(activity, "WX_APP_ID_PLACEHOLDER");
        api.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    @OnClick({R.id.wx_select, R.id.zfb_select, R.id.recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wx_select:
                //微信
                isWxSelect = !isWxSelect;
                if (isWxSelect) {
                    wxSelect.setImageResource(R.mipmap.foreign_selected);
                    // Turning WeChat on also clears Alipay and its icon, keeping the two options
                    // mutually exclusive.
                    isZfbSelect = false;
                    zfbSelect.setImageResource(R.mipmap.foreign_unselect);
                } else {
                    wxSelect.setImageResource(R.mipmap.foreign_unselect);
                }
                break;
            case R.id.zfb_select:
                //支付宝
                isZfbSelect = !isZfbSelect;
                if (isZfbSelect) {
                    zfbSelect.setImageResource(R.mipmap.foreign_selected);
                    // Turning Alipay on likewise clears WeChat and its icon.
                    isWxSelect = false;
                    wxSelect.setImageResource(R.mipmap.foreign_unselect);
                } else {
                    zfbSelect.setImageResource(R.mipmap.foreign_unselect);
                }
                break;
            case R.id.recharge:
                //充值
                if (money.getText().toString() != null && !money.getText().toString().equals("")) {
                    // isWxSelect false covers both Alipay chosen and neither option chosen, so
                    // with nothing selected the Alipay path runs.
                    if (isWxSelect) {
                        //微信
                        weixin();
                    } else {
                        //支付宝
                        zhifubao();
                    }

                } else {
                    Toast.makeText(activity, "请输入金额", Toast.LENGTH_SHORT).show();
                }


                break;

        }
    }

    /**
     * 支付宝支付
     */
    private void zhifubao() {
        String userId = getString("userId");
        String token = getString("token");
        RetrofitFactory.getInstance()
                .API()
                .getZhifubaoPay(userId, token, "a", "2", money.getText().toString())
                .compose(ProcessingLoadUtils.applyLoadingInActivity(activity))
                .compose(Scheduler.switcher())
                .compose(this.bindToLifecycle())
                .subscribe(new ObserverService<PayZhifubaoBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse<PayZhifubaoBean> response) {
                        // Payment starts only when the response carries a non-null alipay order
                        // string; otherwise nothing further happens.
                        if (response.getData() != null && response.getData().getAlipay() != null) {
                            // payRunnable reads this shared field, so it must be assigned before
                            // the thread is started.
                            orderInfo = response.getData().getAlipay();
                            // payV2 waits for the Alipay flow to finish, so it runs on a new
                            // thread rather than on the main thread.
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }

                    }
                });
    }

    /**
     * 微信支付
     */
    private void weixin() {
        String userId = getString("userId");
        String token = getString("token");
        RetrofitFactory.getInstance()
                .API()
                .getWeixinPay(userId, token, "a", "1", money.getText().toString())
                .compose(ProcessingLoadUtils.applyLoadingInActivity(activity))
                .compose(Scheduler.switcher())
                .compose(this.bindToLifecycle())
                .subscribe(new ObserverService<PayWeixinBean>(activity) {

                    @Override
                    public void onSuccess(BaseResponse<PayWeixinBean> response) {
                        if (response.getData() != null) {
                            PayReq req = new PayReq();
                            req.appId = response.getData().getWxpay().getAppid();
                            AppId = response.getData().getWxpay().getAppid();
                            req.partnerId = response.getData().getWxpay().getPartnerid();
                            req.prepayId = response.getData().getWxpay().getPrepayid();
                            // The package value is fixed; every other PayReq field is copied from
                            // the server's wxpay object.
                            req.packageValue = "Sign=WXPay";
                            req.nonceStr = response.getData().getWxpay().getNoncestr();
                            req.timeStamp = response.getData().getWxpay().getTimestamp();
                            req.sign = response.getData().getWxpay().getSign();
                            // The request is handed to the WeChat SDK; no payment result is
                            // handled in this class.
                            api.sendReq(req);
                        }
                    }
                });
    }

    /* 支付宝 */

    private String orderInfo;

    /**
     * 支付宝支付业务
     */
    final Runnable payRunnable = new Runnable() {

        @Override
        public void run() {
            PayTask alipay = new PayTask(activity);
            // The returned map is passed unchanged to mHandler, where PayResult extracts the
            // status.
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Log.i("msp", result.toString());

            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            // The message moves the result off the pay thread, so the toasts are shown on the
            // thread that owns mHandler.
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Created without a Looper argument, so it delivers messages on the looper of the thread that
     * constructs the fragment.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };

}
