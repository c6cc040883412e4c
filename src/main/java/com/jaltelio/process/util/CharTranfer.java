package com.jaltelio.process.util;

/**
 * 全角/半角字符转换
 */
public class CharTranfer {

    private static final char QJ_SPACE = '\u3000';
    private static final char QJ_START = '\uFF01';
    private static final char QJ_END = '\uFF5E';
    private static final int QJ_BJ_OFFSET = 0xFEE0;

    /**
     * Turns full-width characters (！ to ～ and the ideographic space) into their half-width forms;
     * every other character is kept.
     */
    public static String qj2bj(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            // U+3000 lies outside the offset range, so it is mapped on its own.
            if (c == QJ_SPACE) {
                sb.append(' ');
            } else if (c >= QJ_START && c <= QJ_END) {
                // ！ (U+FF01) minus 0xFEE0 is ! (U+0021), and ～ (U+FF5E) becomes ~.
                sb.append((char) (c - QJ_BJ_OFFSET));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
