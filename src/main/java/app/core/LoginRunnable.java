/*
 * Logs in to the cloud service with stored credentials. It initializes the client if that has not
 * happened yet, logs in, dismisses any loading dialog, and posts a success or failure snackbar to
 * the UI thread.
 */
package app.core;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import de.talnolor.android.R;
import de.talnolor.utils.AppUtils;

public final class LoginRunnable implements Runnable {
    public final LoginFragment2 fragment;
    public final String username;
    public final String password;

    public LoginRunnable(LoginFragment2 fragment, String username, String password) {
        this.fragment = fragment;
        this.username = username;
        this.password = password;
    }

    @Override
    public final void run() {
        String user = this.username;
        String pass = this.password;
        LoginFragment2 loginFragment = this.fragment;
        Context context = loginFragment.requireContext();

        // Starts as -1, so a CloudServiceException thrown by init or login leaves a non-zero
        // status and the failure message is shown.
        int status = -1;
        try {
            if (!CloudServiceClient.initialized) {
                CloudServiceClient.init(context);
            }
            status = CloudServiceClient.login(user, pass);
        } catch (CloudServiceException exception) {}

        AppCompatDialog appCompatDialog = loginFragment.loadingDialog;
        if (appCompatDialog != null) {
            appCompatDialog.dismiss();
        }

        // Only status 0 counts as success. Any other value, including the -1 default, shows the
        // failure message.
        if (status == 0) {
            int message = R.string.haf_message_login_successful;
            AppUtils.runOnUiThread(new SnackbarRunnable(loginFragment, message));
        } else {
            int message = R.string.haf_message_login_failed;
            AppUtils.runOnUiThread(new SnackbarRunnable(loginFragment, message));
        }
    }
}
