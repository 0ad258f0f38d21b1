/*
 * Bottom sheet with three choices: pick or shoot one video, pick or shoot up to nine images, or
 * cancel. Each choice dismisses the sheet first. The two media choices then open the
 * PictureSelector gallery on the context the sheet was built with. Results go back to that
 * activity's onActivityResult, told apart by request code 10001 for video and 10002 for images.
 * The max size and animator overrides simply return BottomPopupView's values.
 */
package com.syvavel.student.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.syvavel.student.R;
import com.syvavel.student.utils.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;

public class SelectVideoOrPicture extends BottomPopupView {

    /**
     * Used by both media buttons, which cast it to Activity, so building this sheet with a
     * non-Activity context makes either button throw ClassCastException when tapped.
     */
    private Context context;

    public SelectVideoOrPicture(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_select_video_or_picture;
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }

    @Override
    protected int getPopupHeight() {
        return 0;
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView video = findViewById(R.id.video);
        TextView picture = findViewById(R.id.picture);
        TextView cancel = findViewById(R.id.cancel);
        video.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Video branch: single selection with preview and camera button on and no
                // cropping. Compression is on, clips are capped by videoMaxSecond at 15, and files
                // under 100 KB are left uncompressed.
                PictureSelector.create((Activity) context)
                        .openGallery(PictureMimeType.ofVideo())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .maxSelectNum(1)// 最大图片选择数量 int
                        .selectionMode(PictureConfig.SINGLE)//PictureConfig.MULTIPLE 多选 or PictureConfig.SINGLE 单选
                        .previewVideo(true)// 是否可预览视频
                        .isCamera(true)// 是否显示拍照按钮
                        .enableCrop(false)// 是否裁剪
                        .compress(true)// 是否压缩
                        .videoMaxSecond(15)
                        .minimumCompressSize(100)// 小于多少kb的图片不压缩
                        .synOrAsy(true)//同步true或异步false 压缩 默认同步
                        .forResult(10001);//结果回调onActivityResult code
            }
        });
        picture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Image branch: multiple selection of at most nine, with cropping on and both
                // isDragFrame and freeStyleCropEnabled off. Compression is on with cutOutQuality
                // set to 10, and files under 500 KB skip compression.
                PictureSelector.create((Activity) context)
                        .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .maxSelectNum(9)// 最大图片选择数量 int
                        .selectionMode(PictureConfig.MULTIPLE)//PictureConfig.MULTIPLE 多选 or PictureConfig.SINGLE 单选
                        .previewImage(true)// 是否可预览图片
                        .isCamera(true)// 是否显示拍照按钮
                        .enableCrop(true)// 是否裁剪
                        .isDragFrame(false)
                        .freeStyleCropEnabled(false)
                        .compress(true)// 是否压缩
                        .cutOutQuality(10)
                        .minimumCompressSize(500)// 小于多少kb的图片不压缩
                        .synOrAsy(true)//同步true或异步false 压缩 默认同步
                        .forResult(10002);//结果回调onActivityResult code
            }
        });
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only closes the sheet, so no selector opens and no result reaches the
                // activity.
                dismiss();
            }
        });
    }
}
