/*
 * Each paragraph label is fixed as a constant of this class, and each wraps one name string.
 * Equality and hashing use that name alone, so a label compares and hashes just like its plain
 * name. No other instances can be made.
 */
package com.jaltelio.process.constant;

/**
 * 段落标签. Each label holds its name, the lower-case form of the constant's name, which is what
 * PaladinInfo stores as a paragraph's mean name; a label equals another label or a String of the
 * same name.
 */
public class ParaLabel {

    // 文书描述
    public static final ParaLabel COURT = new ParaLabel("court");
    public static final ParaLabel CASE_TYPE = new ParaLabel("case_type");
    /**
     * The name strings are what toString returns and equals compares, so changing one changes
     * which stored names the label matches.
     */
    public static final ParaLabel CASE_ID = new ParaLabel("case_id");
    // 当事人
    public static final ParaLabel REPRESENTATIVE = new ParaLabel("representative");
    /**
     * Each of these seven names is the lower-case name of a PeopleType constant; for example,
     * THIRD_PERSON gives third_person.
     */
    public static final ParaLabel ASSIGNED = new ParaLabel("assigned");
    public static final ParaLabel ATTORNEY = new ParaLabel("attorney");
    public static final ParaLabel ENTRUSTED = new ParaLabel("entrusted");
    public static final ParaLabel DEFENDANT = new ParaLabel("defendant");
    public static final ParaLabel PLAINTIFF = new ParaLabel("plaintiff");
    public static final ParaLabel THIRD_PERSON = new ParaLabel("third_person");
    // 案情摘要
    public static final ParaLabel CASE_SUMMARY = new ParaLabel("case_summary");
    // 诉讼请求
    public static final ParaLabel PLAINTIFF_ARGS_FISRT = new ParaLabel("plaintiff_args_fisrt");
    /**
     * Comparison is on the whole name, not a prefix, so plaintiff_args_second never equals
     * plaintiff_args.
     */
    public static final ParaLabel PLAINTIFF_ARGS_SECOND = new ParaLabel("plaintiff_args_second");
    public static final ParaLabel PLAINTIFF_ARGS_REVIEW = new ParaLabel("plaintiff_args_review");
    public static final ParaLabel PLAINTIFF_ARGS_ORIGINAL = new ParaLabel("plaintiff_args_original");
    public static final ParaLabel PLAINTIFF_ARGS = new ParaLabel("plaintiff_args");
    // 答辩
    public static final ParaLabel DEFENDANT_ARGS_FIRST = new ParaLabel("defendant_args_first");
    public static final ParaLabel DEFENDANT_ARGS_SECOND = new ParaLabel("defendant_args_second");
    public static final ParaLabel DEFENDANT_ARGS_REVIEW = new ParaLabel("defendant_args_review");
    public static final ParaLabel DEFENDANT_ARGS_ORIGINAL = new ParaLabel("defendant_args_original");
    public static final ParaLabel DEFENDANT_ARGS = new ParaLabel("defendant_args");
    // 查明事实
    public static final ParaLabel FACTS_FOUND_REVIEW = new ParaLabel("facts_found_review");
    public static final ParaLabel FACTS_FOUND_SECONDARY = new ParaLabel("facts_found_secondary");
    public static final ParaLabel FACTS_FOUND_PRIMARY = new ParaLabel("facts_found_primary");
    public static final ParaLabel FACTS_FOUND_BASE = new ParaLabel("facts_found_base");
    public static final ParaLabel FACTS_FOUND = new ParaLabel("facts_found");
    public static final ParaLabel FACTS_FOUND_CMPL = new ParaLabel("facts_found_cmpl");
    public static final ParaLabel FACTS_ABOVE = new ParaLabel("facts_above");
    // 各级法院意见, 公诉与辩护意见
    public static final ParaLabel COURT_BASE_OPINION = new ParaLabel("court_base_opinion");
    public static final ParaLabel COURT_PRIMARY_OPINION = new ParaLabel("court_primary_opinion");
    public static final ParaLabel COURT_SECONDARY_OPINION = new ParaLabel("court_secondary_opinion");
    public static final ParaLabel COURT_REVIEW_OPINION = new ParaLabel("court_review_opinion");
    public static final ParaLabel OFFICE_OPINIOPN = new ParaLabel("office_opiniopn");
    public static final ParaLabel PLEADER_OPINION = new ParaLabel("pleader_opinion");
    // 法院认为
    public static final ParaLabel COURT_OPINION = new ParaLabel("court_opinion");
    // 裁判主文
    public static final ParaLabel JUDGEMENT_CONTENT = new ParaLabel("judgement_content");
    // 审判人员
    public static final ParaLabel CHIEF_JUDGE = new ParaLabel("chief_judge");
    public static final ParaLabel JUDGES = new ParaLabel("judges");
    public static final ParaLabel JUDGE_ASSESSOR = new ParaLabel("judge_assessor");
    public static final ParaLabel CHIEF_EXECUTIVE = new ParaLabel("chief_executive");
    public static final ParaLabel EXECUTOR = new ParaLabel("executor");
    // 裁判日期
    public static final ParaLabel RECORD_DATE = new ParaLabel("record_date");
    // 书记员
    public static final ParaLabel CLERK = new ParaLabel("clerk");
    // 法律条文
    public static final ParaLabel LEGAL_PROVISION = new ParaLabel("legal_provision");
    // 嫌疑人基本信息
    public static final ParaLabel SUSPECT_BASE_INFO = new ParaLabel("suspect_base_info");

    /**
     * Never null: every instance comes from a constant with a literal name, so equals and hashCode
     * need no null check.
     */
    private final String name;

    /**
     * Private, so the constants above are the only instances; other code can only reuse them or
     * compare them with Strings.
     */
    private ParaLabel(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Returns the bare name, so concatenation or logging writes, for example, court_opinion
        // rather than an object reference.
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        // Every constant has a distinct name, so equality between two labels holds only for the
        // same constant.
        if (obj instanceof ParaLabel) {
            return name.equals(((ParaLabel) obj).name);
        }
        // Any other object is compared with String.equals on the name: passing "clerk" gives true
        // for CLERK, while null or a non-String gives false.
        return name.equals(obj);
    }

    @Override
    public int hashCode() {
        // Matches the hash of the bare name string, which keeps it consistent with equals for both
        // labels and names.
        return name.hashCode();
    }
}
