package com.syvavel.student.utils;

import android.os.Environment;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载: fetches a URL on a background thread into the "File" folder of the app's external files
 * dir, posting DownloadInfo events on EventBus as it goes.
 */
public class DownloadManager {

    private static final String PACKAGE_NAME = "com.syvavel.student";

    private static DownloadManager instance;

    private final OkHttpClient client = new OkHttpClient();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Saves under the URL's last path segment, decoded. Every event carries this same url instance.
     */
    public void download(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = new File(Environment.getExternalStorageDirectory(),
                        "Android/data/" + PACKAGE_NAME + "/files/File");
                try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    dir.mkdirs();
                    String name = URLDecoder.decode(url.substring(url.lastIndexOf("/") + 1), "UTF-8");
                    // An unknown length (-1) is sent as 0, which the receiver shows as no progress.
                    long total = Math.max(body.contentLength(), 0);
                    long progress = 0;
                    try (InputStream in = body.byteStream();
                         OutputStream out = new FileOutputStream(new File(dir, name))) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            progress += len;
                            EventBus.getDefault().post(new DownloadInfo(url, "download", total, progress));
                        }
                    }
                    EventBus.getDefault().post(new DownloadInfo(url, "over", total, progress));
                } catch (Exception e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new DownloadInfo(url, "error", 0, 0));
                }
            }
        }).start();
    }
}
