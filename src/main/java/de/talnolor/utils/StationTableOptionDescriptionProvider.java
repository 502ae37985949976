/*
 * Builds the summary text for station board request options. Each call loads the option UI
 * definitions from a raw resource and hands them, together with the request and the
 * alwaysShowProducts flag, to a provider from OptionDescriptionProviderFactory.
 */
package de.talnolor.utils;

import android.content.Context;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.data.request.options.ui.OptionUiGroup;
import de.talnolor.utils.options.OptionDescriptionProviderFactory;
import de.talnolor.utils.options.RequestOptionsUtils;

import app.core.StationBoardRequest;

public class StationTableOptionDescriptionProvider implements OptionDescriptionProvider {

    public final Context context;

    public boolean alwaysShowProducts;

    public final StationBoardRequest requestOptions;

    public StationTableOptionDescriptionProvider(Context context, StationBoardRequest requestOptions) {
        this.context = context;
        this.requestOptions = requestOptions;
        // Starts from MainConfig's choice for this request. setAlwaysShowProducts can override it
        // before the next getOptionsDescription call.
        alwaysShowProducts = MainConfig.instance.shouldShowProductsDescription(requestOptions);
    }

    @Override
    public String getOptionsDescription() {
        OptionUiGroup optionsUiGroup = RequestOptionsUtils.getUiDefinitions(context, R.raw.haf_gui_station_table_options);
        return OptionDescriptionProviderFactory.createDescriptionProvider(context, optionsUiGroup, this.requestOptions, alwaysShowProducts, false).getOptionsDescription();
    }

    public void setAlwaysShowProducts(boolean value) {
        alwaysShowProducts = value;
    }
}
