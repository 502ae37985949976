/*
 * Click listener that sets the options presenter's request params to the station board request
 * bound at construction.
 */
package app.core;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    public final StationBoardRequest item;
    public final OptionsFragment presenter;

    public ItemClickListener(OptionsFragment presenter, StationBoardRequest item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        presenter.requestParamsHolder.setRequestParams(item);
    }
}
