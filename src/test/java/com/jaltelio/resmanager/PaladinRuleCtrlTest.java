package com.jaltelio.resmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.jaltelio.api.PaladinInfo;
import com.jaltelio.function.ResRule;
import com.jaltelio.process.personage.People;

import java.util.Map;

import org.junit.Test;

public class PaladinRuleCtrlTest {

    private static RuleParam document(String... lines) {
        RuleParam param = new RuleParam();
        for (String line : lines) {
            PaladinInfo paragraph = new PaladinInfo();
            // Paragraphs start unlabelled so the rules' labelling step assigns every label.
            paragraph.setMeanName("null");
            paragraph.setMeanTxt(line);
            param.plInfo.addSubInfo(paragraph);
        }
        return param;
    }

    /**
     * Runs the rule-test file of the token on a document with one defendant, 张三, checks whether
     * the rules ran through; gives his attributes.
     */
    private static Map<String, Object> runOnOneDefendant(String token, boolean processed) {
        ResManager resManager = new ResManager();
        // init returns 0 on success; "rule-test" selects the rule-test resource set.
        assertEquals(0, resManager.init(0, "rule-test"));
        RuleParam param = document(
                "某某市某某区人民法院",
                "刑事判决书",
                "被告人张三,男,汉族。",
                "某某市某某区人民检察院以起诉书指控被告人张三犯盗窃罪,于2017年2月10日向本院提起公诉。",
                "经审理查明,2016年5月3日,被告人张三盗窃手机一部,价值3000元。");

        // The token picks the rule file; process returns whether the rules ran through without
        // error.
        assertEquals(processed, new PaladinRuleCtrl().process(resManager, token, "test", param));

        // meta_people_name2obj is filled by the people extraction that the rule files run.
        return ((Map<String, People>) param.plInfo.getExtractInfo().get("meta_people_name2obj"))
                .get("张三").getPeopleAttrMap();
    }

    @Test
    public void ruleFileConditionSubRuleAndBreakAreFollowed() {
        Map<String, Object> attrs = runOnOneDefendant("core_process", true);
        // the amount step before the break ran; the date step under the two-defendant condition and
        // the one after the break did not
        assertEquals(3000.0, attrs.get("info_crime_amount"));
        assertFalse(attrs.containsKey("info_first_crime_date"));
    }

    @Test
    public void negatedConditionHoldsWhenItsFunctionReturnsFalse() {
        // The two-defendant check fails on one defendant, so its negation lets the date step run.
        assertEquals("2016-05-03", runOnOneDefendant("negated_process", true).get("info_first_crime_date"));
    }

    @Test
    public void conditionWhoseFunctionThrowsIsAnErrorNotAPass() {
        // hasDefendants('one') throws on the count it can't read
        assertFalse(runOnOneDefendant("throwing_check", false).containsKey("info_first_crime_date"));
    }

    @Test
    public void unquotedFunctionParameterIsRejected() {
        // load returns non-zero on any error, including an unquoted parameter.
        assertNotEquals(0, new ResRule().load("rule-bad-param.xml"));
    }

    @Test
    public void missingRuleFileAndFailedIncludeAreLoadErrors() {
        assertNotEquals(0, new ResRule().load("rule-missing.xml"));
        // the included file declares a parameter type that doesn't exist
        assertNotEquals(0, new ResRule().load("rule-include-bad.xml"));
    }

    @Test
    public void functionWithoutParametersLoads() {
        assertEquals(0, new ResRule().load("rule-no-param.xml"));
    }

    @Test
    public void ruleFileLoadsAgainAfterUnload() {
        ResRule rule = new ResRule();
        assertEquals(0, rule.load("rule-test/test_core_process.xml"));
        // unload must clear what was loaded, or the second load would not return 0.
        rule.unload();
        assertEquals(0, rule.load("rule-test/test_core_process.xml"));
    }
}
