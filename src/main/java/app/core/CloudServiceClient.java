package app.core;

import android.content.Context;

/**
 * Stand-in for the app account's cloud sign-in service, whose host this build does not have: it
 * refuses every login (status 1) and keeps no session. Status 0 would mean signed in.
 */
public final class CloudServiceClient {
    public static final int STATUS_OK = 0;
    public static final int STATUS_REFUSED = 1;

    public static boolean initialized = false;
    private static Context context;

    private CloudServiceClient() {
    }

    public static void init(Context appContext) throws CloudServiceException {
        if (initialized) {
            throw new CloudServiceException(0);
        }
        context = appContext.getApplicationContext();
        initialized = true;
    }

    public static int login(String user, String password) throws CloudServiceException {
        if (!initialized) {
            throw new CloudServiceException();
        }
        return STATUS_REFUSED;
    }

    /** Signing out of the stand-in ends no session, as it never opens one. */
    public static void logout() {
    }
}
