/*
 * Observes an external tariff link and, on each change, rebinds the host's button so a click goes
 * to a TariffClickListener holding the host and the new link.
 */
package app.core;

import android.widget.Button;

import androidx.lifecycle.Observer;

import de.talnolor.app.MainConfig;
import de.talnolor.tariff.ExternalLink;

public final class TariffLinkObserver implements Observer{
	public final TariffFragment host;
	public final Button button;
	public TariffLinkObserver(TariffFragment host, Button button){
		this.host = host;
		this.button = button;
	}
	@Override
	public final void onChanged(final Object data){
		// Each emitted value must be an ExternalLink, or the cast throws.
		ExternalLink link = (ExternalLink) data;
		MainConfig.TariffListMode listMode = TariffFragment.tariffListMode;
		TariffFragment tariffListDialog = host;
		Button button = this.button;
		button.setOnClickListener(new TariffClickListener(tariffListDialog, link));
	}
}
