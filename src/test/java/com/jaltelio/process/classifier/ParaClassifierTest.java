/*
 * Checks that labelParagraphs labels every paragraph and sets the case type. Fourteen paragraphs
 * start with the label "null", and each is paired with the label it should get, including one that
 * should stay "null". The labels are then compared in order, and the case type is checked against
 * the title.
 */
package com.jaltelio.process.classifier;

import static org.junit.Assert.assertEquals;

import com.jaltelio.api.PaladinInfo;
import com.jaltelio.resmanager.RuleFunction;
import com.jaltelio.resmanager.RuleParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ParaClassifierTest {

    @Test
    public void paragraphsAreLabelledInDocumentOrder() {
        // Entries alternate expected label and paragraph text; the sentencing paragraph is
        // expected to stay "null".
        List<String> lines = Arrays.asList(
                "court", "某某市中级人民法院",
                "case_type", "刑事附带民事判决书",
                "case_id", "(2017)某01刑初1号",
                "plaintiff", "公诉机关某某市人民检察院",
                "plaintiff", "附带民事诉讼原告人陈一,男,汉族。",
                "defendant", "被告人张三,男,汉族。",
                "entrusted", "委托诉讼代理人李四,某某法律服务所法律工作者。",
                // a role followed by 辩称 opens an argument, not a party
                "defendant_args", "被告人辩称,其没有伤害陈一。",
                "court_opinion", "本院认为,被告人张三故意伤害他人身体,其行为已构成故意伤害罪。",
                "null", "被告人张三犯故意伤害罪,判处有期徒刑一年。",
                "chief_judge", "审判长赵六",
                "judges", "审判员钱七",
                "record_date", "二〇一七年三月十日",
                "clerk", "书记员周九");
        RuleParam param = new RuleParam();
        List<String> expected = new ArrayList<String>();
        for (int i = 0; i < lines.size(); i += 2) {
            expected.add(lines.get(i));
            PaladinInfo paragraph = new PaladinInfo();
            paragraph.setMeanName("null");
            paragraph.setMeanTxt(lines.get(i + 1));
            param.plInfo.addSubInfo(paragraph);
        }

        // "civil" is only the fallback; labelParagraphs tests 刑事附带民事 before 刑事, so the title
        // 刑事附带民事判决书 gives criminal_civil rather than criminal.
        new RuleFunction().labelParagraphs(param, Arrays.asList("civil"));

        List<String> labels = new ArrayList<String>();
        for (PaladinInfo paragraph : param.plInfo.getSubInfo()) {
            labels.add(paragraph.getMeanName());
        }
        assertEquals(expected, labels);
        assertEquals("criminal_civil", param.plInfo.getExtractInfo().get("meta_case_type"));
    }
}
