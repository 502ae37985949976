/*
 * Keeps selection listeners in insertion order without duplicates. addListener returns false when
 * the listener is already registered.
 */
package app.core;

import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.e$c;

import java.util.LinkedHashSet;

public abstract class ListenerHostFragment<S> extends Fragment {
    public final LinkedHashSet<SelectionListener<S>> listeners = new LinkedHashSet<>();

    public boolean addListener(e$c c) {
        return listeners.add(c);
    }
}
