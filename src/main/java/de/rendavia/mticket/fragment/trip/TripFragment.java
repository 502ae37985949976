/*
 * Shows one stored trip as plain text in a scrolling TextView. onAttach injects the factory, and
 * onCreate reads the trip id from the arguments and builds a TripFragmentViewModel for it through
 * an inline ViewModelProvider.Factory. onViewCreated turns the view model's trip StateFlow into
 * LiveData bound to the view lifecycle. showTrip renders each emitted TripWithTickets and clears
 * the text when the value is null.
 */
package de.rendavia.mticket.fragment.trip;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.model.trip.Trip;

/**
 * One trip of the customer (arguments: TRIP_DATABASE_ID_KEY, its database id): its name,
 * description and validity, and the titles of its tickets.
 */
public class TripFragment extends BaseFragment {
    private static final String ARG_TRIP_DATABASE_ID = "TRIP_DATABASE_ID_KEY";

    /**
     * Set by TripFragment_MembersInjector in onAttach. It builds view models for a given trip id
     * rather than by class.
     */
    TripViewModelModule.TripFragmentViewModelFactory viewModelFactoryProvider;
    private TripFragmentViewModel viewModel;
    private TextView mText;

    @Override
    public void onAttach(@NonNull Context context) {
        // The injected factory is set before onCreate reads it.
        MainComponentLocator.getMainComponent(context).inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if the fragment has no arguments, and getLong returns 0 when the
        // key is missing.
        final long tripDatabaseId = requireArguments().getLong(ARG_TRIP_DATABASE_ID);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // The requested class is ignored. The cast holds because get() below asks only for
                // TripFragmentViewModel. A retained view model keeps the id it was first built
                // with, because the factory is not called again.
                return (T) viewModelFactoryProvider.create(tripDatabaseId);
            }
        }).get(TripFragmentViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mText = new TextView(requireContext());
        // Converts 16 dp to pixels for the screen density, truncated to int. For example, density
        // 2.0 gives 32 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        mText.setPadding(padding, padding, padding, padding);
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(mText);
        return scroll;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The LiveData collects the flow only while the view is at least started. Because a
        // StateFlow replays its current value, the first value shown may be null before the load
        // finishes.
        FlowLiveDataConversions.asLiveData(viewModel.getTrip()).observe(getViewLifecycleOwner(), this::showTrip);
    }

    private void showTrip(@Nullable TripWithTickets tripWithTickets) {
        if (tripWithTickets == null) {
            mText.setText(null);
            return;
        }
        Trip trip = tripWithTickets.getTrip();
        StringBuilder text = new StringBuilder();
        // Each field that is present gets its own line. A missing name, description or validity
        // text adds nothing, so it leaves no blank line.
        if (trip.getName() != null) {
            text.append(trip.getName()).append('\n');
        }
        if (trip.getDescription() != null) {
            text.append(trip.getDescription()).append('\n');
        }
        if (trip.getValidityText() != null) {
            text.append(trip.getValidityText()).append('\n');
        }
        // Every title is preceded by a newline, so after any header line there is an empty line
        // before the first title. For example, name "A" and one ticket "T" give "A", an empty
        // line, then "T".
        for (BaseTicketMeta ticket : tripWithTickets.getTickets()) {
            text.append('\n').append(ticket.getTitle());
        }
        mText.setText(text);
    }
}
