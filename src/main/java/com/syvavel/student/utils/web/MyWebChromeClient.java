/*
 * Handles a WebView's JavaScript alert and confirm calls with a one-button notification dialog,
 * and answers page file-input requests by opening an image gallery picker. Both chooser callbacks
 * store the WebView's value callback in a static field and launch the picker for a result with one
 * fixed request code. The hosting activity has to pass its own activity results to the static
 * onActivityResult, which hands the chosen file URIs back to the waiting callback and clears it.
 * Because the callback fields are static, all instances share them, so only one pending file
 * request is tracked at a time.
 */
package com.syvavel.student.utils.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.coder.zzq.smartshow.dialog.DialogBtnClickListener;
import com.coder.zzq.smartshow.dialog.NotificationDialog;
import com.coder.zzq.smartshow.dialog.SmartDialog;
import com.just.agentweb.WebChromeClient;
import com.syvavel.student.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

public class MyWebChromeClient extends WebChromeClient {

    /**
     * Single-URI callback from openFileChooser; it is static so the static onActivityResult can
     * reach it.
     */
    private static ValueCallback<Uri> uploadMessage;
    /**
     * Multi-URI callback from onShowFileChooser, filled by onActivityResult and then set back to
     * null.
     */
    private static ValueCallback<Uri[]> filePathCallback;
    /**
     * Passed to the picker and checked in onActivityResult; a result with any other code falls to
     * the branch that sends null to the pending callbacks.
     */
    private static int REQUEST_CODE = 10001;// 请求码

    private Context context;

    private Activity activity;

    private NotificationDialog jsAlertDialog;

    private NotificationDialog jsConfirmDialog;

    public MyWebChromeClient(Context context) {
        super();
        this.context = context;
        // The cast throws ClassCastException unless the context is an Activity, which the dialogs
        // and the picker both need.
        this.activity = (Activity) context;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        // The dialog is built only while the field is null; the button click sets it back to null,
        // so the next alert gets a fresh dialog with its own message and result.
        if (jsAlertDialog == null) {
            jsAlertDialog = new NotificationDialog()
                    .cancelableOnTouchOutside(false)
                    .confirmBtn("确定", R.color.colorTips, new DialogBtnClickListener() {
                        @Override
                        public void onBtnClick(SmartDialog smartDialog, int i, Object o) {
                            // Confirming the JsResult releases the page's blocked alert() call;
                            // without it the script would keep waiting.
                            result.confirm();
                            jsAlertDialog.dismiss();
                            jsAlertDialog = null;
                        }
                    })
                    .message(message);
        }
        jsAlertDialog.showInActivity(activity);
        // Returning true tells the WebView the alert is handled here, so the default dialog is not
        // shown.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        if (jsConfirmDialog == null) {
            jsConfirmDialog = new NotificationDialog()
                    .cancelableOnTouchOutside(false)
                    .confirmBtn("确定", R.color.colorTips, new DialogBtnClickListener() {
                        @Override
                        public void onBtnClick(SmartDialog smartDialog, int i, Object o) {
                            // The dialog offers only the OK button, so the page's confirm() is
                            // always answered with true.
                            result.confirm();
                            jsConfirmDialog.dismiss();
                            jsConfirmDialog = null;
                        }
                    })
                    .message(message);
        }
        jsConfirmDialog.showInActivity(activity);
        return true;
    }


    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        super.openFileChooser(uploadMsg, acceptType, capture);
        this.uploadMessage = uploadMsg;
        // Mode 0 limits the picker to a single image.
        showPictureSelector(REQUEST_CODE, 0);
    }


    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        this.filePathCallback = filePathCallback;
        // The mode from FileChooserParams picks the selection limit: the single-file mode 0 gives
        // one image, and any other value gives up to nine.
        showPictureSelector(REQUEST_CODE, fileChooserParams.getMode());

        // Returning true claims the request; the stored callback is answered later in
        // onActivityResult.
        return true;
    }

    /**
     * 打开图片选择框
     */
    private void showPictureSelector(int requestCode, int mode) {

        int maxSelectNum = 1;

        // For example, mode 0 gives maxSelectNum 1 and mode 1 gives 9.
        switch (mode) {

            case 0:

                maxSelectNum = 1;
                break;

            default:

                maxSelectNum = 9;
                break;
        }

        // Opens an image-only gallery with a camera entry and compression on; the result returns
        // to the activity's onActivityResult under requestCode.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .sizeMultiplier(1.0f)
                .enableCrop(false)//设置不可裁剪
                .isDragFrame(false)
                .freeStyleCropEnabled(false)
                .compress(true)//设置是否压缩
                .cropCompressQuality(70)//裁剪的时候压缩质量
                .minimumCompressSize(100)//压缩 最小值单位kb
                .synOrAsy(true)//开启异步
                .forResult(requestCode);
    }


    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With nothing pending, results from unrelated requests are ignored.
        if (uploadMessage == null && filePathCallback == null) {
            return;
        }
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // Single-URI path: only the first picked item is sent, using the compressed file when
            // the picker made one.
            if (uploadMessage != null && filePathCallback == null) {

                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                Uri result = null;
                if (selectList.get(0).isCompressed()) {
                    result = Uri.fromFile(new File(selectList.get(0).getCompressPath()));
                } else {
                    result = Uri.fromFile(new File(selectList.get(0).getPath()));
                }
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;

            }
            // Handles the case where only the multi-URI callback is waiting.
            if (uploadMessage == null && filePathCallback != null) {

                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                if (selectList != null) {

                    // For example, three picked images give a three-element Uri array in selection
                    // order; a single pick goes to the branch below as a one-element array.
                    if (selectList.size() > 1) {

                        Uri[] result = new Uri[selectList.size()];

                        for (int i = 0; i < selectList.size(); i++) {
                            if (selectList.get(i).isCompressed()) {
                                result[i] = Uri.fromFile(new File(selectList.get(i).getCompressPath()));
                            } else {
                                result[i] = Uri.fromFile(new File(selectList.get(i).getPath()));
                            }
                        }

                        filePathCallback.onReceiveValue(result);

                        filePathCallback = null;


                    } else {

                        Uri[] result = null;
                        if (selectList.get(0).isCompressed()) {
                            result = new Uri[]{Uri.fromFile(new File(selectList.get(0).getCompressPath()))};
                        } else {
                            result = new Uri[]{Uri.fromFile(new File(selectList.get(0).getPath()))};
                        }
                        filePathCallback.onReceiveValue(result);
                        filePathCallback = null;
                    }

                }

            }

        } else {
            // On cancel, a different request code or missing data, the pending callback gets null
            // to report that nothing was chosen, and it is cleared.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
            }
        }
    }
}
