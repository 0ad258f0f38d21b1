/*
 * Shows and edits the signed-in student's profile: avatar, name, mobile, age, interests, sex and
 * birthday. Each resume fetches the profile from the server and fills the text views, so values
 * changed on the input, interest or phone screens appear once the user comes back. Sex, birthday
 * and avatar are edited here through pickers and sent with updateInfo, which takes every profile
 * field positionally and gets empty strings for the ones not being sent. Each successful update
 * refetches the profile. Every network path first checks for a stored userId and token, and opens
 * the login screen instead when either is empty.
 */
package com.syvavel.student.ui.mine.person;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.bean.SuccessBean;
import com.syvavel.student.bean.UserInfoBean;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.retrofit.ObserverService;
import com.syvavel.student.net.retrofit.ProcessingLoadUtils;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;
import com.syvavel.student.ui.login.LoginActivity;
import com.syvavel.student.utils.FileUtils;
import com.syvavel.student.utils.GlideEngine;
import com.syvavel.student.utils.ImageLoader;
import com.syvavel.student.utils.ToastUtils;
import com.syvavel.student.widget.CircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PerfectActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.head)
    CircleImageView head;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.interest)
    TextView interest;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.birthday)
    TextView birthday;
    /**
     * Reused by the username, age and interest clicks; each click builds a fresh intent before
     * starting it, so nothing carries over between them.
     */
    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect;
    }

    @Override
    protected void onEvent() {
        title.setText(R.string.perfect);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * Both are requested together when the avatar is tapped, because the picker offers the camera
     * as well as the gallery.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @OnClick({R.id.back, R.id.head, R.id.username, R.id.mobile, R.id.age, R.id.interest, R.id.sex, R.id.birthday})
    public void onViewClicked(View view) {
        // Clicks arrive here through the listeners attached in the view-binding class; the IDs
        // match the @OnClick list above.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.head:
                RxPermissions rxPermissions = new RxPermissions(PerfectActivity.this);
                // requestEachCombined emits a single Permission for both entries: granted only
                // when both are granted, shouldShowRequestPermissionRationale when at least one
                // was denied but can still be asked again, and neither when a denial is permanent.
                rxPermissions.requestEachCombined(permissions).subscribe(new Consumer<Permission>(){
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // One image from gallery or camera, cropped in a fixed frame and
                            // compressed; the result comes back to onActivityResult under request
                            // code 10001, which must match the case there.
                            PictureSelector.create(activity)
                                    .openGallery(PictureMimeType.ofImage())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .maxSelectNum(1)
                                    .selectionMode(PictureConfig.SINGLE)
                                    .previewImage(true)
                                    .isCamera(true)
                                    .enableCrop(true)
                                    .isDragFrame(false)
                                    .freeStyleCropEnabled(false)
                                    .compress(true)
                                    .cutOutQuality(10)
                                    .minimumCompressSize(100)
                                    .synOrAsy(true)
                                    .forResult(10001);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            ToastUtils.ToastInfo("有权限被拒绝,请允许使用该权限");
                        } else {
                            // A permanent denial cannot be undone by asking again, so the app's
                            // page in system settings is opened for the user to grant it there.
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.parse("package:" + activity.getPackageName()));
                            startActivity(intent);
                        }
                    }
                });
                break;
            case R.id.username:
                intent = new Intent(activity, InputActivity.class);
                intent.putExtra("title", "修改用户名");
                intent.putExtra("from", "username");
                // The current text is passed so the input screen can start from it; nothing is
                // returned to this screen, and onResume refetches the profile on return.
                intent.putExtra("content", username.getText().toString());
                startActivity(intent);
                break;
            case R.id.mobile:
                startActivity(ChangePhoneActivity.class);
                break;
            case R.id.age:
                intent = new Intent(activity, InputActivity.class);
                intent.putExtra("title", "修改年龄");
                intent.putExtra("from", "age");
                intent.putExtra("content", age.getText().toString());
                startActivity(intent);
                break;
            case R.id.interest:
                intent = new Intent(activity, InterestActivity.class);
                intent.putExtra("interest", interest.getText().toString());
                startActivity(intent);
                break;
            case R.id.sex:
                showSex();
                break;
            case R.id.birthday:
                showBirthday();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and null data are ignored, so no upload is attempted.
        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10001:
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    // Only one image can be selected, so the first entry is the chosen one; the
                    // compressed file is preferred when compression ran, otherwise the original
                    // path, and the file content is sent as Base64.
                    if (list.get(0).isCompressed()) {
                        updateAvatar(FileUtils.filePathToBase64(list.get(0).getCompressPath()));
                    } else {
                        updateAvatar(FileUtils.filePathToBase64(list.get(0).getPath()));
                    }
                    break;

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and again on every return from the editing screens started above.
        getUserInfo();
    }

    private void getUserInfo() {
        // Without a stored userId or token no request is made and the login screen is opened
        // instead.
        if (isEmpty("userId")) {
            startActivity(LoginActivity.class);
        } else if (isEmpty("token")) {
            startActivity(LoginActivity.class);
        } else {
            // The request shows a loading indicator while it runs, switches threads through
            // Scheduler.switcher, and is tied to this activity's lifecycle by bindToLifecycle.
            RetrofitFactory.getInstance().API()
                    .StudentgetInfo("StudentgetInfo")
                    .compose(ProcessingLoadUtils.<BaseResponse<UserInfoBean>>applyLoadingInActivity(this))
                    .compose(Scheduler.<BaseResponse<UserInfoBean>>switcher())
                    .compose(this.<BaseResponse<UserInfoBean>>bindToLifecycle())
                    .subscribe(new ObserverService<UserInfoBean>(this) {
                        @Override
                        public void onSuccess(BaseResponse<UserInfoBean> response) {
                            ImageLoader.loadImage(activity, response.getData().getVia(), head);
                            username.setText(response.getData().getName());
                            mobile.setText(response.getData().getMobile());
                            interest.setText(response.getData().getTally());
                            sex.setText(response.getData().getSex());
                            String monthStr, dayStr;
                            // Month and day arrive as strings, and single-digit values get a
                            // leading zero to match the yyyy-MM-dd shape used by getTime; for
                            // example year 2001, month "3", day "15" gives "2001-03-15", while
                            // month "12" is kept as it is.
                            if (Integer.parseInt(response.getData().getBirth_month()) < 10) {
                                monthStr = "0" + response.getData().getBirth_month();
                            } else {
                                monthStr = response.getData().getBirth_month();
                            }
                            if (Integer.parseInt(response.getData().getBirth_day()) < 10) {
                                dayStr = "0" + response.getData().getBirth_day();
                            } else {
                                dayStr = response.getData().getBirth_day();
                            }

                            birthday.setText(response.getData().getBirth_year() + "-" + monthStr + "-" + dayStr);
                            // The age view shows the response's year value as given; no
                            // calculation happens here.
                            age.setText(response.getData().getYear());
                        }
                    });
        }
    }

    private void showSex() {
        // The picker returns an index into this list, and the label at that index decides which
        // code is sent.
        final List<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The label is shown before the request; the refetch after success then replaces
                // it with the server's value.
                sex.setText(list.get(options1));
                // server codes: "2" for male, "1" for female
                if (list.get(options1).equals("男")) {
                    updateSex("2");
                } else {
                    updateSex("1");
                }

            }
        }).setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();
        optionsPickerView.setPicker(list);
        optionsPickerView.show();
    }

    private void showBirthday() {
        // The setType flags are year, month, day, hour, minute and second, so only the three date
        // columns are shown.
        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                birthday.setText(getTime(date));
                // Date counts years from 1900 and months from zero, so both are adjusted: picking
                // 15 March 2001 gives getYear 101 and getMonth 2, which are sent as 2001, 3 and
                // 15.
                updateBirthday(date.getYear() + 1900, date.getMonth() + 1, date.getDate());
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .build();
        // The picker opens on today's date.
        timePickerView.setDate(Calendar.getInstance());
        timePickerView.show();
    }

    private String getTime(Date date) {
        // Same yyyy-MM-dd shape that getUserInfo builds, so the text keeps its form when the
        // refetch arrives.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void updateAvatar(String via) {
        if (isEmpty("userId")) {
            startActivity(LoginActivity.class);
        } else if (isEmpty("token")) {
            startActivity(LoginActivity.class);
        } else {
            // Only the third argument carries the Base64 avatar; every other profile argument is
            // an empty string.
            RetrofitFactory.getInstance().API()
                    .updateInfo(getString("userId"),
                            getString("token"), via,
                            "", "", "", "", "", "", "", "")
                    .compose(ProcessingLoadUtils.<BaseResponse<SuccessBean>>applyLoadingInActivity(this))
                    .compose(Scheduler.<BaseResponse<SuccessBean>>switcher())
                    .compose(this.<BaseResponse<SuccessBean>>bindToLifecycle())
                    .subscribe(new ObserverService<SuccessBean>(this) {
                        @Override
                        public void onSuccess(BaseResponse<SuccessBean> response) {
                            // The picker's cropped and compressed copies are cleared only after
                            // the upload succeeds.
                            PictureFileUtils.deleteAllCacheDirFile(activity);
                            ToastUtils.ToastSuccess(response.getMsg());
                            // Refetching redraws the avatar from the image the server now returns.
                            getUserInfo();
                        }
                    });
        }
    }

    private void updateSex(String sex) {
        if (isEmpty("userId")) {
            startActivity(LoginActivity.class);
        } else if (isEmpty("token")) {
            startActivity(LoginActivity.class);
        } else {
            // The sex code goes in the seventh argument; every other profile argument is an empty
            // string.
            RetrofitFactory.getInstance().API()
                    .updateInfo(getString("userId"),
                            getString("token"), "",
                            "", "", "", sex, "", "", "", "")
                    .compose(ProcessingLoadUtils.<BaseResponse<SuccessBean>>applyLoadingInActivity(this))
                    .compose(Scheduler.<BaseResponse<SuccessBean>>switcher())
                    .compose(this.<BaseResponse<SuccessBean>>bindToLifecycle())
                    .subscribe(new ObserverService<SuccessBean>(this) {
                        @Override
                        public void onSuccess(BaseResponse<SuccessBean> response) {
                            ToastUtils.ToastSuccess(response.getMsg());
                            getUserInfo();
                        }
                    });
        }
    }

    /**
     * Sends year, month and day in the eighth to tenth updateInfo arguments.
     */
    private void updateBirthday(int year, int month, int day) {
        if (isEmpty("userId")) {
            startActivity(LoginActivity.class);
        } else if (isEmpty("token")) {
            startActivity(LoginActivity.class);
        } else {
            RetrofitFactory.getInstance().API()
                    .updateInfo(getString("userId"),
                            getString("token"), "",
                            "", "", "", "", String.valueOf(year), String.valueOf(month), String.valueOf(day), "")
                    .compose(ProcessingLoadUtils.<BaseResponse<SuccessBean>>applyLoadingInActivity(this))
                    .compose(Scheduler.<BaseResponse<SuccessBean>>switcher())
                    .compose(this.<BaseResponse<SuccessBean>>bindToLifecycle())
                    .subscribe(new ObserverService<SuccessBean>(this) {
                        @Override
                        public void onSuccess(BaseResponse<SuccessBean> response) {
                            ToastUtils.ToastSuccess(response.getMsg());
                            getUserInfo();
                        }
                    });
        }
    }


}
