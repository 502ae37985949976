/*
 * Records a settings press under the key tutorial, then shows a TutorialDialog built from the
 * settings fragment's context.
 */
package app.core;

import androidx.fragment.app.Fragment;

public final class TutorialRunnable implements Runnable {
    public final SettingsFragment fragment;

    public TutorialRunnable(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void run() {
        int defaultValue = SettingsFragment.DEFAULT_VALUE;
        Fragment fragment = this.fragment;
        SettingsFragment.trackSettingsPress("tutorial");
        new TutorialDialog(fragment.getContext()).show();
    }
}
