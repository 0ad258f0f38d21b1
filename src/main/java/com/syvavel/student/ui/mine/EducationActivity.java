/*
 * Edits one education entry. init fills the form from Intent extras, the two date fields open a
 * year-month-day picker, and tapping the diploma image asks for storage and camera permission
 * before opening a single-image picker. The chosen file is uploaded at once, and the server's
 * returned path is kept in imgPath. Confirm sends the form fields plus imgPath through
 * jibieotherdo, and also sends education_id when the Intent carries an "update" extra. Both submit
 * paths send the user to LoginActivity when the "userId" or "token" entry is empty. On success
 * they show the server message and open BeTeacherActivity.
 */
package com.syvavel.student.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.bean.FileBean;
import com.syvavel.student.bean.SuccessBean;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.BaseResponse2;
import com.syvavel.student.net.retrofit.ObserverService;
import com.syvavel.student.net.retrofit.ObserverService2;
import com.syvavel.student.net.retrofit.ProcessingLoadUtils;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;
import com.syvavel.student.ui.login.LoginActivity;
import com.syvavel.student.utils.GlideEngine;
import com.syvavel.student.utils.ImageLoader;
import com.syvavel.student.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EducationActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.education)
    EditText education;
    @BindView(R.id.start_date)
    TextView start_date;
    @BindView(R.id.end_date)
    TextView end_date;
    @BindView(R.id.school)
    EditText school;
    @BindView(R.id.professional)
    EditText professional;
    @BindView(R.id.diploma)
    ImageView diploma;

    /**
     * Id of the entry being edited, read from the "id" extra. Only the update path sends it, so it
     * stays null when the extra is absent.
     */
    private String education_id;
    /**
     * Path returned by the last successful upload. It stays null until an upload response arrives,
     * and confirm sends whatever value it holds at that moment.
     */
    private String imgPath;
    /**
     * Both permissions are requested together on a diploma tap, and the gallery opens only when
     * both are granted.
     */
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_education;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setText("教育经历");
        // Any of these extras may be absent; getStringExtra then returns null, and a TextView
        // given null shows an empty field.
        education_id = getIntent().getStringExtra("id");
        education.setText(getIntent().getStringExtra("hightEdu"));
        start_date.setText(getIntent().getStringExtra("startTime"));
        end_date.setText(getIntent().getStringExtra("endTime"));
        school.setText(getIntent().getStringExtra("school"));
        professional.setText(getIntent().getStringExtra("professional"));
        // The diploma image is loaded only when a "diploma" extra was passed; otherwise the view
        // keeps what the layout gives it.
        if (getIntent().getStringExtra("diploma") != null)
            ImageLoader.loadImage(activity, getIntent().getStringExtra("diploma"), diploma);
    }

    @Override
    protected void onEvent() {

    }

    @OnClick({R.id.back, R.id.end_date, R.id.start_date, R.id.diploma, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.end_date:
                // false targets end_date. The keyboard an edit field may have left open is hidden
                // while the picker is shown.
                showDatePicker(false);
                hideKeyboard();
                break;
            case R.id.start_date:
                showDatePicker(true);
                hideKeyboard();
                break;
            case R.id.diploma:
                //权限请求
                new RxPermissions(this).requestEachCombined(permissions).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // requestEachCombined emits one Permission for both entries. It is granted
                        // only when all are granted, and it has
                        // shouldShowRequestPermissionRationale set when at least one was denied
                        // but can still be asked again. In the remaining case further prompts are
                        // blocked, so this app's system settings page is opened instead.
                        if (permission.granted) {
                            // The picker allows a single image, offers the camera and has cropping
                            // off. Compression is requested, and the result returns to
                            // onActivityResult under request code 10001.
                            PictureSelector.create(activity)
                                    .openGallery(PictureMimeType.ofImage())
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .maxSelectNum(1)
                                    .selectionMode(PictureConfig.SINGLE)
                                    .previewImage(true)
                                    .isCamera(true)
                                    .enableCrop(false)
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
                            // 表示用户选择了”不再提醒“按钮，或者系统后默认为不再提醒（权限被拒绝）
                            // 这时候，需要跳转到系统设置开启权限
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.parse("package:" + activity.getPackageName());
                            intent.setData(uri);
                            activity.startActivity(intent);
                        }
                    }
                });
                break;
            case R.id.confirm:
                // Any non-null "update" extra selects the update path, which also sends
                // education_id; the extra's value itself is never read.
                if (getIntent().getStringExtra("update") != null) {
                    updateEducation();
                } else {
                    addEducation();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a choice may deliver no Intent, so a null data ends handling
        // before any result is read.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == 10001) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // The compressed copy is uploaded when the picker produced one, and the original
                // file otherwise. The preview below always loads the original path.
                if (selectList.get(0).isCompressed()) {
                    File file = new File(selectList.get(0).getCompressPath());
                    uploadFile(file);
                } else {
                    File file = new File(selectList.get(0).getPath());
                    uploadFile(file);
                }
                ImageLoader.loadImage(activity, selectList.get(0).getPath(), diploma);
            }
        }
    }

    // 上传文件
    private void uploadFile(File file) {
        // The file is sent as raw bytes under the form field "file". The file name is URL-encoded,
        // so "my photo.jpg" goes out as "my+photo.jpg".
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", URLEncoder.encode(file.getName()), requestBody);
        // A loading indicator, thread switching and lifecycle binding wrap the upload, so the
        // response is discarded if the activity is destroyed first. Only onSuccess changes
        // imgPath.
        RetrofitFactory.getInstance().API()
                .uploadFile(getString("userId"), getString("token"),part)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<FileBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<FileBean> response) {
                        imgPath=response.getData().getFile();
                    }
                });
    }

    /**
     * 选择开始或结束日期
     */
    private void showDatePicker(final boolean start) {
        // The listener writes the picked date to start_date when start is true and to end_date
        // otherwise.
        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (start)
                    start_date.setText(getTime(date));
                else
                    end_date.setText(getTime(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .build();
        // The picker opens on the current date rather than on the field's existing text. setType
        // above shows only the year, month and day columns.
        timePickerView.setDate(Calendar.getInstance());
        timePickerView.show();
    }

    private String getTime(Date date) {
        // A new formatter is built on each call. It yields a four-digit year, a two-digit month
        // and a two-digit day joined by hyphens, and that text is what the form later submits.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void updateEducation() {
        // If either credential is empty, the user is sent to log in and no request is made. This
        // screen is not finished, so the typed values remain.
        if (isEmpty("userId")) {
            startActivity(LoginActivity.class);
            return;
        }

        if (isEmpty("token")) {
            startActivity(LoginActivity.class);
            return;
        }

        // Passes "1" and education_id ahead of the form values, which follow in this order: start
        // date, end date, school, professional, education text, diploma path.
        RetrofitFactory.getInstance().API()
                .jibieotherdo(getString("userId"), getString("token"),
                        "1", education_id,
                        start_date.getText().toString(),
                        end_date.getText().toString(),
                        school.getText().toString(),
                        professional.getText().toString(),
                        education.getText().toString(),
                        imgPath)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))//网络请求loading
                .compose(Scheduler.switcher())//线程转换
                .compose(bindToLifecycle())//activity销毁自动取消订阅
                .subscribe(new ObserverService2<SuccessBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse2<SuccessBean> response) {
                        ToastUtils.ToastShort(response.getMsg());
                        // This screen is not finished here, so it stays below BeTeacherActivity.
                        startActivity(BeTeacherActivity.class);
                    }
                });
    }

    private void addEducation() {
        if (isEmpty("userId")) {
            startActivity(LoginActivity.class);
            return;
        }

        if (isEmpty("token")) {
            startActivity(LoginActivity.class);
            return;
        }

        // Makes the same request as updateEducation but without education_id; it is used when
        // the Intent has no "update" extra.
        RetrofitFactory.getInstance().API()
                .jibieotherdo(getString("userId"), getString("token"),
                        "1",
                        start_date.getText().toString(),
                        end_date.getText().toString(),
                        school.getText().toString(),
                        professional.getText().toString(),
                        education.getText().toString(),
                        imgPath)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))//网络请求loading
                .compose(Scheduler.switcher())//线程转换
                .compose(bindToLifecycle())//activity销毁自动取消订阅
                .subscribe(new ObserverService2<SuccessBean>(activity) {
                    @Override
                    public void onSuccess(BaseResponse2<SuccessBean> response) {
                        ToastUtils.ToastShort(response.getMsg());
                        startActivity(BeTeacherActivity.class);
                    }
                });
    }

}
