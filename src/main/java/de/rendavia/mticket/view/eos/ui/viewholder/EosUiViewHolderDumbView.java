package de.rendavia.mticket.view.eos.ui.viewholder;

import android.view.ViewGroup;

/**
 * Holder of a field's own layout (an image, for example) that shows no headline, value, error or
 * description line.
 */
public class EosUiViewHolderDumbView extends EosUiViewHolder {

    public EosUiViewHolderDumbView(ViewGroup view) {
        super(view);
    }
}
