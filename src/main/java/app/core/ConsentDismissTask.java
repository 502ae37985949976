/*
 * Grants consent through the cloud service manager, initializing it first with the fragment's
 * context if needed, and then dismisses the dialog fragment.
 */
package app.core;

public final class ConsentDismissTask implements Runnable {
    public final ConsentDialogFragment afsConsentFragment;

    public ConsentDismissTask(ConsentDialogFragment afsConsentFragment) {
        this.afsConsentFragment = afsConsentFragment;
    }

    @Override
    public final void run()
    {
        final ConsentDialogFragment fragment;
        fragment = afsConsentFragment;
        try {
            if (!CloudServiceManager.initialized) {
                CloudServiceManager.init(fragment.getContext());
            }

            CloudServiceManager.setConsent(true);
        }
        catch (CloudServiceException unused) {}

        fragment.dismiss();
    }
}
