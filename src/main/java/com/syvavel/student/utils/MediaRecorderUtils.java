/*
 * Records microphone audio to one fixed file under the app's external cache directory and plays it
 * back, or plays audio from a URI while a loading dialog is shown. One MediaRecorder and one
 * MediaPlayer are held in fields; stopRecord and stopPlay release them and set them to null, and
 * the next start or play call creates new ones. getAudioFile, getAudioFilePath, deleteFile and
 * playLocalRecord each rebuild the same path the constructor stores in filePath.
 * playInternetRecord needs the context to be an Activity, because the loading dialog is shown in
 * it.
 */
package com.syvavel.student.utils;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.util.Log;

import com.coder.zzq.smartshow.dialog.LoadingDialog;

import java.io.File;
import java.io.IOException;

public class MediaRecorderUtils {

    private MediaRecorder recorder;
    private MediaPlayer player;
    private String filePath;
    private String fileName = "voice_intro.aac";
    private Context context;
    private LoadingDialog mLoadingDialog;

    public MediaRecorderUtils(Context context) {
        this.context = context;
        // Computed once here and used as the recorder's output file and for deleting a failed
        // recording.
        filePath = context.getExternalCacheDir() + "/record/" + fileName;
        player = new MediaPlayer();
    }

    public void startRecord() {

        if (recorder == null) {
            recorder = new MediaRecorder();
        }
        try {
            // MediaRecorder needs this order: source, then output format, then encoder, then
            // output file, then prepare and start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC); // 从麦克风源进行录音
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB); // 设置输出格式
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB); // 设置音频编码

            File file = new File(context.getExternalCacheDir() + "/record/");
            // The directory must exist before prepare opens the output file.
            if(!file.exists()) file.mkdirs();
            recorder.setOutputFile(filePath); // 设置输出文件
            recorder.prepare();// 准备录音
            recorder.start();// 开始录音

        } catch (IllegalStateException e) {
            Log.i("failed!", e.getMessage());
        } catch (IOException e1) {
            Log.i("failed!", e1.getMessage());
        }
    }

    /**
     * 停止录音
     */
    public void stopRecord() {

        if (recorder != null) {
            try {

                // 停止录音
                recorder.stop();
                recorder.release(); // 释放资源
                recorder = null;
            } catch (RuntimeException e) {
                recorder.reset();
                recorder.release();
                recorder = null;
                File file = new File(filePath);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * 获取录音文件
     */
    public File getAudioFile() {
        return new File(context.getExternalCacheDir() + "/record/" + fileName);
    }

    public String getAudioFilePath(){
        return context.getExternalCacheDir() + "/record/" + fileName;
    }

    public void playLocalRecord() {
        if (player == null) {
            player = new MediaPlayer();
        }
        File file = new File(context.getExternalCacheDir() + "/record/" + fileName);
        // Does nothing when the file is missing or the player is already playing.
        if (file.exists() && !player.isPlaying()) {
            try {
                // reset returns a used player to its idle state so a new data source can be set.
                player.reset();
                player.setDataSource(file.getAbsolutePath());
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Completion and error both end in stopPlay; returning true from onError
                        // marks the error handled, so the completion listener is not called as
                        // well.
                        stopPlay();
                    }
                });

                player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        stopPlay();
                        return true;
                    }
                });

                player.setVolume(1.0f, 1.0f);
                player.setLooping(false);
                player.prepare();
                player.start();
            } catch (Exception e) {
                e.printStackTrace();
                stopPlay();
            }
        }


    }

    public void playInternetRecord(String path) {
        if (player == null) {
            player = new MediaPlayer();
        }
        // If audio is already playing the call does nothing and shows no dialog.
        if (!player.isPlaying()) {
            onShowLargeLoading();
            try {
                player.reset();
                player.setDataSource(context, Uri.parse(path));
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        stopPlay();
                    }
                });

                player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        stopPlay();
                        dismissLoading();
                        return true;
                    }
                });

                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();

                        dismissLoading();
                    }
                });

                player.setVolume(10f, 10f);
                player.setLooping(false);
                // prepareAsync returns at once; playback starts and the dialog closes in
                // onPrepared, while onError or an exception here closes the dialog and releases
                // the player.
                player.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                stopPlay();
                dismissLoading();
            }
        }


    }

    /**
     * 停止播放录音
     */
    public void stopPlay() {
        // Releases the player whether or not it is playing; the next play makes a new one.
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }

    /**
     * 删除
     */
    public void deleteFile() {
        File file = new File(context.getExternalCacheDir() + "/record/" + fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    private void onShowLargeLoading() {
        if (mLoadingDialog == null) {
            // Created on first use and reused afterwards; the cast below throws if context is not
            // an Activity.
            mLoadingDialog = new LoadingDialog().small().withMsg(true).message("正在准备音频");
        }
        mLoadingDialog.showInActivity((Activity) context);
    }

    private void dismissLoading(){
        // Does nothing when the dialog was never created or is not showing.
        if(mLoadingDialog != null && mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
    }
}
