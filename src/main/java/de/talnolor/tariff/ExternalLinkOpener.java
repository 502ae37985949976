/*
 * Adapts the tariff entry click callback to link opening: each click passes the stored activity
 * and navigation, with the link and screen name, to the static open method, which hands them all
 * to LinkHandler.
 */
package de.talnolor.tariff;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.core.LinkHandler;
import app.core.StackNavigator;
import app.core.FragmentNavigation;

public final class ExternalLinkOpener implements TariffEntryView.TariffClickListener {

    public final Activity activity;
    public final FragmentNavigation callback;

    /**
     * The navigator is stored under its FragmentNavigation type, which is the type open takes.
     */
    public ExternalLinkOpener(@NonNull FragmentActivity activity, @NonNull StackNavigator navigationProvider) {
        this.activity = activity;
        this.callback = navigationProvider;
    }

    @Override
    public final void onTariffClick(@NonNull ExternalLink externalLink, @Nullable String screenName) {
        open(activity, externalLink, callback, screenName);
    }

    /** Opens {@code externalLink} through LinkHandler, tracked under {@code screenName}. */
    public static void open(@NonNull Activity activity, @NonNull ExternalLink externalLink, @NonNull FragmentNavigation navigation, @Nullable String screenName) {
        LinkHandler.open(activity, externalLink, navigation, screenName);
    }

}
