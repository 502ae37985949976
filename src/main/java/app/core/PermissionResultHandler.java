/*
 * Serves three roles chosen by the caller, each casting parent to a different type: a paging list
 * transform, a task that cleans up a location database, and a permission-result callback for push
 * settings. Only the entry point that matches the parent's type can be used, since the others fail
 * their cast. On a permission result, granted notification permission starts an abo push
 * subscription behind a cancellable loading dialog; otherwise a permission hint is shown on the
 * fragment's view.
 */
package app.core;

import androidx.activity.result.ActivityResultCallback;
import androidx.arch.core.util.Function;
import androidx.paging.PositionalDataSource;

import de.talnolor.android.R;
import de.talnolor.utils.PermissionUtils;
import de.talnolor.utils.UiUtils;

import java.util.List;
import java.util.Map;

public final class PermissionResultHandler implements Function, Runner.Task, ActivityResultCallback {
    public final Object parent;

    public PermissionResultHandler(Object parent) {
        this.parent = parent;
    }

    @Override
    public final Object apply(Object obj) {
        return PositionalDataSource.d((Function) parent, (List)obj);
    }

    @Override
    public final Object execute() {
        return ((LocationDatabase) parent).cleanUp();
    }

    @Override
    public final void onActivityResult(Object permissions)
    {
        PushSettingsFragment fragment;
        fragment = (PushSettingsFragment) parent;
        Map perms = (Map) permissions;
        final int i = PushSettingsFragment.stable;
        fragment.getClass();
        if (PermissionUtils.hasNotificationPermission(perms)) {
            // Without a current abo subscription nothing happens, not even a hint.
            final AboSubscription abo = fragment.aboProvider.get();
            if (abo != null) {
                try {
                    final PushSubscriptionManager pushSubscriptionManager = new PushSubscriptionManager(fragment.requireContext(), fragment);
                    final LoadingDialog loadingdialog = new LoadingDialog(fragment.requireContext());
                    // Cancelling the loading dialog goes to a listener built around the same
                    // subscription manager that runs the subscription.
                    loadingdialog.setOnCancelListener(new CancelSubscriptionListener(pushSubscriptionManager));
                    pushSubscriptionManager.subscribeAbo(abo, new PushErrorCallback(fragment, loadingdialog));
                }
                catch (Exception e) {
                    UiUtils.showToast(fragment.requireContext(), R.string.haf_error_push);
                }
            }
        } else {
            AboDescriptionFormatter.showPermissionHint(fragment.getView());
        }
    }
}
