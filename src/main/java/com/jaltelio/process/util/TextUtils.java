package com.jaltelio.process.util;

public class TextUtils {

    /**
     * @return true for null or ""
     */
    public static boolean isEmpty(String text) {
        // Whitespace-only text is not empty here.
        return text == null || text.length() == 0;
    }
}
