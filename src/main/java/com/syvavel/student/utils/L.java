/*
 * Writes messages to the Android error log in pieces of at most 3072 characters, so long text is
 * not cut off by the log. e splits a message with splitStr and logs each piece under the given tag
 * or TAG; json first pretty-prints the text with formatJson, which indents through addIndentBlank,
 * and then logs it the same way. The public methods are static synchronized, so pieces of two
 * messages logged here from different threads do not interleave.
 */
package com.syvavel.student.utils;

import android.util.Log;

/**
 * LOG日志工具
 */
public class L {

    private static final String DEBUG = "\u2620\u2620\u2620\u2620\u2620\u2620\u2620\u2620\u2620\u2620\u2620\u2620\u2620\u2620\u2620: ";
    private static final String ERROR = "\u2716\u2716\u2716\u2716\u2716\u2716\u2716\u2716\u2716\u2716\u2716\u2716\u2716\u2716\u2716\u2716\u2716\u2716\u2716\u2716\u2716\u2716\u2716\u2716\u2716\u2716: ";
    private static final String INFO = "\u263b\u263b\u263b\u263b\u263b\u263b\u263b\u263b\u263b\u263b\u263b\u263b\u263b\u263b\u263b\u263b\u263b\u263b\u263b\u263b\u263b\u263b\u263b\u263b\u263b\u263b: ";
    private static final String VERBOSE = "\u2582\u2582\u2582\u2583\u2583\u2584\u2584\u2585\u2585\u2586\u2586\u2586\u2587\u2587: ";
    private static final String WARN = "!!!!!!!!!!!!!!!!!!!!!!!!!!: ";

    public static final String TAG = "LOG";

    private static final int MAX_LENGTH = 3 * 1024;

    public static synchronized void e(String tag, String message) {

        // A null message throws a NullPointerException inside splitStr.
        String[] strings = splitStr(message);
        for (String s : strings) {
            Log.e(tag, s);
        }
    }

    public static synchronized void e(String message) {
        e(TAG, message);
    }

    public static synchronized void json(String message) {
        try {
            // Null or empty input logs one empty line; exceptions from formatting or logging are
            // printed and logged rather than thrown.
            String[] strings = splitStr(formatJson(message));
            for (String s : strings) {
                Log.e(TAG, s);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.toString());
        }
    }


    /**
     * 单个日志字符串过长时打印不全,此处截取字符串
     *
     * @param str 字符串信息
     * @return 截取合成的数组
     */
    private static String[] splitStr(String str) {
        int len = str.length();
        // The array always has len / MAX_LENGTH + 1 slots: 7000 characters give 2 + 1 = 3 pieces,
        // [0,3072), [3072,6144) and [6144,7000).
        int splitMod = len / MAX_LENGTH;

        String ret;
        String[] splitRet = new String[splitMod + 1];

        int splitStartIndex = 0;

        for (int i = 0; i < splitRet.length; i++) {

            int end = splitStartIndex + MAX_LENGTH;

            // When len is an exact multiple of MAX_LENGTH, e.g. 6144, the last slot gets the empty
            // string from substring(6144, 6144).
            if (end < len) {
                ret = str.substring(splitStartIndex, end);

                splitStartIndex = end;

            } else {
                ret = str.substring(splitStartIndex, len);
                splitStartIndex = len;
            }

            splitRet[i] = ret;
        }
        return splitRet;
    }

    /**
     * json格式
     *
     * @param inputJson 输入控制台信息
     * @return 格式化后的json
     */
    private static String formatJson(String inputJson) {
        if (inputJson == null || "".equals(inputJson)) {
            return "";
        }

        // Inside a string literal, braces, brackets and commas are copied without line breaks or
        // indent changes.
        boolean isInQuotationMarks = false;
        int indentationLevel = 0;

        char preChar = '\0';

        StringBuilder ret = new StringBuilder();

        for (int i = 0; i < inputJson.length(); i++) {
            char c = inputJson.charAt(i);

            switch (c) {
                case '"':

                    // A quote right after a backslash is escaped and does not end the string.
                    if (preChar != '\\') {
                        //非转义字符,若为双引号,则取反
                        isInQuotationMarks = !isInQuotationMarks;
                    }
                    ret.append(c);

                    break;

                case ',':

                    ret.append(c);

                    if ('\\' != preChar && !isInQuotationMarks) {
                        //为真实字符 & 非双引号
                        ret.append('\n');
                        addIndentBlank(ret, indentationLevel);
                    }

                    break;
                case '[':
                // Example: {"a":1,"b":[2]} becomes {, newline, tab "a":1, newline, tab "b":[,
                // newline, two tabs 2, newline, tab ], newline, }.
                case '{':

                    ret.append(c);

                    if (!isInQuotationMarks) {
                        //非双引号
                        ret.append('\n');

                        indentationLevel++;
                        addIndentBlank(ret, indentationLevel);
                    }

                    break;

                case ']':

                case '}':

                    if (!isInQuotationMarks) {
                        //非双引号
                        ret.append('\n');
                        // Dedenting before the closer is written lines it up with its opener;
                        // extra closers drive the level negative, and addIndentBlank then writes
                        // no tabs.
                        indentationLevel--;
                        addIndentBlank(ret, indentationLevel);
                    }

                    ret.append(c);
                    break;

                default:

                    ret.append(c);

                    break;
            }

            preChar = c;

        }
        return ret.toString();
    }

    /**
     * 添加之前设置的indentation符号
     *
     * @param sb     StringBuilder对象的引用
     * @param number 缩进等级
     */
    private static void addIndentBlank(StringBuilder sb, int number) {
        for (int i = 0; i < number; i++) {
            sb.append('\t');
        }
    }

}
