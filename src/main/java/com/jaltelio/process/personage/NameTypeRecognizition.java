package com.jaltelio.process.personage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 名称类型识别: cleans a party's name as the document writes it and tells what kind of name it is.
 */
public class NameTypeRecognizition {

    private static final Pattern SPACES = Pattern.compile("[\\s\u3000]+");
    /**
     * Strips punctuation only at the ends; punctuation inside the name stays.
     */
    private static final Pattern STRAY = Pattern.compile("^[,，.。:：;；、\"“”'‘’]+|[,，.。:：;；、\"“”'‘’]+$");
    // a bracketed note that closes the name, e.g. 张三(曾用名张山)
    private static final Pattern BRACKET_NOTE = Pattern.compile("[\\(（]([^\\(（\\)）]*)[\\)）]$");
    private static final Pattern USED_NAME = Pattern.compile("曾用名|别名|原名|又名|绰号|化名");
    /**
     * A note opening with 原, e.g. (原名张山), also marks a former name.
     */
    private static final Pattern USED_NAME_NOTE = Pattern.compile("^原|" + USED_NAME.pattern());
    /**
     * 身份证, or 15 digits, or 18 digits whose last may be X.
     */
    private static final Pattern ID_NO = Pattern.compile("身份证|\\d{15}(\\d{2}[\\dXx])?");
    private static final Pattern PINYIN = Pattern.compile("[A-Za-z]{2,}");
    /**
     * Only an ID number right after a Chinese character is cut: 张三110101199001011234 becomes 张三.
     */
    private static final Pattern ID_NO_TAIL = Pattern.compile("(?<=[\u4e00-\u9fa5])\\d{15}(\\d{2}[\\dXx])?$");
    /**
     * Cut only when the whole rest is 2 to 6 Chinese characters or ·, so 张三Zhangsan becomes 张三.
     */
    private static final Pattern PINYIN_TAIL = Pattern.compile("(?<=^[\u4e00-\u9fa5·]{2,6})[A-Za-z]{2,}$");
    /**
     * A keyword anywhere, or at least four characters ending in one of the suffixes: 张家村 stays a
     * person.
     */
    private static final Pattern ORG = Pattern.compile(
            "公司|银行|委员会|中心|学校|大学|集团|政府|合作社|事务所|^.{3,}[院局厂店社所处站部会村队馆场行]$");
    private static final String NAME_SEPARATORS = "[、和及]";

    /**
     * Removes spaces, stray punctuation at either end and bracketed notes that close the name, then
     * gives the name a NameTypeConstants code: several persons or organisations (joined by 、 和 及),
     * a person or organisation with a former name, an organisation, a person with pinyin, a person
     * with an ID number, a person, or ILLEGALNAME when nothing is left.
     */
    public static NameContainer getNameContainer(String receive) {
        // Null is treated as empty and ends as ILLEGALNAME.
        String name = clean(receive == null ? "" : SPACES.matcher(receive).replaceAll(""));
        boolean usedName = false;
        boolean idNo = false;
        boolean pinyin = false;
        Matcher matcher = BRACKET_NOTE.matcher(name);
        // Peels notes off the end one by one: 张三(曾用名张山)(身份证…) sets both flags.
        while (matcher.find()) {
            String note = matcher.group(1);
            usedName |= USED_NAME_NOTE.matcher(note).find();
            idNo |= ID_NO.matcher(note).find();
            pinyin |= PINYIN.matcher(note).find();
            // Cleaned after each cut, so punctuation before a bracket can't hide the next note.
            name = clean(name.substring(0, matcher.start()));
            matcher = BRACKET_NOTE.matcher(name);
        }
        matcher = USED_NAME.matcher(name);
        // A name that opens with 曾用名 is kept whole, since cutting would leave nothing.
        if (matcher.find() && matcher.start() > 0) {
            usedName = true;
            name = clean(name.substring(0, matcher.start()));
        }
        matcher = ID_NO_TAIL.matcher(name);
        if (matcher.find()) {
            idNo = true;
            name = name.substring(0, matcher.start());
        }
        matcher = PINYIN_TAIL.matcher(name);
        if (matcher.find()) {
            pinyin = true;
            name = name.substring(0, matcher.start());
        }
        return new NameContainer(name, nameType(name, usedName, idNo, pinyin));
    }

    private static String clean(String name) {
        return STRAY.matcher(name).replaceAll("");
    }

    private static int nameType(String name, boolean usedName, boolean idNo, boolean pinyin) {
        if (name.isEmpty()) {
            return NameTypeConstants.ILLEGALNAME;
        }
        // 张三、李四 gives MULPERSON and 甲公司和乙公司 gives MULORG. 王和平 splits into 王 and 平, fails the
        // two-character rule and falls through to the single-name checks.
        String[] parts = name.split(NAME_SEPARATORS);
        if (parts.length >= 2) {
            boolean allNames = true;
            boolean allOrgs = true;
            for (String part : parts) {
                allNames &= part.length() >= 2;
                allOrgs &= isOrg(part);
            }
            if (allNames) {
                return allOrgs ? NameTypeConstants.MULORG : NameTypeConstants.MULPERSON;
            }
        }
        boolean org = isOrg(name);
        // Precedence: former name, then organisation, then pinyin, then ID number.
        if (usedName) {
            return org ? NameTypeConstants.ORG_WITH_USEDNAME : NameTypeConstants.PERSON_WITH_USEDNAME;
        }
        if (org) {
            return NameTypeConstants.ORG;
        }
        if (pinyin) {
            return NameTypeConstants.PERSON_WITH_PINYIN;
        }
        if (idNo) {
            return NameTypeConstants.PERSON_WITH_ID_NO;
        }
        return NameTypeConstants.PERSON;
    }

    private static boolean isOrg(String name) {
        return ORG.matcher(name).find();
    }
}
