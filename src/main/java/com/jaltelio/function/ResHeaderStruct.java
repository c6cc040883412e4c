/*
 * Holds a resource header's text fields as char arrays, together with a size and an offset. The
 * constructor gives each field a 32-char array, and each setter replaces it with the string's own
 * chars, so a set field can be any length.
 */
package com.jaltelio.function;

public class ResHeaderStruct {

    public static final String PALADIN_RES_FLAG = "futuredata_paladin_res";
    private static final int MAX_LEN = 32;
    private char[] mFlag = new char[MAX_LEN];
    private char[] mType = new char[MAX_LEN];
    private char[] mName = new char[MAX_LEN];
    private char[] mVersion = new char[MAX_LEN];
    private char[] mUserId = new char[MAX_LEN];
    private int mSize;
    private int mOffset;

    public ResHeaderStruct() {
        mSize = 0;
        mOffset = 0;
        mFlag[0] = 0;
        mType[0] = 0;
        mName[0] = 0;
        mVersion[0] = 0;
        mUserId[0] = 0;
    }

    public void setFlag(String flag) {
        mFlag = flag.toCharArray();
    }

    public void setType(String type) {
        mType = type.toCharArray();
    }

    public void setName(String name) {
        mName = name.toCharArray();
    }

    public void setVersion(String version) {
        mVersion = version.toCharArray();
    }

    public void setUserId(String userId) {
        mUserId = userId.toCharArray();
    }

    public String getFlag() {
        return String.valueOf(mFlag);
    }

    public String getType() {
        return String.valueOf(mType);
    }

    public String getName() {
        return String.valueOf(mName);
    }

    public String getVersion() {
        return String.valueOf(mVersion);
    }

    public String getUserid() {
        return String.valueOf(mUserId);
    }
}
