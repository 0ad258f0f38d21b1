package com.syvavel.student.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符串与列表互转
 */
public class StringUtils {

    /**
     * Splits on the separator taken literally, leaving out empty parts; null gives null.
     */
    public static List<String> stringToList(String str, String separator) {
        if (str == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (String s : str.split(Pattern.quote(separator))) {
            if (!s.isEmpty()) {
                list.add(s);
            }
        }
        return list;
    }

    /**
     * Joins the items with the separator, e.g. [a, b] and ',' give "a,b".
     */
    public static String listToString(List<String> list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
