/*
 * Output keys are held as two-element String arrays, with the English key at index 0 and the
 * Chinese name at index 1. The meta_ keys cover case-wide facts and the info_ keys cover one
 * person's attributes. A single static switch picks the element that gets written.
 */
package com.jaltelio.process.output;

/**
 * Keys of the extracted information: each holds its English key and its Chinese name, and
 * {@link #mode} picks which of the two is written (0: English, 1: Chinese).
 */
public class InfoPointKey {

    /**
     * Used as the index into every two-element array, so only 0 and 1 are valid. Being static, it
     * applies to every caller at once.
     */
    public static int mode = 0;

    public static final String[] meta_case_type = {"meta_case_type", "案件类型"};
    public static final String[] meta_defendant_names = {"meta_defendant_names", "被告"};
    public static final String[] meta_plaintiff_names = {"meta_plaintiff_names", "原告"};
    public static final String[] meta_people_attr = {"meta_people_attr", "人物属性"};
    public static final String[] meta_people_relation = {"meta_people_relation", "人物关系"};
    public static final String[] meta_people_name2obj = {"meta_people_name2obj", "人名对应人物"};
    public static final String[] meta_chief_judge = {"meta_chief_judge", "主审法官"};
    public static final String[] meta_judges = {"meta_judges", "法官"};
    public static final String[] meta_clerk = {"meta_clerk", "书记员"};
    public static final String[] meta_law_name = {"meta_law_name", "法律名"};
    public static final String[] meta_law_firm = {"meta_law_firm", "律师事务所"};

    // 人物属性
    public static final String[] info_company = {"info_company", "工作单位"};
    public static final String[] info_occupation = {"info_occupation", "职业"};
    public static final String[] info_litigant_position = {"info_litigant_position", "诉讼地位"};
    public static final String[] info_all_litigant_positions = {"info_all_litigant_positions", "全部诉讼地位"};
    public static final String[] info_crime_amount = {"info_crime_amount", "犯罪金额"};
    public static final String[] info_first_crime_date = {"info_first_crime_date", "首次犯罪日期"};
}
