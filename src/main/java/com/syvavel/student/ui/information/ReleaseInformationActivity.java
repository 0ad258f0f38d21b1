package com.syvavel.student.ui.information;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.bean.FileBean;
import com.syvavel.student.bean.SuccessBean;
import com.syvavel.student.net.BaseResponse;
import com.syvavel.student.net.retrofit.ObserverService;
import com.syvavel.student.net.retrofit.ProcessingLoadUtils;
import com.syvavel.student.net.retrofit.RetrofitFactory;
import com.syvavel.student.net.retrofit.Scheduler;
import com.syvavel.student.utils.ToastUtils;
import com.syvavel.student.widget.recycler.RecyclerImageAdapter;
import com.syvavel.student.widget.recycler.RecyclerViewHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 发布动态: text plus up to nine images or one video, picked through RecyclerImageAdapter's
 * SelectVideoOrPicture (10001 video, 10002 images). On release each picked file is uploaded in
 * turn, then the post is sent with the uploaded URLs.
 */
public class ReleaseInformationActivity extends BaseActivity {
    private EditText content;
    private RecyclerImageAdapter adapter;
    /**
     * Owned by adapter; each pick replaces it, so it holds either images or one video.
     */
    private List<LocalMedia> list;
    private boolean isVideo = false;
    private String imgs = "";
    private String video = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_information;
    }

    @Override
    protected void onEvent() {
        TextView title = findViewById(R.id.title);
        title.setText("发布动态");
        content = findViewById(R.id.content);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.release).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(content.getText().toString())) {
                    ToastUtils.ToastInfo("请输入动态内容");
                    return;
                }
                imgs = "";
                video = "";
                uploadFile(0);
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        list = new ArrayList<>();
        adapter = new RecyclerImageAdapter(this, list, 9);
        RecyclerView recycler = findViewById(R.id.recycler);
        RecyclerViewHelper helper = new RecyclerViewHelper(this, recycler);
        helper.setGridView(3, adapter);
        helper.setSpaceGrid(3, 8, true);
    }

    /**
     * Uploads list[index] and then the next one; after the last, the post is sent.
     */
    private void uploadFile(int index) {
        if (index == list.size()) {
            releaseDynamic();
            return;
        }
        // The compressed copy is uploaded when one exists, otherwise the picked file itself: from Android 10 on
        // the picker hands back a content URI as the path and the file under realPath.
        LocalMedia media = list.get(index);
        File file = new File(media.isCompressed() ? media.getCompressPath()
                : TextUtils.isEmpty(media.getRealPath()) ? media.getPath() : media.getRealPath());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", URLEncoder.encode(file.getName()), requestBody);

        RetrofitFactory.getInstance().API()
                .uploadFile(getString("userId"), getString("token"), body)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<FileBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<FileBean> response) {
                        if (isVideo) {
                            video = response.getData().getFile();
                        } else {
                            imgs = imgs + response.getData().getFile() + ",";
                        }
                        uploadFile(index + 1);
                    }
                });
    }

    private void releaseDynamic() {
        // The URLs are gathered as "a,b,c," so the trailing comma is cut before sending.
        if (!"".equals(imgs)) {
            imgs = imgs.substring(0, imgs.length() - 1);
        }
        RetrofitFactory.getInstance().API()
                .releaseDynamic("releaseDynamic", content.getText().toString(), imgs, video)
                .compose(ProcessingLoadUtils.applyLoadingInActivity(this))
                .compose(Scheduler.switcher())
                .compose(bindToLifecycle())
                .subscribe(new ObserverService<SuccessBean>(this) {
                    @Override
                    public void onSuccess(BaseResponse<SuccessBean> response) {
                        ToastUtils.ToastSuccess(response.getMsg());
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns without RESULT_OK, or with null data, and is ignored.
        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10001:
                case 10002:
                    List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
                    if (resultList != null) {
                        // A new pick replaces the earlier one, video or images.
                        isVideo = requestCode == 10001;
                        list.clear();
                        list.addAll(resultList);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }
}
