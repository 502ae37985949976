/*
 * Shows one recorded invocation as selectable text inside a scroll view, built in code with no
 * layout. The event travels in the fragment's arguments under ARG_EVENT, so it survives recreation
 * through the empty constructor. The text starts with the method name, and the event appends its
 * remaining details.
 */
package de.rendavia.mticket.fragment.debug.invocation;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.peer.invocation.InvocationEvent;

/**
 * One recorded library invocation in full: method, arguments, result and exception.
 */
public class InvocationFragment extends BaseFragment {
    /**
     * The key is prefixed with the class name so it does not clash with other argument keys.
     */
    private static final String ARG_EVENT = InvocationFragment.class.getName() + ".EVENT";

    public InvocationFragment() {
    }

    public InvocationFragment(@NonNull InvocationEvent event) {
        initArguments().putParcelable(ARG_EVENT, event);
    }

    @Override
    public boolean isAuthenticationRequired() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView text = new TextView(requireContext());
        // The 16 dp padding is converted to pixels for the screen's density, so at density 2 it is
        // 32 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        text.setPadding(padding, padding, padding, padding);
        text.setTextIsSelectable(true);
        InvocationEvent event = requireArguments().getParcelable(ARG_EVENT);
        // If no event is stored, the text view stays empty and only the empty scroll view is
        // shown.
        if (event != null) {
            StringBuilder info = new StringBuilder(event.getMethod());
            event.appendFullInfo(info, true);
            text.setText(info);
        }
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(text);
        return scroll;
    }
}
