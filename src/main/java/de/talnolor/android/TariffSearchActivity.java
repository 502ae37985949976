/*
 * Activity variant that, for the ACTION_TARIFFSEARCH intent, makes TariffSearch the default
 * navigation stack and runs TariffSearchStartTask with the filter from EXTRA_TARIFF_FILTER; for
 * any other intent it reports a default launch.
 */
package de.talnolor.android;

import android.content.Intent;

import de.talnolor.app.menu.navigationactions.TariffSearch;
import de.talnolor.main.TalnolorApp;
import de.talnolor.utils.AppUtils;

import app.core.TariffFilterString;
import app.core.TariffSearchStartTask;

public class TariffSearchActivity extends TalnolorApp {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final boolean handleLaunchIntent() {
        Intent intent = getIntent();
        if (intent == null || intent.getAction() == null || !"de.talnolor.android.ACTION_TARIFFSEARCH".equals(intent.getAction())) {
            return false;
        }
        // If the extra is absent, null is wrapped in the TariffFilterString.
        TariffFilterString tariffFilterString = new TariffFilterString(intent.getStringExtra("de.talnolor.android.EXTRA_TARIFF_FILTER"));
        this.viewNavigation.defaultStack = TariffSearch.INSTANCE;
        AppUtils.runOnUiThreadAndWait(new TariffSearchStartTask(this, tariffFilterString));
        return true;
    }

    /**
     * isDefaultLaunch and isDefaultIntent use the same test, so both are false exactly when
     * handleLaunchIntent takes the tariff path.
     */
    @Override
    public final boolean isDefaultLaunch() {
        Intent intent = getIntent();
        return intent == null || !"de.talnolor.android.ACTION_TARIFFSEARCH".equals(intent.getAction());
    }

    @Override
    public final boolean isDefaultIntent() {
        Intent intent = getIntent();
        return intent == null || !"de.talnolor.android.ACTION_TARIFFSEARCH".equals(intent.getAction());
    }
}
