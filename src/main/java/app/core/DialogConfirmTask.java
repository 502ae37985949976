/*
 * Shows a confirmation dialog titled with the given text for one push subscription. OK hands the
 * fragment, the subscription and the value 1 to a click listener, while Cancel only closes the
 * dialog.
 */
package app.core;

import androidx.appcompat.app.AlertDialog;

import de.talnolor.android.R;

public final class DialogConfirmTask implements Runnable {
        public final SubscriptionsFragment fragment;
        public final String title;
        public final PushAbo target;

        public DialogConfirmTask(SubscriptionsFragment fragment, String title, PushAbo pushAbo) {
            this.fragment = fragment;
            this.title = title;
            this.target = pushAbo;
        }

        @Override
        public final void run() {
            int i = SubscriptionsFragment.DEFAULT_INDEX;
            SubscriptionsFragment subscriptionsFragment = this.fragment;
            // requireContext throws if the fragment is not attached, so run must execute while it
            // is.
            AlertDialog.Builder b = new AlertDialog.Builder(subscriptionsFragment.requireContext());
            b.setTitle(this.title).setPositiveButton(R.string.haf_ok, new DialogClickListener2(subscriptionsFragment, this.target, 1));
            b.setNegativeButton(R.string.haf_cancel, null);
            b.show();
        }
    }
