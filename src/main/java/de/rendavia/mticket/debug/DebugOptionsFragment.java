package de.rendavia.mticket.debug;

import android.content.Context;
import androidx.annotation.NonNull;
import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.di.product.MainComponentLocator;

/**
 * The shop's debug options screen; the object graph injects nothing into it.
 */
public class DebugOptionsFragment extends BaseFragment {

    @Override
    public void onAttach(@NonNull Context context) {
        // The injected fields are set before onCreate reads them.
        MainComponentLocator.getMainComponent(context).inject(this);
        super.onAttach(context);
    }
}
