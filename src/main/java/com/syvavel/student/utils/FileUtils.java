/*
 * Reads a whole file into memory and returns its contents as Base64 text.
 */
package com.syvavel.student.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * The file's bytes as Base64 (Base64.DEFAULT); null when the file cannot be read.
     */
    public static String filePathToBase64(String path) {
        // try-with-resources closes the stream on both the return path and the exception path.
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Base64.DEFAULT wraps the output with a line break every 76 characters.
            return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
