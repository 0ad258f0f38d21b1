/*
 * Loads the user's application to become a teacher from the server and fills a form with it:
 * personal fields, two lists of education and work rows, and five certificate image slots with
 * their numbers. The status the server sends decides whether the form stays editable, and `locked`
 * records that choice for the list rows. Edits come back through `onActivityResult`. Request codes
 * 1 to 3 return text from other screens, and codes 10001 to 10005 return a chosen picture, which
 * `uploadFile` sends at once, storing the server path it gets back in the matching imgXPath field.
 * `beTeacher` checks the form and submits those paths with the field text. `deleteEntry` removes a
 * row on the server and then reloads everything through `applyInformation`.
 */
package com.syvavel.student.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import com.syvavel.student.bean.BeTeacherBean;
import com.syvavel.student.bean.FileBean;
import com.syvavel.student.bean.SuccessBean;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.BaseResponse2;
import com.syvavel.student.net.retrofit.ObserverService;
import com.syvavel.student.net.retrofit.ObserverService2;
import com.syvavel.student.net.retrofit.ProcessingLoadUtils;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;
import com.syvavel.student.ui.MainActivity;
import com.syvavel.student.utils.GlideEngine;
import com.syvavel.student.utils.ImageLoader;
import com.syvavel.student.utils.ToastUtils;
import com.syvavel.student.widget.recycler.BaseRecyclerAdapter;
import com.syvavel.student.widget.recycler.RecyclerViewHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 成为老师
 */
public class BeTeacherActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.nationality)
    TextView nationality;
    @BindView(R.id.nationality_content)
    EditText nationalityContent;
    @BindView(R.id.address)
    TextView address;
    /**
     * The five image views map to request codes 10001 to 10005 in order. Each slot pairs with the
     * EditText bound just after it, except imgOne, which pairs with nationalityContent bound
     * earlier.
     */
    @BindView(R.id.img_one)
    ImageView imgOne;
    @BindView(R.id.img_two)
    ImageView imgTwo;
    @BindView(R.id.tesol_content)
    EditText tesolContent;
    @BindView(R.id.img_three)
    ImageView imgThree;
    @BindView(R.id.tefl_content)
    EditText teflContent;
    @BindView(R.id.img_four)
    ImageView imgFour;
    @BindView(R.id.teacher_certificate_content)
    EditText teacherCertificateContent;
    @BindView(R.id.img_five)
    ImageView imgFive;
    @BindView(R.id.professor_certificate_content)
    EditText professorCertificateContent;
    @BindView(R.id.confirm)
    Button confirm;
    @BindView(R.id.education)
    TextView education;
    @BindView(R.id.education_recycler)
    RecyclerView education_recycler;
    @BindView(R.id.add_education)
    TextView add_education;

    /**
     * Holds the education rows from the last load. It is created in `initEducationAdapter` and
     * shared with the adapter, so it must exist before `applyInformation` runs.
     */
    private BaseRecyclerAdapter<BeTeacherBean.InfoBean.eduBean> educationAdapter;
    private List<BeTeacherBean.InfoBean.eduBean> education_list;

    @BindView(R.id.experience)
    TextView experience;
    @BindView(R.id.experience_recycler)
    RecyclerView experience_recycler;
    @BindView(R.id.add_experience)
    TextView add_experience;

    /**
     * Same arrangement as the education pair, for work rows. The rows are drawn with the education
     * row layout.
     */
    private BaseRecyclerAdapter<BeTeacherBean.InfoBean.workBean> experienceAdapter;
    private List<BeTeacherBean.InfoBean.workBean> experience_list;

    /**
     * True after a load with status "2" or "3" and false after "0" or "1". Any other status leaves
     * it as it was, which is false on the first load. Row click handlers read it, because
     * disabling views does not reach the rows.
     */
    private boolean locked;

    /**
     * "1" for 男 and "0" for 女. It is set from the loaded profile, then by the sex picker.
     */
    private String sexCode;
    /**
     * Server paths returned by `uploadFile`, one per image slot. They are set only by a successful
     * upload, never from the loaded profile. So a slot that shows a stored image still counts as
     * empty in `beTeacher` until a new picture is chosen and uploaded.
     */
    private String imgOnePath, imgTwoPath, imgThreePath, imgFourPath, imgFivePath;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_be_teacher;
    }

    @Override
    protected void onEvent() {
        title.setText("成为老师");
    }

    /**
     * The adapters are built first because `applyInformation` clears and refills their lists in
     * its callback. If the order were reversed, that callback would find the lists still null.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        initEducationAdapter();
        initExperienceAdapter();

        applyInformation();
    }

    /**
     * One handler for every clickable view. The request codes chosen here must match the cases in
     * `onActivityResult`. The two add buttons start their screens without a request code, so
     * nothing comes back to this activity from them.
     */
    @OnClick({R.id.back, R.id.nationality, R.id.username, R.id.sex, R.id.birthday, R.id.address, R.id.confirm, R.id.img_one, R.id.img_two, R.id.img_three, R.id.img_four, R.id.img_five, R.id.add_education, R.id.add_experience})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.nationality:
                intent = new Intent(activity, NationalityActivity.class);
                // Code 1 returns the chosen nationality under the "name" extra, handled in
                // `onActivityResult`.
                startActivityForResult(intent, 1);
                break;
            case R.id.username:
                // `TeacherInputActivity` is shared by the name and address fields. "from" tells it
                // which field it edits, and "content" pre-fills it with the current text. The
                // result returns under the extra named by "from".
                intent = new Intent(activity, TeacherInputActivity.class);
                intent.putExtra("title", "真实姓名");
                intent.putExtra("from", "username");
                intent.putExtra("content", username.getText().toString());
                startActivityForResult(intent, 2);
                break;
            case R.id.sex:
                showSex();
                break;
            case R.id.birthday:
                showBirthday();
                break;
            case R.id.address:
                intent = new Intent(activity, TeacherInputActivity.class);
                intent.putExtra("title", "居住地址");
                intent.putExtra("from", "address");
                intent.putExtra("content", address.getText().toString());
                startActivityForResult(intent, 3);
                break;
            // Each image slot passes its own request code. The code passes through the picture
            // selector and back, and tells `onActivityResult` and `uploadFile` which slot to fill.
            case R.id.img_one:
                showSelectPicture(10001);
                break;
            case R.id.img_two:
                showSelectPicture(10002);
                break;
            case R.id.img_three:
                showSelectPicture(10003);
                break;
            case R.id.img_four:
                showSelectPicture(10004);
                break;
            case R.id.img_five:
                showSelectPicture(10005);
                break;
            case R.id.confirm:
                beTeacher();
                break;
            case R.id.add_education:
                startActivity(EducationActivity.class);
                break;
            case R.id.add_experience:
                startActivity(ExperienceActivity.class);
                break;
        }
    }

    /**
     * Fetches the application and overwrites every field, both lists and `sexCode` with the
     * server's values. It runs from `init` and again after each successful delete, so unsaved text
     * edits are replaced by server values on a reload, while the imgXPath fields keep what was
     * uploaded.
     */
    private void applyInformation() {
        RetrofitFactory.getInstance().API()
                .applyTeacherInformation(getString("userId"), getString("token"))
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<BeTeacherBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<BeTeacherBean> response) {
                        // Clearing before `addAll` keeps the list from growing when the load
                        // repeats after a delete. With 3 rows shown and 2 returned, the list ends
                        // with 2 rows.
                        education_list.clear();
                        education_list.addAll(response.getData().getInfo().getEdu());
                        educationAdapter.notifyDataSetChanged();

                        experience_list.clear();
                        experience_list.addAll(response.getData().getInfo().getWork());
                        experienceAdapter.notifyDataSetChanged();

                        username.setText(response.getData().getInfo().getRealName());

                        // Any value other than "1" is shown as 女. The loaded code is sent back
                        // unless the sex picker changes it.
                        sexCode = response.getData().getInfo().getSex();
                        if (response.getData().getInfo().getSex().equals("1")) {
                            sex.setText("男");
                        } else {
                            sex.setText("女");
                        }
                        birthday.setText(response.getData().getInfo().getBirthday());
                        address.setText(response.getData().getInfo().getAddress());

                        // The "from" extra set on the Intent that started this activity overrides
                        // the loaded name or address. It is applied after the server values so
                        // that it wins. Because it is read from the Intent, it is applied again on
                        // every reload.
                        if (getIntent().getStringExtra("from") != null) {
                            switch (getIntent().getStringExtra("from")) {
                                case "username":
                                    username.setText(getIntent().getStringExtra("username"));
                                    break;
                                case "address":
                                    address.setText(getIntent().getStringExtra("address"));
                                    break;
                                default:
                                    break;
                            }
                        }

                        nationality.setText(response.getData().getInfo().getNation());
                        // An empty string means no stored image, so the image view keeps what it
                        // already showed. The same check guards each of the other four image slots
                        // below.
                        if (!response.getData().getInfo().getProtection().equals("")) {
                            ImageLoader.loadImage(activity, response.getData().getInfo().getProtection(), imgOne);
                        }
                        nationalityContent.setText(response.getData().getInfo().getIntro());

                        if (!response.getData().getInfo().getTesolImg().equals("")) {
                            ImageLoader.loadImage(activity, response.getData().getInfo().getTesolImg(), imgTwo);
                        }
                        tesolContent.setText(response.getData().getInfo().getTesolNumber());

                        if (!response.getData().getInfo().getTeflImg().equals("")) {
                            ImageLoader.loadImage(activity, response.getData().getInfo().getTeflImg(), imgThree);
                        }
                        teflContent.setText(response.getData().getInfo().getTeflNumber());

                        if (!response.getData().getInfo().getTeacherImg().equals("")) {
                            ImageLoader.loadImage(activity, response.getData().getInfo().getTeacherImg(), imgFour);
                        }
                        teacherCertificateContent.setText(response.getData().getInfo().getTeacherNumber());

                        if (!response.getData().getInfo().getProfessorImg().equals("")) {
                            ImageLoader.loadImage(activity, response.getData().getInfo().getProfessorImg(), imgFive);
                        }
                        professorCertificateContent.setText(response.getData().getInfo().getProfessorNumber());


                        // Every control is enabled first so that each load starts from an editable
                        // form, and only statuses "2" and "3" disable them again. Visibility is
                        // not reset here, so the button hidden by status "2" stays hidden on later
                        // loads.
                        nationality.setEnabled(true);
                        nationalityContent.setEnabled(true);
                        username.setEnabled(true);
                        sex.setEnabled(true);
                        birthday.setEnabled(true);
                        address.setEnabled(true);
                        add_education.setEnabled(true);
                        add_experience.setEnabled(true);
                        imgOne.setEnabled(true);
                        imgTwo.setEnabled(true);
                        tesolContent.setEnabled(true);
                        imgThree.setEnabled(true);
                        teflContent.setEnabled(true);
                        imgFour.setEnabled(true);
                        teacherCertificateContent.setEnabled(true);
                        imgFive.setEnabled(true);
                        professorCertificateContent.setEnabled(true);
                        confirm.setEnabled(true);

                        // Status picks the button label and the lock. "0" shows 提交 (submit) and
                        // "1" shows 重新提交 (resubmit), both editable. "2" hides the button and locks
                        // everything. "3" shows 审核中 (under review) on a disabled button and locks
                        // everything. An unknown status leaves the form fully enabled.
                        switch (response.getData().getInfo().getStatus()) {
                            case "0":
                                confirm.setText("提交");
                                locked = false;
                                break;
                            case "1":
                                confirm.setText("重新提交");
                                locked = false;
                                break;
                            case "2":
                                // Locking the views does not stop clicks on list rows, so locked
                                // is what blocks row edits and deletes.
                                locked = true;
                                confirm.setVisibility(View.GONE);
                                nationality.setEnabled(false);
                                nationalityContent.setEnabled(false);
                                imgOne.setEnabled(false);
                                username.setEnabled(false);
                                sex.setEnabled(false);
                                birthday.setEnabled(false);
                                address.setEnabled(false);
                                add_education.setEnabled(false);
                                add_experience.setEnabled(false);

                                imgTwo.setEnabled(false);
                                tesolContent.setEnabled(false);
                                imgThree.setEnabled(false);
                                teflContent.setEnabled(false);
                                imgFour.setEnabled(false);
                                teacherCertificateContent.setEnabled(false);
                                imgFive.setEnabled(false);
                                professorCertificateContent.setEnabled(false);
                                confirm.setEnabled(false);
                                break;
                            // Unlike "2", the button stays visible here so that its review label
                            // can be seen, but it is disabled.
                            case "3":
                                locked = true;
                                confirm.setText("审核中");
                                nationality.setEnabled(false);
                                nationalityContent.setEnabled(false);
                                username.setEnabled(false);
                                sex.setEnabled(false);
                                birthday.setEnabled(false);
                                address.setEnabled(false);
                                add_education.setEnabled(false);
                                add_experience.setEnabled(false);

                                imgOne.setEnabled(false);
                                imgTwo.setEnabled(false);
                                tesolContent.setEnabled(false);
                                imgThree.setEnabled(false);
                                teflContent.setEnabled(false);
                                imgFour.setEnabled(false);
                                teacherCertificateContent.setEnabled(false);
                                imgFive.setEnabled(false);
                                professorCertificateContent.setEnabled(false);
                                confirm.setEnabled(false);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Checks the required fields in a fixed order and stops at the first failure with a toast.
     * Nationality, then the TESOL, TEFL and teacher-certificate slots, each image before its
     * number. Name, sex, birthday, address, imgOne, imgFive and the last number are not checked,
     * so `imgOnePath` or `imgFivePath` may still be null when sent.
     */
    private void beTeacher() {

        if ("".equals(nationality.getText().toString())) {
            ToastUtils.ToastInfo("请选择国籍");
            return;
        }

        // This tests the uploaded server path, not whether imgTwo shows a picture. A certificate
        // loaded from the profile fails the check until a new image is uploaded.
        if (imgTwoPath == null || "".equals(imgTwoPath)) {
            ToastUtils.ToastInfo("请选择TESOL证书人图片");
            return;
        }

        if ("".equals(tesolContent.getText().toString())) {
            ToastUtils.ToastInfo("请输入TESOL证书编号");
            return;
        }

        if (imgThreePath == null || "".equals(imgThreePath)) {
            ToastUtils.ToastInfo("请选择TEFL证书人图片");
            return;
        }

        if ("".equals(teflContent.getText().toString())) {
            ToastUtils.ToastInfo("请输入TEFL证书编号");
            return;
        }

        if (imgFourPath == null || "".equals(imgFourPath)) {
            ToastUtils.ToastInfo("请选择教师资格证图片");
            return;
        }

        if ("".equals(teacherCertificateContent.getText().toString())) {
            ToastUtils.ToastInfo("请输入教师资格证编号");
            return;
        }

        // The arguments are positional, so their order must match the `beTeacher` parameters of
        // the API. `sexCode` is sent in place of the sex label text.
        RetrofitFactory.getInstance().API()
                .beTeacher(getString("userId"),
                        getString("token"),
                        nationality.getText().toString(),
                        imgOnePath,
                        nationalityContent.getText().toString(),
                        username.getText().toString(),
                        sexCode,
                        birthday.getText().toString(),
                        address.getText().toString(),
                        imgTwoPath,
                        tesolContent.getText().toString(),
                        imgThreePath,
                        teflContent.getText().toString(),
                        imgFourPath,
                        teacherCertificateContent.getText().toString(),
                        imgFivePath,
                        professorCertificateContent.getText().toString())
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<SuccessBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<SuccessBean> response) {
                        ToastUtils.ToastSuccess(response.getMsg());
                        // The main screen opens and this one closes only when the server reports
                        // success. A refused form or a failed request leaves it open.
                        startActivity(MainActivity.class);
                        finish();
                    }
                });
    }


    /**
     * A new picker is built on each tap, with index 0 for 男 and index 1 for 女. It starts at the
     * first option, not at the current value.
     */
    private void showSex() {
        List<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                sex.setText(list.get(options1));
                // Maps the chosen label back to the code the server uses. Choosing 女 (index 1)
                // sets "0", the same code that the load treats as 女.
                if (list.get(options1).equals("男")) {
                    sexCode = "1";
                } else {
                    sexCode = "0";
                }
            }
        }).setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20).build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }

    private void showBirthday() {
        // The type flags keep year, month and day and hide hour, minute and second. The picker
        // opens on today's date, not on the birthday already shown.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                birthday.setText(getTime(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Formats a picked date as year-month-day with zero padding, so 5 March 1990 becomes
     * "1990-03-05". The format object is created per call.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Opens the gallery for a single image, with the camera allowed, no cropping and compression
     * on. `requestCode` is returned unchanged to `onActivityResult`, where it picks the image
     * slot.
     */
    private void showSelectPicture(int requestCode) {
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
                .synOrAsy(true)//同步true或异步false 压缩
                .forResult(requestCode);
    }

    /**
     * Results without data, or with a result code other than `RESULT_OK`, are ignored, so a
     * cancelled picker or input screen changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == RESULT_OK) {
            // This is read for every request code, but only the image cases 10001 to 10005 use it.
            // Each of those reads only the first entry, which matches the single-selection limit.
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);

            switch (requestCode) {
                case 1:
                    nationality.setText(data.getStringExtra("name"));
                    break;
                case 2:
                    username.setText(data.getStringExtra("username"));
                    break;
                case 3:
                    address.setText(data.getStringExtra("address"));
                    break;
                // The compressed file is uploaded when one exists, and the original otherwise. The
                // preview always uses the original path and is shown before the upload finishes.
                // If the upload fails, the picture still shows while `imgOnePath` keeps its
                // earlier value.
                case 10001:
                    if (list.get(0).isCompressed()) {
                        uploadFile(new File(list.get(0).getCompressPath()), 10001);
                    } else {
                        uploadFile(new File(list.get(0).getPath()), 10001);
                    }
                    ImageLoader.loadImage(activity, list.get(0).getPath(), imgOne);
                    break;
                case 10002:
                    if (list.get(0).isCompressed()) {
                        uploadFile(new File(list.get(0).getCompressPath()), 10002);
                    } else {
                        uploadFile(new File(list.get(0).getPath()), 10002);
                    }
                    ImageLoader.loadImage(activity, list.get(0).getPath(), imgTwo);
                    break;
                case 10003:
                    if (list.get(0).isCompressed()) {
                        uploadFile(new File(list.get(0).getCompressPath()), 10003);
                    } else {
                        uploadFile(new File(list.get(0).getPath()), 10003);
                    }
                    ImageLoader.loadImage(activity, list.get(0).getPath(), imgThree);
                    break;
                case 10004:
                    if (list.get(0).isCompressed()) {
                        uploadFile(new File(list.get(0).getCompressPath()), 10004);
                    } else {
                        uploadFile(new File(list.get(0).getPath()), 10004);
                    }
                    ImageLoader.loadImage(activity, list.get(0).getPath(), imgFour);
                    break;
                case 10005:
                    if (list.get(0).isCompressed()) {
                        uploadFile(new File(list.get(0).getCompressPath()), 10005);
                    } else {
                        uploadFile(new File(list.get(0).getPath()), 10005);
                    }
                    ImageLoader.loadImage(activity, list.get(0).getPath(), imgFive);
                    break;
            }
        }
    }

    /**
     * Builds the education list and its adapter and attaches them to the vertical RecyclerView. It
     * must run before the first load fills `education_list`.
     */
    private void initEducationAdapter() {
        education_list = new ArrayList<>();

        // The adapter keeps this same instance, which later clear/addAll calls depend on.
        educationAdapter = new BaseRecyclerAdapter<BeTeacherBean.InfoBean.eduBean>(this,
                education_list,
                R.layout.adapter_education, new BaseRecyclerAdapter.OnBindViewListener<BeTeacherBean.InfoBean.eduBean>() {
            @Override
            public void bindView(BaseRecyclerAdapter.ViewHolder holder, int position, BeTeacherBean.InfoBean.eduBean entity) {
                LinearLayout item = holder.getView(R.id.item);
                TextView school = holder.getView(R.id.school);
                TextView time = holder.getView(R.id.time);
                TextView detail = holder.getView(R.id.education);
                TextView delete = holder.getView(R.id.delete);

                // Text and the delete id are read from `education_list` by position, while the
                // edit bundle below uses `entity`. Both refer to the bound row.
                school.setText(education_list.get(position).getSchool());
                time.setText(education_list.get(position).getStartTime() + "-" + education_list.get(position).getEndTime());
                detail.setText(education_list.get(position).getHightEdu() + "·" + education_list.get(position).getProfessional());

                // Delete type "1" marks an education row, and `deleteEntry` reloads the form when
                // the server accepts it.
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!locked) {
                            deleteEntry("1", education_list.get(position).getId());
                        }
                    }
                });

                // A tap opens `EducationActivity` with the row's fields and an "update" entry, and
                // `locked` blocks this for statuses "2" and "3". The image is passed under the
                // "diploma" key.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!locked) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", entity.getId());
                            bundle.putString("startTime", entity.getStartTime());
                            bundle.putString("endTime", entity.getEndTime());
                            bundle.putString("hightEdu", entity.getHightEdu());
                            bundle.putString("professional", entity.getProfessional());
                            bundle.putString("school", entity.getSchool());
                            bundle.putString("diploma", entity.getImg());
                            bundle.putString("update", "update");

                            startActivity(EducationActivity.class, bundle);
                        }
                    }
                });
            }
        });

        RecyclerViewHelper helper = new RecyclerViewHelper(this, education_recycler);
        helper.setListViewForVertical(educationAdapter);
        helper.setSpaceList(0, 0, 1, 1);
    }

    /**
     * The same setup as `initEducationAdapter`, for work rows. Delete type "2" marks a work row.
     */
    private void initExperienceAdapter() {
        experience_list = new ArrayList<>();

        experienceAdapter = new BaseRecyclerAdapter<BeTeacherBean.InfoBean.workBean>(this,
                experience_list,
                R.layout.adapter_education, new BaseRecyclerAdapter.OnBindViewListener<BeTeacherBean.InfoBean.workBean>() {
            @Override
            public void bindView(BaseRecyclerAdapter.ViewHolder holder, int position, BeTeacherBean.InfoBean.workBean entity) {
                // The education layout is reused, so its school and education views show the
                // company and the job here.
                LinearLayout item = holder.getView(R.id.item);
                TextView company = holder.getView(R.id.school);
                TextView time = holder.getView(R.id.time);
                TextView job = holder.getView(R.id.education);
                TextView delete = holder.getView(R.id.delete);

                company.setText(experience_list.get(position).getCompany());
                time.setText(experience_list.get(position).getStartTime() + "-" + experience_list.get(position).getEndTime());
                job.setText(experience_list.get(position).getJob());

                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!locked) {
                            deleteEntry("2", experience_list.get(position).getId());
                        }
                    }
                });

                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!locked) {
                            Bundle bundle = new Bundle();
                            bundle.putString("id", entity.getId());
                            bundle.putString("startTime", entity.getStartTime());
                            bundle.putString("endTime", entity.getEndTime());
                            bundle.putString("company", entity.getCompany());
                            bundle.putString("job", entity.getJob());
                            bundle.putString("zhize", entity.getZhize());
                            bundle.putString("update", "update");
                            startActivity(ExperienceActivity.class, bundle);
                        }
                    }
                });
            }
        });

        RecyclerViewHelper helper = new RecyclerViewHelper(this, experience_recycler);
        helper.setListViewForVertical(experienceAdapter);
        helper.setSpaceList(0, 0, 1, 1);
    }

    private void uploadFile(File file, int from) {
        // The file is sent as raw bytes under the multipart form field "file".
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        // The file name is URL-encoded with the platform default charset, so "my photo.jpg" is
        // sent as "my+photo.jpg".
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", URLEncoder.encode(file.getName()), requestBody);

        RetrofitFactory.getInstance()
                .API()
                .uploadFile(getString("userId"), getString("token"), body)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<FileBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<FileBean> response) {
                        // The path is stored only when the response has data with a non-empty file
                        // value. Otherwise the slot keeps its previous path and `beTeacher` may
                        // still reject it.
                        if (response.getData() != null) {
                            if (!TextUtils.isEmpty(response.getData().getFile())) {
                                if (from == 10001) {
                                    imgOnePath = response.getData().getFile();
                                } else if (from == 10002) {
                                    imgTwoPath = response.getData().getFile();
                                } else if (from == 10003) {
                                    imgThreePath = response.getData().getFile();
                                } else if (from == 10004) {
                                    imgFourPath = response.getData().getFile();
                                } else if (from == 10005) {
                                    imgFivePath = response.getData().getFile();
                                }
                            }
                        }
                    }
                });
    }


    /**
     * The type selects the list, "1" for education and "2" for work, and the id names the row.
     * This call uses `ObserverService2` and `BaseResponse2` instead of the types the other
     * requests use.
     */
    private void deleteEntry(String type, String id) {
        RetrofitFactory.getInstance().API()
                .jibieotherdo(getString("userId"), getString("token"), type, id)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService2<SuccessBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse2<SuccessBean> response) {
                        ToastUtils.ToastShort(response.getMsg());
                        // A full reload refreshes both lists from the server instead of removing
                        // the row locally. It also resets the text fields and `sexCode` to their
                        // stored values.
                        applyInformation();
                    }
                });
    }
}
