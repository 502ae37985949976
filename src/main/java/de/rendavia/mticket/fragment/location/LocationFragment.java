/*
 * Lists the saved locations and lets the customer delete one. onAttach injects the factory and
 * onCreate gets the LocationViewModel. onViewCreated observes getBaseLocations, and each list it
 * emits redraws the screen in showLocations. Deleting goes through a confirmation dialog to
 * viewModel.deleteLocation.
 */
package de.rendavia.mticket.fragment.location;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.dialog.CustomInfoDialog;
import de.rendavia.mticket.model.location.BaseLocation;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;
import de.tickeos.mobile.android.R;
import eos.uptrade.ui_components.EosUiListItem;
import java.util.List;

/**
 * The shop screen of the customer's saved locations (LocationViewModel): the places picked in the
 * shop, newest first as the database gives them; a long press deletes one.
 */
public class LocationFragment extends BaseFragment {
    /**
     * Package-private so that dependency injection can set it.
     */
    MobileShopViewModelFactory viewModelFactoryProvider;
    private LocationViewModel viewModel;
    private LinearLayout mList;
    private TextView mEmpty;

    @Override
    public void onAttach(@NonNull Context context) {
        // The injected fields are set before onCreate reads them.
        MainComponentLocator.getMainComponent(context).inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the view model outlives a recreated view.
        viewModel = new ViewModelProvider(this, viewModelFactoryProvider).get(LocationViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A shared list layout: a container for the rows plus an empty-state text.
        View view = inflater.inflate(R.layout.eos_ms_fragment_shop_list, container, false);
        mList = view.findViewById(R.id.tickeos_shop_list);
        mEmpty = view.findViewById(R.id.tickeos_shop_list_empty);
        mEmpty.setText(R.string.eos_ms_locations_empty);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observed with the view's lifecycle, so updates stop when the view is destroyed.
        viewModel.getBaseLocations().observe(getViewLifecycleOwner(), this::showLocations);
    }

    @Override
    public void setupNavigation() {
        getNavigationController().setHeadline(R.string.eos_ms_headline_locations);
        getNavigationController().hideButton();
    }

    private void showLocations(List<BaseLocation> locations) {
        // Cleared before refilling, so rows do not pile up across emissions.
        mList.removeAllViews();
        for (BaseLocation location : locations) {
            EosUiListItem item = new EosUiListItem(requireContext(), null, 0);
            item.setHeadlineText(location.getName());
            item.setSubtitleText(location.getRegion());
            // Only the confirm button deletes. The row leaves the screen only when
            // getBaseLocations emits a new list, because nothing here removes it directly.
            item.setOnLongClickListener(v -> {
                CustomInfoDialog.build(requireContext(), getString(R.string.eos_ms_location_confirm_delete, location.getName()))
                        .setPositiveButton(getString(R.string.eos_ms_dialog_delete), (dialog, which) -> viewModel.deleteLocation(location))
                        .setNegativeButton(getString(R.string.eos_ms_dialog_cancel), null)
                        .show();
                // Returning true consumes the long press.
                return true;
            });
            mList.addView(item);
        }
        // For example, an empty list shows only the empty text, and three locations hide it.
        mEmpty.setVisibility(locations.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
