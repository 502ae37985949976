package de.rendavia.mticket.view;

import android.os.Bundle;

import de.rendavia.mticket.view.viewtypes.ViewType;

/**
 * An event one field sends to the other fields of its form (e.g. an image that changed), with the
 * field that sent it and optional extras. Events of scope 0 also go on to the form that contains a
 * sub product's fields.
 */
public class FieldEvent {

    private final String mAction;
    private final int mScope;
    private Bundle mExtras;
    private ViewType mSource;

    public FieldEvent(String action) {
        this(action, 0);
    }

    public FieldEvent(String action, int scope) {
        mAction = action;
        mScope = scope;
    }

    public String getAction() {
        return mAction;
    }

    public int getScope() {
        return mScope;
    }

    public Bundle getExtras() {
        return mExtras;
    }

    /** The extras, created empty when there are none yet. */
    public Bundle initExtras() {
        if (mExtras == null) {
            mExtras = new Bundle();
        }
        return mExtras;
    }

    public ViewType getSource() {
        return mSource;
    }

    public void setSource(ViewType source) {
        mSource = source;
    }
}
