/*
 * Integer codes for the kind of entity a name denotes: single or multiple persons and
 * organizations, names with used names, pinyin or ID numbers. The code 99 marks an illegal name.
 */
package com.jaltelio.process.personage;

/**
 * 实体名称类型常量
 */
public class NameTypeConstants {
    public static final int PERSON = 1;
    public static final int ORG = 2;
    public static final int MULPERSON = 3;
    public static final int MULORG = 4;
    public static final int PERSON_WITH_CLOSE_CH = 5;
    public static final int PERSON_WITH_USEDNAME = 6;
    public static final int ORG_WITH_USEDNAME = 7;
    public static final int PERSON_WITH_PINYIN = 8;
    public static final int PERSON_WITH_ID_NO = 9;
    public static final int ILLEGALNAME = 99;

}
