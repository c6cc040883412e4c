package com.jaltelio.process.number;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数字识别: finds the Arabic and Chinese numbers of a text, optionally only those followed by one
 * of the given units.
 */
public class NumberRecognizer {

    /**
     * Arabic numbers may carry decimals. Chinese runs must open with a digit or 十, so a run
     * opening with 百 or 千 is not matched.
     */
    private static final Pattern NUMBER = Pattern.compile(
            "\\d+(\\.\\d+)?|[零〇一二两三四五六七八九十][零〇一二两三四五六七八九十百千万亿]*");
    private static final String DIGITS = "零一二三四五六七八九";
    private static final String UNITS = "十百千万亿";
    /**
     * Indexed in step with UNITS. 万 and 亿 close a section, while 十, 百 and 千 build one.
     */
    private static final long[] UNIT_VALUES = {10L, 100L, 1000L, 10000L, 100000000L};

    private final String[] units;

    public NumberRecognizer(String[] units) {
        this.units = units;
    }

    /**
     * @param withUnit only numbers directly followed by one of the units count
     * @return the numbers in text order
     */
    public List<WrapNumberFormat> getNumbers(String text, boolean withUnit) {
        List<WrapNumberFormat> numbers = new ArrayList<WrapNumberFormat>();
        Matcher matcher = NUMBER.matcher(text);
        while (matcher.find()) {
            // The unit must start right at the match end: with units {"元"}, 5元 counts and 5 元
            // doesn't.
            if (withUnit && !followedByUnit(text, matcher.end())) {
                continue;
            }
            String found = matcher.group();
            double value = Character.isDigit(found.charAt(0)) ? Double.parseDouble(found) : chineseValue(found);
            numbers.add(new WrapNumberFormat(found, value));
        }
        return numbers;
    }

    private boolean followedByUnit(String text, int end) {
        for (String unit : units) {
            if (text.startsWith(unit, end)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 二十五 is 25, 三万五千 35000, 一百零五 105; digits with no unit are read one by one, as
     * 二〇一六 is 2016.
     */
    private static long chineseValue(String number) {
        long total = 0;
        long section = 0;
        long digit = 0;
        boolean hasUnit = false;
        StringBuilder positional = new StringBuilder();
        // 两千 reads as 二千, that is 2000, and 〇 is read as 零.
        for (char c : number.replace('〇', '零').replace('两', '二').toCharArray()) {
            int d = DIGITS.indexOf(c);
            if (d >= 0) {
                // A digit replaces the one before; 零 sets it to 0, so the 零 in 一百零五 adds nothing.
                digit = d;
                positional.append(d);
                continue;
            }
            hasUnit = true;
            long unit = UNIT_VALUES[UNITS.indexOf(c)];
            if (unit >= 10000L) {
                // 一亿二千万: 亿 adds 1×100000000; 二千 builds section 2000; 万 adds 2000×10000, giving
                // 120000000.
                total += (section + digit) * unit;
                section = 0;
            } else {
                // A bare unit counts as one of it: 十二 is 10 + 2.
                section += (digit == 0 ? 1 : digit) * unit;
            }
            digit = 0;
        }
        return hasUnit ? total + section + digit : Long.parseLong(positional.toString());
    }
}
