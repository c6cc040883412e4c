package com.jaltelio.process.date;

import com.jaltelio.process.ner.NamedEntityRecognizer;
import com.jaltelio.process.number.NumberRecognizer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.chrono.ISOChronology;

/**
 * 日期处理
 */
public class DateHandler {

    /**
     * Matches a full TIME followed by 生 or 出生, or else 出生于/生于 up to the next comma, full stop or
     * semicolon. The lookbehind keeps 发生于 and 产生于.
     */
    private static final Pattern BIRTHDAY = Pattern.compile(
            NamedEntityRecognizer.TIME.pattern() + "出?生|(出生|(?<![发产])生)于[^,，。;；]*");
    /**
     * No units, so with withUnit false every number in the text is read.
     */
    private static final NumberRecognizer NUMBER_RECOGNIZER = new NumberRecognizer(new String[0]);

    /**
     * Removes birth dates (…年…月…日出生, 出生于…, 生于…) from the text.
     */
    public static String birthdayFilter(String text) {
        return BIRTHDAY.matcher(text).replaceAll("");
    }

    /**
     * @param time a time expression as NamedEntityRecognizer.recognizeTime finds it; a missing
     *             month or day is taken as the first
     * @return the date at midnight UTC, or null when the expression can't be read as a date
     */
    public static DateTime makeDateTime(String time) {
        Matcher matcher = NamedEntityRecognizer.TIME.matcher(time);
        if (!matcher.matches()) {
            return null;
        }
        try {
            // Groups 1, 3 and 5 of TIME are the year, month and day; an absent group counts as 1,
            // so 2016年 gives 2016-01-01.
            return new DateTime(number(matcher.group(1)), number(matcher.group(3)), number(matcher.group(5)),
                    0, 0, 0, ISOChronology.getInstanceUTC());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static int number(String text) {
        // get(0) holds because every TIME group starts with a character NUMBER accepts.
        return text == null ? 1 : (int) NUMBER_RECOGNIZER.getNumbers(text, false).get(0).getArabicNumber();
    }

    /**
     * @return the date as yyyy-MM-dd
     */
    public static String convertDateTimeFormat(DateTime dateTime) {
        // Printed in UTC, the zone makeDateTime uses.
        return dateTime.toString("yyyy-MM-dd");
    }
}
