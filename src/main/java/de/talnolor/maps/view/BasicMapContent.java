/*
 * Gives map screens a shared base layout that inflates a notice text view for license text, pins
 * it to the bottom-right corner and makes its links clickable. It stores a flag for live-map
 * buttons and forwards setup to the abstract bindViewModel that each subclass implements. The
 * lifecycle and reset hooks do nothing by default.
 */
package de.talnolor.maps.view;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import de.talnolor.android.R;
import de.talnolor.map.viewmodel.MapViewModel;

import app.core.FragmentNavigation;

public abstract class BasicMapContent extends RelativeLayout {

    /**
     * Set by setHasLiveMapButtons and read by getLiveMapButtonsEnabled; nothing in this class
     * changes its layout based on it.
     */
    public boolean liveMapButtons;
    @NonNull
    public final TextView noticeView;

    public BasicMapContent(Context context) {
        super(context, null, 0);
        // attachToRoot is false so the view can be added below with its own bottom-right layout
        // params.
        noticeView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.haf_view_layer_notice, this, false);
        // LinkMovementMethod lets links in the license text respond to taps.
        noticeView.setMovementMethod(LinkMovementMethod.getInstance());
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(ALIGN_PARENT_RIGHT);
        // Index 0 makes the notice the first child, so views added later draw above it.
        addView(noticeView, 0, params);
    }

    public void setLicenseText(CharSequence text) {
        noticeView.setText(text);
    }

    public void setHasLiveMapButtons(boolean liveMapButtons) {
        this.liveMapButtons = liveMapButtons;
    }

    public boolean getLiveMapButtonsEnabled() {
        return liveMapButtons;
    }

    public abstract void bindViewModel(@NonNull LifecycleOwner lifecycleOwner,
                                       @NonNull FragmentManager fragmentManager,
                                       @NonNull MapViewModel mapViewModel, @NonNull FragmentNavigation viewNavigationProvider);

    /**
     * Does nothing here; subclasses may override it to apply top padding.
     */
    public void setPaddingTop(int paddingTop) {
    }

    /**
     * Final, so subclasses change binding only through bindViewModel.
     */
    public final void setUp(@NonNull LifecycleOwner lifecycleOwner, @NonNull FragmentManager fragmentManager,
                            @NonNull MapViewModel mapViewModel, @NonNull FragmentNavigation viewNavigationProvider) {
        bindViewModel(lifecycleOwner, fragmentManager, mapViewModel, viewNavigationProvider);
    }

    /** Hooks for the screen's start and stop; empty here. */
    public void start() {
    }

    public void stop() {
    }

    public void onReset() {

    }

    public void onUpdate() {

    }
}
