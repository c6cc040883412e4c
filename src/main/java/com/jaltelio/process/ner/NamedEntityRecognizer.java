package com.jaltelio.process.ner;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 命名实体识别
 */
public class NamedEntityRecognizer {

    /**
     * A year, a year and month, or a full date, in Arabic or Chinese numerals: 2016年, 2016年5月,
     * 2016年5月3日, 二〇一六年五月三日.
     */
    public static final Pattern TIME = Pattern.compile(
            "([0-9]{4}|[零〇一二三四五六七八九]{4})年(([0-9]{1,2}|[一二三四五六七八九十]{1,2})月"
                    + "(([0-9]{1,2}|[一二三四五六七八九十]{1,3})日)?)?");

    /**
     * @return the time expressions of the text, in text order
     */
    public static NamedEntity[] recognizeTime(String text) {
        List<NamedEntity> entities = new ArrayList<NamedEntity>();
        Matcher matcher = TIME.matcher(text);
        // Matches never overlap and extend as far as possible, so 2016年5月3日 gives one entity
        // rather than a year, a month and a day.
        while (matcher.find()) {
            entities.add(new NamedEntity(matcher.group()));
        }
        return entities.toArray(new NamedEntity[0]);
    }
}
