package com.jaltelio.process.util;

public class DocumentUtils {

    /**
     * Splits a paragraph into its sentences at each full stop (。), which stays with its sentence.
     */
    public static String[] splitOneParagraphByPeriod(String paragraph) {
        // A zero-width split: 甲。乙 gives 甲。 and 乙, and a closing 。 leaves no empty piece.
        return paragraph.split("(?<=。)");
    }
}
