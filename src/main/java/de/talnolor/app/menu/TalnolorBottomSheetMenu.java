/*
 * Shows a menu resource as a bottom sheet dialog holding a NavigationView. Tapping an item closes
 * the sheet and passes the item to the given listener, returning its result, or false when there
 * is no listener.
 */
package de.talnolor.app.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.navigation.NavigationView;

import de.talnolor.android.R;
import de.talnolor.utils.MemoryLeakFragmentCounter;

public class TalnolorBottomSheetMenu extends BottomSheetDialogFragment {

    @Nullable
    public final NavigationView.OnNavigationItemSelectedListener itemSelectedListener;

    @MenuRes
    public final int menuResId;

    /**
     * The menu id and listener are kept only in final fields, not in the fragment's arguments
     * bundle.
     */
    public TalnolorBottomSheetMenu(@MenuRes int navigationViewMenuId, NavigationView.OnNavigationItemSelectedListener itemSelectedListener) {
        menuResId = navigationViewMenuId;
        this.itemSelectedListener = itemSelectedListener;
        MemoryLeakFragmentCounter.getInstance().add(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a non-null container this two-argument inflate attaches the layout and returns the
        // container. findViewById below still finds the navigation view inside it.
        View view = inflater.inflate(R.layout.haf_bottom_sheet_menu, container);
        NavigationView navigationView = view.findViewById(R.id.navigation_view);
        if (navigationView != null) {
            // A null tint list keeps each icon's own colors instead of the NavigationView's tint.
            navigationView.setItemIconTintList(null);
            navigationView.inflateMenu(menuResId);
            navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                    // Dismisses before forwarding, so the sheet closes even when the listener does
                    // not handle the item.
                    dismiss();
                    return itemSelectedListener != null && itemSelectedListener.onNavigationItemSelected(menuItem);
                }
            });
        }
        return view;
    }
}
