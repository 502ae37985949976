/*
 * LiveData observer that, for each emitted external link, sets a click listener on the button
 * built from the owning fragment and that link.
 */
package app.core;

import android.widget.Button;

import androidx.lifecycle.Observer;

import de.talnolor.app.MainConfig;
import de.talnolor.tariff.ExternalLink;

public final class TariffLinkObserver2 implements Observer {

    public final TariffFragment owner;
    public final Button button;

    public TariffLinkObserver2(TariffFragment owner, Button button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public final void onChanged(Object t) {
        // The emitted value must be an ExternalLink; any other type fails this cast.
        ExternalLink link = (ExternalLink) t;

        MainConfig.TariffListMode tariffListMode = TariffFragment.LIST_MODE;

        TariffFragment owner = this.owner;

        Button button = this.button;

        ExternalLinkClickListener listener = new ExternalLinkClickListener(owner, link);
        button.setOnClickListener(listener);
    }
}
