/*
 * Tests the text recognisers on their own. NumberRecognizer reads Arabic and Chinese numerals,
 * optionally only those followed by given units. NameTypeRecognizition cleans a raw name and gives
 * its kind. NamedEntityRecognizer and DateHandler find times and normalise them. ResourceReader
 * loads the case-cause lists by category.
 */
package com.jaltelio.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jaltelio.process.date.DateHandler;
import com.jaltelio.process.ner.NamedEntity;
import com.jaltelio.process.ner.NamedEntityRecognizer;
import com.jaltelio.process.number.NumberRecognizer;
import com.jaltelio.process.number.WrapNumberFormat;
import com.jaltelio.process.personage.NameContainer;
import com.jaltelio.process.personage.NameTypeConstants;
import com.jaltelio.process.personage.NameTypeRecognizition;
import com.jaltelio.process.reader.ResourceReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class RecognizerTest {

    /**
     * Gives the Arabic values of the numbers found, in text order; with withUnit only those
     * followed by 名, 位 or 被告 are kept.
     */
    private static List<Double> numbers(String text, boolean withUnit) {
        List<Double> values = new ArrayList<Double>();
        for (WrapNumberFormat number : new NumberRecognizer(new String[]{"名", "位", "被告"}).getNumbers(text, withUnit)) {
            values.add(number.getArabicNumber());
        }
        return values;
    }

    @Test
    public void numbersAreReadInTextOrderAndFilteredByUnit() {
        String text = "上列二被告于2016年雇佣3名工人,另有二十五位证人,涉案一百零五万元";
        // With units, 二被告, 3名 and 二十五位 give 2, 3 and 25; 2016年 and 一百零五万元 are dropped, and without
        // the filter they come back as 2016 and 1050000.
        assertEquals(Arrays.asList(2.0, 3.0, 25.0), numbers(text, true));
        assertEquals(Arrays.asList(2.0, 2016.0, 3.0, 25.0, 1050000.0), numbers(text, false));
        // 二〇一六 is read digit by digit as 2016, while 三万五千 is read by place value as 35000.
        assertEquals(Arrays.asList(2016.0, 35000.0), numbers("二〇一六年三万五千", false));
    }

    private static void assertName(String raw, String cleaned, int type) {
        NameContainer container = NameTypeRecognizition.getNameContainer(raw);
        // The raw input is the assertion message, so a failure names the case that broke.
        assertEquals(raw, cleaned, container.getNameCleaned());
        assertEquals(raw, type, container.getNameType());
    }

    @Test
    public void namesAreCleanedAndGivenTheirKind() {
        // Spaces inside the name and a trailing comma are removed; 王和平 holds 和 yet stays one
        // person, while two organisations joined by 和 are MULORG.
        assertName(" 张 三,", "张三", NameTypeConstants.PERSON);
        assertName("王和平", "王和平", NameTypeConstants.PERSON);
        assertName("某某科技有限公司", "某某科技有限公司", NameTypeConstants.ORG);
        assertName("某某市某某区人民检察院", "某某市某某区人民检察院", NameTypeConstants.ORG);
        assertName("张三、李四", "张三、李四", NameTypeConstants.MULPERSON);
        assertName("某某银行和某某有限公司", "某某银行和某某有限公司", NameTypeConstants.MULORG);
        // A used name, a pinyin form or an ID number after the name is cut from the cleaned name
        // but shows in its type; a note alone leaves "" and ILLEGALNAME.
        assertName("张三(曾用名张山)", "张三", NameTypeConstants.PERSON_WITH_USEDNAME);
        assertName("某某有限公司(原某某厂)", "某某有限公司", NameTypeConstants.ORG_WITH_USEDNAME);
        assertName("张三(ZHANG SAN)", "张三", NameTypeConstants.PERSON_WITH_PINYIN);
        assertName("张三110101198503120012", "张三", NameTypeConstants.PERSON_WITH_ID_NO);
        assertName("(曾用名张山),", "", NameTypeConstants.ILLEGALNAME);
    }

    @Test
    public void timesAreFoundInOrderAndBirthDatesLeftOut() {
        // The birthday filter runs first, so 1985年3月12日出生 is not returned as a time.
        String text = DateHandler.birthdayFilter("被告人张三,1985年3月12日出生,出生于某某市。二〇一六年五月三日及2016年6月,张三盗窃,事情发生于2016年4月。");
        NamedEntity[] times = NamedEntityRecognizer.recognizeTime(text);

        List<String> found = new ArrayList<String>();
        for (NamedEntity time : times) {
            found.add((String) time.getInfo());
        }
        assertEquals(Arrays.asList("二〇一六年五月三日", "2016年6月", "2016年4月"), found);
        // A date with no day, like 2016年6月, becomes the first of the month, and a month of 13
        // gives null.
        assertEquals("2016-05-03", DateHandler.convertDateTimeFormat(DateHandler.makeDateTime(found.get(0))));
        assertEquals("2016-06-01", DateHandler.convertDateTimeFormat(DateHandler.makeDateTime(found.get(1))));
        assertNull(DateHandler.makeDateTime("2016年13月"));
    }

    @Test
    public void caseCauseListHasEveryCategory() {
        Map<String, List<String>> causes = ResourceReader.readSource();
        for (String category : new String[]{"刑事案由", "民事案由", "行政案由", "赔偿案由", "执行案由"}) {
            assertFalse(category, causes.get(category).isEmpty());
        }
        // a cause that holds another comes first, so the longer one is matched
        List<String> criminal = causes.get("刑事案由");
        assertTrue(criminal.indexOf("合同诈骗罪") < criminal.indexOf("诈骗罪"));
    }
}
