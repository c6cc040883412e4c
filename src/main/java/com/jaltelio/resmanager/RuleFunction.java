package com.jaltelio.resmanager;

import com.jaltelio.api.PaladinInfo;
import com.jaltelio.process.classifier.ParaClassifier;
import com.jaltelio.process.constant.CaseType;
import com.jaltelio.process.constant.ParaLabel;
import com.jaltelio.process.extractor.CrimeAmountExtractor;
import com.jaltelio.process.extractor.common.FirstCrimDateExtractor;
import com.jaltelio.process.extractor.common.PeopleExtractor;
import com.jaltelio.process.output.InfoPointKey;
import com.jaltelio.process.personage.People;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The functions that rule files name. PaladinRuleCtrl calls each with the rule's parameters as
 * strings; one that returns false fails its condition.
 */
public class RuleFunction {

    /**
     * 段落标注: labels every paragraph in order, then writes meta_case_type as the case-type
     * paragraph names it (刑事附带民事…, 刑事…, 民事…).
     *
     * @param params the case type of a document whose title names none
     */
    public void labelParagraphs(RuleParam ruleParam, List params) {
        PaladinInfo plInfo = ruleParam.plInfo;
        for (int i = 0; i < plInfo.getSubInfo().size(); i++) {
            // Every paragraph must be labelled first, because the case-type lookup below reads
            // those labels.
            ParaClassifier.makeParaLabeled(plInfo, i);
        }
        // This is the fallback, used when no case-type paragraph exists or the first one names
        // none of the three types.
        String caseType = (String) params.get(0);
        for (String title : ParaClassifier.getParagraphsByLabel(plInfo, ParaLabel.CASE_TYPE)) {
            // 刑事附带民事 contains both 刑事 and 民事, so it must be tested first or it would be taken as a
            // plain criminal or civil case.
            if (title.contains("刑事附带民事")) {
                caseType = CaseType.CRIMINAL_CIVIL_CASE;
            } else if (title.contains("刑事")) {
                caseType = CaseType.CRIMINAL_CASE;
            } else if (title.contains("民事")) {
                caseType = CaseType.CIVIL_CASE;
            }
            // Only the first case-type paragraph decides; any later ones are ignored.
            break;
        }
        plInfo.getExtractInfo().put(InfoPointKey.meta_case_type[InfoPointKey.mode], caseType);
    }

    /**
     * 人物抽取: parties, agents, court personnel and law firms.
     *
     * @param params the litigant role file
     */
    public void extractPeople(RuleParam ruleParam, List params) {
        new PeopleExtractor((String) params.get(0)).extract(ruleParam.plInfo);
    }

    /**
     * @param params the least number of defendants
     * @return whether people extraction found that many defendants
     */
    public boolean hasDefendants(RuleParam ruleParam, List params) {
        List<?> names = (List<?>) ruleParam.plInfo.getExtractInfo().get(InfoPointKey.meta_defendant_names[InfoPointKey.mode]);
        // A missing defendant list fails the condition. A non-numeric count makes parseInt throw
        // NumberFormatException, which the caller sees as an error rather than a failed condition.
        return names != null && names.size() >= Integer.parseInt((String) params.get(0));
    }

    /**
     * 犯罪金额: each defendant's amount, kept on that defendant's attributes; with one defendant
     * every amount counts for that defendant.
     *
     * @param params the name of the ParaClassifier label group whose paragraphs are read
     */
    public void extractCrimeAmount(RuleParam ruleParam, List params) throws ReflectiveOperationException {
        Map<String, Object> info = ruleParam.plInfo.getExtractInfo();
        List<String> names = (List<String>) info.get(InfoPointKey.meta_defendant_names[InfoPointKey.mode]);
        Map<String, People> name2people = (Map<String, People>) info.get(InfoPointKey.meta_people_name2obj[InfoPointKey.mode]);
        List<String> paragraphs = paragraphs(ruleParam.plInfo, (String) params.get(0));
        CrimeAmountExtractor extractor = new CrimeAmountExtractor();
        for (String name : names) {
            // With exactly one defendant the extractor may credit amounts that do not name them.
            Double amount = extractor.parseAmount(names.size() == 1, paragraphs, name).get(name);
            // A defendant with no amount gets no info_crime_amount key at all, rather than a null
            // or a zero.
            if (amount != null) {
                name2people.get(name).getPeopleAttrMap().put(InfoPointKey.info_crime_amount[InfoPointKey.mode], amount);
            }
        }
    }

    /**
     * 首次犯罪日期, kept on each person's attributes.
     *
     * @param params the name of the ParaClassifier label group whose paragraphs are read
     */
    public void extractFirstCrimeDate(RuleParam ruleParam, List params) throws ReflectiveOperationException {
        FirstCrimDateExtractor.extract(ruleParam.plInfo, paragraphs(ruleParam.plInfo, (String) params.get(0)),
                InfoPointKey.meta_people_name2obj[InfoPointKey.mode], InfoPointKey.info_first_crime_date[InfoPointKey.mode]);
    }

    /**
     * @param group the name of a public label group of ParaClassifier, e.g. FactsAndCourtOpinion
     */
    private static List<String> paragraphs(PaladinInfo plInfo, String group) throws ReflectiveOperationException {
        // The group must be a public static field holding a Collection of labels. A wrong name
        // throws NoSuchFieldException, and a non-static field makes get(null) throw.
        Collection<String> labels = (Collection<String>) ParaClassifier.class.getField(group).get(null);
        // The labels are copied into an ArrayList before being passed on.
        return ParaClassifier.getParagraphsByLabel(plInfo, new ArrayList<String>(labels));
    }
}
