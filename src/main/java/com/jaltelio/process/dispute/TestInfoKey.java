/*
 * Groups string keys for case facts as public constants; every value begins with "info_", and the
 * class has no state or methods.
 */
package com.jaltelio.process.dispute;

/**
 * All seventeen values differ, so exact string matching tells them apart, but
 * INFO_MARRIAGE_PERIOD's value is a leading part of INFO_QUESTION3's, so a prefix match on the
 * former would also hit the latter.
 */
public class TestInfoKey {

    /**
     * Each field is a constant variable, so the compiler copies its value into every class that
     * reads it; after editing a value, recompile those classes or they keep the old key.
     */
    public static final String INFO_GUARANT_ONEPART_COMPANY = "info_\u592b\u59bb\u4e00\u65b9\u4e3a\u4efb\u804c\u516c\u53f8\u65e0\u507f\u63d0\u4f9b\u501f\u6b3e\u62c5\u4fdd";
    public static final String INFO_FAKE_DEBT_ONE_PART = "info_\u4e00\u65b9\u865a\u6784\u503a\u52a1";
    public static final String INFO_FAKE_DEBT_ONE_PART_WITH_RELATIVE = "info_\u592b\u59bb\u4e00\u65b9\u4e0e\u5176\u4eb2\u5bc6\u4eb2\u5c5e\u865a\u6784\u503a\u52a1";
    /**
     * Unicode escapes become characters before compilation, so changing a single escape yields a
     * different key string.
     */
    public static final String INFO_GUARANT_ONEPART_ASSUME = "info_\u4e00\u65b9\u5192\u7528\u53e6\u4e00\u65b9\u540d\u4e49\u5171\u540c\u51fa\u5177\u501f\u6761";

    /**民间借贷纠纷案件故实信息*/
    /**婚姻关系存续期间债务1*/
    public static final String INFO_MARRIAGE_PERIOD = "info_\u592b\u59bb\u5173\u7cfb\u5b58\u7eed\u671f\u95f4";
    /**债权人为夫妻一方亲属3*/
    public static final String INFO_RELATIVE_RELATED = "info_\u503a\u6743\u4eba\u4e0e\u503a\u52a1\u4eba\u5177\u6709\u4eb2\u5c5e\u5173\u7cfb";
    /**债权人为夫妻一方直系亲属4*/
    public static final String INFO_RELATIVE_DIRECT = "info_\u503a\u6743\u4eba\u4e0e\u503a\u52a1\u4eba\u662f\u76f4\u7cfb\u4eb2\u5c5e\u5173\u7cfb";
    /**婚外情5*/
    public static final String INFO_AFFAIR = "info_\u503a\u6743\u4eba\u4e0e\u503a\u52a1\u4eba\u662f\u4e0d\u6b63\u5f53\u5173\u7cfb";
    /**属婚后情况6*/
    public static final String INFO_COUPLE = "info_\u88ab\u544a\u4e4b\u95f4\u662f\u592b\u59bb\u5173\u7cfb";


    /**第一个故实信息key*/
    public static final String INFO_QUESTION1 = "info_\u76f4\u7cfb\u4eb2\u5c5e\u95f4\u4ec5\u6709\u6b3e\u9879\u4ea4\u4ed8";
    /**第二个故实信息key*/
    public static final String INFO_QUESTION2 = "info_\u56e0\u4e0d\u6b63\u5f53\u5173\u7cfb\u5f15\u53d1\u7684\u503a\u52a1\u7ea0\u7eb7";
    /**第三个故实信息key*/
    public static final String INFO_QUESTION3 = "info_\u592b\u59bb\u5173\u7cfb\u5b58\u7eed\u671f\u95f4\u6240\u6b20\u503a\u52a1\uff0c\u6b20\u6761\u79bb\u5a5a\u540e\u4e2a\u4eba\u4e66\u5199";

    /**婚姻关系存续期间债务1*/
    public static final String INFO_DEBT_MARRIAGE_PERIOD = "info_\u501f\u6b3e\u65f6\u95f4\u662f\u592b\u59bb\u5173\u7cfb\u5b58\u7eed\u671f\u95f4";
    /**婚外情4*/
    public static final String INFO_DEBT_FOR_AFFAIR = "info_\u501f\u6b3e\u7528\u4e8e\u7ef4\u7cfb\u4e0d\u6b63\u5f53\u5173\u7cfb";
    /**出具欠条是离婚后6*/
    public static final String INFO_IOU_AFTER_DIVORCE = "info_\u51fa\u5177\u501f\u6761\u65f6\u95f4\u662f\u79bb\u5a5a\u540e";
    public static final String INFO_ONE_PART_BORROWER = "info_\u501f\u6b3e\u4eba\u662f\u592b\u59bb\u4e00\u65b9";
    /**
     * String.equals compares character for character, so a key matches only if the text is the
     * same exactly.
     */
    public static final String INFO_DEBT_DELIVER_WITHOUT_RECORD = "info_\u6b3e\u9879\u5b9e\u9645\u652f\u4ed8";
}
