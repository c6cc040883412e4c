/*
 * Integer result codes for the Paladin API: 0 for success and negative values for plain failure or
 * exception. The 8000x codes cover file, resource, memory, parameter, session and value errors,
 * and the 1000x codes cover missing extraction output and protocol generation errors.
 */
package com.jaltelio.api;

public class PaladinErrors {

    public final static int PALADIN_ERROR_SUCCESS = 0;
    public final static int PALADIN_ERROR_FAIL = -1;
    public final static int PALADIN_ERROR_EXCEPTION = -2;

    public final static int PALADIN_ERR_GENERAL = 80000;
    public final static int PALADIN_ERR_FILE_NOT_FOUND = 80001;
    public final static int PALADIN_ERR_OPEN_FILE_FAILD = 80002;
    public final static int PALADIN_ERR_INVALID_RES = 80003;
    public final static int PALADIN_ERR_RES_NOT_FOUND = 80004;
    public final static int PALADIN_ERR_RES_LOAD = 80005;
    public final static int PALADIN_ERR_OUT_OF_MEMORY= 80006;
    public final static int PALADIN_ERR_INVALID_PARAM = 80007;
    public final static int PALADIN_ERR_INVALID_SESSION = 80008;
    public final static int PALADIN_ERR_INVALID_VALUE = 80009;

    public final static int PALADIN_ERR_NO_EXTRACT_INFO = 10000;
    public final static int PALADIN_ERR_PROTOCOL_GENERATE_ERROR = 10001;

}
