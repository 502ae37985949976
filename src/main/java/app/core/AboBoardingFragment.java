/*
 * Lets the user pick a boarding stop and an alighting stop on one journey, then turns that choice
 * into a journey push subscription. onCreate reads the scope name and registers a listener for the
 * subscription-complete result. onCreateView resolves AboBoardingViewModel in that scope and ties
 * the button states to its LiveData. subscribeAbo reads the selected indices and builds a
 * JourneyPushAbo. It hands the abo to PushEditViewModel in the same scope and finishes with a
 * result key built from that scope. createAdapter wraps location/index pairs in LocationAdapter
 * for list display.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import de.talnolor.android.R;
import de.talnolor.app.dataflow.FragmentResultManager;
import de.talnolor.app.dataflow.ViewModelScopesKt;
import de.talnolor.data.Journey;
import de.talnolor.data.JourneyPushAbo;
import de.talnolor.data.Location;
import de.talnolor.data.MyCalendar;
import de.talnolor.data.Stop;
import de.talnolor.data.StopSequence;
import de.talnolor.ui.view.ComplexButton;

import java.util.Iterator;
import kotlin.Pair;
import java.util.List;

public class AboBoardingFragment extends ScreenFragment {
    public static final int defaultIndex = 0;

    /**
     * Key of the view model scope. It is shared by AboBoardingViewModel and PushEditViewModel, so
     * both screens see the same state.
     */
    public String scopeName;
    public AboBoardingViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            scopeName = args.getString("ScopedViewModels.scopeName");
        }
        // Without a scope name no scoped view model can be resolved, so the fragment refuses to
        // start.
        if (scopeName == null) {
            throw new IllegalArgumentException("viewmodelscope needs to be provided");
        }
        FragmentResultManager.INSTANCE.registerListener("AboBoardingAboBoarding.subscriptionComplete", this, new SubscriptionCompleteListener(this));
        setTitle(R.string.haf_deprecated_aboboarding);
        setHasDefaultActions(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is assigned here, not in onCreate. subscribeAbo and the observers depend
        // on this having run.
        viewModel = ViewModelScopesKt.scopedViewModelProvider(requireActivity(), this, scopeName).get(AboBoardingViewModel.class);
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.haf_screen_abo_boarding_selection, container, false);
        TextView trainNameText = (TextView) root.findViewById(R.id.abo_train_name);
        viewModel.journey.observe(getViewLifecycleOwner(), new TrainNameObserver(trainNameText));
        View aboButton = root.findViewById(R.id.abo_button);
        aboButton.setOnClickListener(new ClickDispatcher3(this, 1));
        // subscribeAbo needs both stops: the alighting stop is chosen after the boarding stop
        viewModel.arrivalIndex.observe(getViewLifecycleOwner(), index -> aboButton.setEnabled(index != null));
        ComplexButton abBtn = (ComplexButton) root.findViewById(R.id.abo_ab_button);
        // When the PUSH_ABO_BOARDING_NO_START setting is true, the boarding button starts out
        // disabled. The setting defaults to false when absent.
        if (AppSettings.instance.getBoolean("PUSH_ABO_BOARDING_NO_START", false)) {
            abBtn.setEnabled(false);
        }
        viewModel.canBoard.observe(getViewLifecycleOwner(), new BoardEnabledObserver(abBtn, 0));
        abBtn.setOnClickListener(new CurrentPositionClickListener(this, 1));
        ComplexButton anBtn = (ComplexButton) root.findViewById(R.id.abo_an_button);
        viewModel.canAlight.observe(getViewLifecycleOwner(), new AlightEnabledObserver(anBtn, 1));
        anBtn.setOnClickListener(new NowClickListener(this, 0));
        return root;
    }

    /**
     * The journey, departureIndex and arrivalIndex must all be set. Calling intValue() on a null
     * index throws NullPointerException. Each stop time is combined with the journey's departure
     * date through withTime.
     */
    public final void subscribeAbo(FragmentActivity activity, FragmentNavigation navigationProvider) {
        Journey journey = viewModel.journey.getValue();
        int departureIndex = viewModel.departureIndex.getValue().intValue();
        int arrivalIndex = viewModel.arrivalIndex.getValue().intValue();
        StopSequence stopSequence = journey.getStops();
        Stop departureStop = stopSequence.get(departureIndex);
        Stop arrivalStop = stopSequence.get(arrivalIndex);
        MyCalendar departureCal = stopSequence.getDepartureDate().withTime(departureStop.getDepartureTime());
        JourneyPushAbo abo = new JourneyPushAbo(journey);
        abo.setJourneyDepartureLocation(departureStop.getLocation());
        abo.setJourneyDepartureTime(departureCal);
        MyCalendar arrivalCal;
        // A negative arrival time counts as absent, and the stop's departure time is used instead.
        // For example, an arrival time of -1 takes the departure-time branch.
        if (arrivalStop.getArrivalTime() >= 0) {
            arrivalCal = stopSequence.getDepartureDate().withTime(arrivalStop.getArrivalTime());
            abo.setJourneyArrivalTime(arrivalCal);
        } else {
            arrivalCal = stopSequence.getDepartureDate().withTime(arrivalStop.getDepartureTime());
            abo.setJourneyArrivalTime(arrivalCal);
        }
        abo.setJourneyArrivalLocation(arrivalStop.getLocation());
        abo.setStatus(PushAbo.PushAboStatus.ACTIVE);
        // Channels, lead time, initial delay and monitor flags all come from app defaults and
        // resources.
        abo.setSubscribedChannelIds(PushAboFactory.getSubscribedChannelIds(activity));
        abo.setNotifyLeadTime(activity.getResources().getInteger(R.integer.haf_push_lead_time_minutes_default));
        abo.setNotifyInitialDelay(activity.getResources().getInteger(R.integer.haf_push_delay_minutes_default));
        abo.addMonitorFlags(activity.getResources().getString(R.string.haf_push_monitorflags_flags_journey_default));
        // Passes the finished abo to the edit view model in the same scope, where the next screen
        // can read it.
        ViewModelScopesKt.scopedViewModelProvider(activity, this, scopeName).get(PushEditViewModel.class).loadAbo(abo, true);
        // The result key combines the scope name with the same key registered in onCreate.
        navigationProvider.finishWithResult(LeadTimeFragment.resultKey(scopeName, "AboBoardingAboBoarding.subscriptionComplete"), null, 7);
    }

    /**
     * Adds the pairs in list order. An empty list gives an empty adapter.
     */
    public final AboBoardingFragment.LocationAdapter createAdapter(List<Pair<Location, Integer>> options) {
        AboBoardingFragment.LocationAdapter adapter = new AboBoardingFragment.LocationAdapter(requireContext());
        Iterator it = options.iterator();
        while (it.hasNext()) {
            adapter.add((Pair) it.next());
        }
        return adapter;
    }

    /**
     * Passes resource 0 to the superclass and supplies its own views in getView instead.
     */
    public static final class LocationAdapter extends ArrayAdapter<Pair<Location, Integer>> {
        public LocationAdapter(@NonNull Context context) {
            super(context, 0);
        }

        @Override
        @NonNull
        public final View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            TextView textView;
            // A recycled view is reused only if it is a TextView. Otherwise a simple_list_item_1
            // row is inflated.
            boolean isTextView = convertView instanceof TextView;
            if (isTextView) {
                textView = (TextView) convertView;
            } else {
                textView = (TextView) LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            }
            // Only the location name is shown. The paired Integer is kept in the item but not
            // displayed.
            textView.setText(getItem(position).getFirst().getName());
            return textView;
        }
    }
}
