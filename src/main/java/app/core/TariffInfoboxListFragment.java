/*
 * Shows the tariff groups of a connection in a list with a progress bar. onCreateView inflates the
 * layout and builds a TariffAdapter from the view model's current connection pair when one is
 * present. When a view model is set, it binds the progress bar to the loading data and observes
 * loading and connectionData for the lifetime of the view. onResume records a screen view.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.data.Connection;
import de.talnolor.tracking.Webbug;
import de.talnolor.ui.view.ConnectionView;

public class TariffInfoboxListFragment extends BaseFragment3 {
    public static final int COMPOSE_STABILITY = 0;

    public ConnectionView connectionView;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public TariffAdapter adapter;
    public TariffInfoboxViewModel viewModel;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);

        setHasDefaultActions(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.haf_screen_tariff_infobox_list, container, false);
        connectionView = root.findViewById(R.id.connection_tariff_infobox_list);
        progressBar = root.findViewById(R.id.progress_load_tariffs);
        recyclerView = root.findViewById(R.id.list_tariff_infobox_groups);
        Context context = getContext();
        // The item exists only when viewModel is set and its current pair has a non-null first;
        // otherwise the adapter gets null. The pair's first is taken as the Connection and its
        // second as RequestParams3.
        TariffInfoboxItem item = (viewModel != null && viewModel.connectionData.getValue() != null && ((Pair) viewModel.connectionData.getValue()).first != null) ? new TariffInfoboxItem(
                requireActivity(), FragmentNavigation.of(this), (Connection) ((Pair) viewModel.connectionData.getValue()).first, (RequestParams3) ((Pair) viewModel.connectionData.getValue()).second
        ) : null;
        adapter = new TariffAdapter(context, item);
        recyclerView.setAdapter(adapter);
        setTitle(getResources().getString(R.string.haf_nav_title_tariff_infobox_list));
        // Without a view model nothing is bound or observed, so the screen keeps whatever the
        // adapter was given at creation.
        if (viewModel != null) {
            bindProgressBar(progressBar, viewModel.loading);
            viewModel.loading.observe(getViewLifecycleOwner(), new LoadingObserver(this, 1));

            viewModel.connectionData.observe(getViewLifecycleOwner(), new ConnectionDataObserver(this, 1));
        }
        return root;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Webbug.trackScreen(getActivity(), "tariffgroup-overview");
    }
}
