package com.siemens.sdk.flow.utils;

/**
 * Settings of the TRM library. BASE_URL_LOY is the TRM server's address; Trm.init sets it from the
 * app's TRM_SERVER_URL setting unless it is already set.
 */
public class LibConst {
    private static final LibConst INSTANCE = new LibConst();

    public String BASE_URL_LOY;

    public static LibConst getInstance() {
        return INSTANCE;
    }
}
