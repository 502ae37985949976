package de.talnolor.android;

public final class BuildConfig {
    public static final String APPLICATION_ID = "de.talnolor.android.vbn";
    public static final String BUILD_DEVELOP_INFO = "";
    public static final String BUILD_FLAVOR_NAME = "vbn-prod";
    public static final String BUILD_GIT_COMMIT = "ebb0af9de25692368cc718ed4738701d855186e9";
    public static final String BUILD_JOB_VARIANT = "";
    public static final String BUILD_TYPE = "release";
    public static final String BUILD_VERSION_LABEL = "FahrPlaner";
    public static final String BUILD_VERSION_LABEL_FULL = "FahrPlaner vbn-prod";
    public static final String BUILD_YEAR = "2024";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "vbnProd";
    public static final String FLAVOR_customer = "vbn";
    public static final String FLAVOR_server = "prod";
    public static final String TALNOLOR_VERSION_NAME = "7.0.1 (98)";
    public static final String HCI_VERSION = "1.66";
    public static final int UI_TEST_ITERATIONS = 1;
    public static final int VERSION_CODE = 1000980;
    public static final String VERSION_NAME = "7.0.1 (98)";
    public static final int TALNOLOR_VERSION_CODE = 1000980;
}
