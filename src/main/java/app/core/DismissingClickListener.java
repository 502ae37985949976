/*
 * Click listener for a notice row that first runs an optional extra listener. It then removes the
 * notice from the owning adapter's list and asks the adapter to redraw.
 */
package app.core;

import android.view.View;

import app.core.LocationSearchAdapter.NoticeViewHolder;

public final class DismissingClickListener implements View.OnClickListener {
    public final NoticeViewHolder dialog;
    public final View.OnClickListener delegate;
    public final NoticeData onDismiss;

    public DismissingClickListener(NoticeViewHolder dialog, View.OnClickListener delegate, NoticeData onDismiss) {
        this.dialog = dialog;
        this.delegate = delegate;
        this.onDismiss = onDismiss;
    }

    @Override
    public final void onClick(View v) {
        // The delegate runs while the notice is still in the adapter's list.
        if (delegate != null) delegate.onClick(v);
        LocationSearchAdapter owner = dialog.outer;
        owner.noticeItems.remove(onDismiss);
        owner.updateNoticeFlags();
        owner.notifyDataSetChanged();
    }
}
