package com.jaltelio.process.constant;

/**
 * 案件类型, the values stored under meta_case_type.
 */
public class CaseType {
    /**
     * These strings are stored as values, so changing one changes the output.
     */
    public static final String CRIMINAL_CASE = "criminal";
    public static final String CRIMINAL_CIVIL_CASE = "criminal_civil";
    public static final String CIVIL_CASE = "civil";
}
