/*
 * The roles a named person or organisation can hold in a document.
 */
package com.jaltelio.process.personage;

/**
 * 人物类型
 */
public enum PeopleType {
    DEFENDANT, PLAINTIFF, THIRD_PERSON, ATTORNEY, ENTRUSTED, REPRESENTATIVE, ASSIGNED,
    CHIEF_JUDGE, JUDGE, JUDGE_ASSESSOR, CLERK, PROCURATORATE
}
