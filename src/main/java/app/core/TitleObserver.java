/*
 * Shows observed title text in a location view's description field, or passes null instead when
 * descriptions are disabled, and limits that field to one line.
 */
package app.core;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import de.talnolor.ui.view.LocationView;
import de.talnolor.utils.ViewUtils;

public final class TitleObserver implements Observer {
    public final LocationView locationView;

    public TitleObserver(LocationView locationView) {
        this.locationView = locationView;
    }

    @Override
    public final void onChanged(Object obj) {
        CharSequence charSequence = (CharSequence) obj;
        LocationView locationView = this.locationView;
        // With descriptions off, null is passed whatever value was received.
        ViewUtils.setTextAndVisibility(locationView.descriptionView, !locationView.viewModel.isDescriptionEnabled() ? null : charSequence);
        TextView textView = locationView.descriptionView;
        // getClass() on the view model acts as a null check, throwing NullPointerException if it
        // is missing.
        locationView.viewModel.getClass();
        textView.setMaxLines(1);
    }
}
