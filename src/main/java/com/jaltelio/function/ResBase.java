/*
 * Loads a resource by recording its path and letting checkHead choose a text or binary reader.
 * checkHead always picks text, and every reader here returns 0, so load returns 0.
 */
package com.jaltelio.function;

import org.apache.log4j.Logger;

public class ResBase {
    private boolean isTxt_;
    //-----资源的存放路径
    private String fPath_;
    private ResHeaderStruct head_;
    private static Logger logger = Logger.getLogger(ResBase.class);

    public int load(String fPath)
    {
        fPath_ = fPath;
        return checkHead(fPath);
    }

    public int unLoad() {
        return 0;
    }

    public int readTxt(String filepath) {
        return 0;
    }

    public int readBin(String filepath) {
        return 0;
    }

    public int checkHead(String fpath) {
        isTxt_ = true;
        // The false branch is unreachable because isTxt_ was set to true just above.
        return isTxt_ ? readTxt(fpath) : readBin(fpath);
    }
}
