/*
 * Shows the messages of one push subscription. newInstance stores the subscription id and a type
 * name in the arguments, and onAttach reads them back, builds the view model from that bundle and
 * picks a title. onCreateView then binds the header, texts, descriptions, buttons and message list
 * to the view model's LiveData, so onAttach must run first. onPause launches a background job, and
 * onResume tracks the screen under a key chosen by type.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.data.ConnectionPushAbo;
import de.talnolor.data.IntervalPushAbo;
import de.talnolor.data.JourneyPushAbo;
import de.talnolor.tracking.Webbug;
import de.talnolor.ui.notification.viewmodel.PushMessageListViewModel;
import de.talnolor.ui.view.OptionDescriptionView;
import de.talnolor.utils.livedata.BindingUtils;
import de.talnolor.utils.viewmodel.BundledAndroidViewModelFactory;

public class PushMessageListFragment extends BaseFragment2 {
    public static final String ARGUMENT_ABO_ID = "de.talnolor.ui.notification.screen.PushMessageListScreen.aboId";
    public static final String ARGUMENT_ABO_TYPE = "de.talnolor.ui.notification.screen.PushMessageListScreen.aboType";
    public static final int DEFAULT_VALUE;
    public PushMessageListViewModel viewModel;
    public PushAboActions router;

    /**
     * Type code: 1 for connection, 2 for interval, 3 for journey, and 4 for anything else, as
     * newInstance assigns them. It is decoded in onAttach from the name that newInstance stored.
     */
    public int aboType;

    public View rootView;
    public Button alternativesButton;
    public Button detailsButton;

    static {
        DEFAULT_VALUE = 0;
    }

    public static PushMessageListFragment newInstance(@NonNull PushAbo abo) {
        // The types are checked in this order, so an object matching several gets the first
        // match's code, and any other subscription becomes 4.
        int aboType = abo instanceof ConnectionPushAbo ? 1 : abo instanceof IntervalPushAbo ? 2 : abo instanceof JourneyPushAbo ? 3 : 4;
        PushMessageListFragment fragment = new PushMessageListFragment();

        Bundle arguments = new Bundle();
        arguments.putString(ARGUMENT_ABO_ID, abo.getId());
        // The type travels as a name rather than the int code and is turned back into a code by
        // AboTypeMapper.fromName in onAttach.
        arguments.putString(ARGUMENT_ABO_TYPE, AboTypeMapper.toName(aboType));

        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        String aboId = null;

        // Without arguments, aboType keeps its previous value and aboId stays null, so the check
        // below throws.
        if (arguments != null) {
            aboId = arguments.getString(ARGUMENT_ABO_ID);
            aboType = AboTypeMapper.fromName(arguments.getString(ARGUMENT_ABO_TYPE));
        }

        if (aboId == null) {
            throw new IllegalArgumentException("aboId must be supplied as a fragment argument");
        }

        // The provider scopes the view model to this fragment, and the factory receives the same
        // argument bundle that holds the subscription id.
        viewModel = new ViewModelProvider(this, new BundledAndroidViewModelFactory(requireActivity().getApplication(), arguments)).get(PushMessageListViewModel.class);

        int titleId = R.string.haf_text_push_messages;
        // Types 1 and 2 get their own titles. Type 3, type 4 and any other value keep the generic
        // push-messages title.
        switch (aboType) {
            case 1:
                titleId = R.string.haf_title_push_messages_connection;
                break;
            case 2:
                titleId = R.string.haf_title_push_messages_intervall;
                break;
        }

        setTitle(titleId);
        screenConfigured = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedState) {
        rootView = inflator.inflate(R.layout.haf_screen_push_message_list, container, false);

        detailsButton = rootView.findViewById(R.id.btn_push_msg_details);
        alternativesButton = rootView.findViewById(R.id.btn_push_msg_alternatives);

        // Every binding here observes with the view lifecycle owner, so updates stop when the view
        // is destroyed even if the fragment lives on.
        viewModel.abo.observe(getViewLifecycleOwner(), new VisibilityObserver(this, 1));

        View header = rootView.findViewById(R.id.container_push_msg_header);
        // The header and the icon are bound only when the layout contains them. The views bound
        // after them are used without a null check.
        if (header != null) {
            BindingUtils.bindContentDescription(header, this, viewModel.headerContentDescription);
        }

        ImageView subscriptionTypeImage = rootView.findViewById(R.id.image_push_msg_subscr_type);
        if (subscriptionTypeImage != null) {
            BindingUtils.bindDrawable(subscriptionTypeImage, this, viewModel.subscriptionTypeIcon);
        }

        bindText((TextView) rootView.findViewById(R.id.text_push_msg_departure), viewModel.departureText);
        bindText((TextView) rootView.findViewById(R.id.text_push_msg_arrival), viewModel.arrivalText);

        TextView subscriptionText = rootView.findViewById(R.id.text_push_msg_sub);
        bindText(subscriptionText, viewModel.subText);
        // Text and visibility come from separate LiveData, so the view can be hidden while it
        // still holds text.
        bindVisibility(subscriptionText, viewModel.subTextVisible);

        OptionDescriptionView filterDescription = rootView.findViewById(R.id.flag_description);
        viewModel.flagDescription.observe(getViewLifecycleOwner(), new DescriptionBinder(filterDescription, 2));
        bindVisibility(filterDescription, viewModel.flagDescriptionVisible);

        OptionDescriptionView appliedFilterDescription = rootView.findViewById(R.id.options_description);
        viewModel.optionsDescription.observe(getViewLifecycleOwner(), new ChangeObserver2(appliedFilterDescription, 1));
        bindVisibility(appliedFilterDescription, viewModel.optionsDescriptionVisible);

        TextView status = rootView.findViewById(R.id.text_push_msg_status);
        bindText(status, viewModel.statusText);
        bindVisibility(status, viewModel.statusVisible);

        bindVisibility(rootView.findViewById(R.id.text_push_messages_empty), viewModel.emptyMessageVisible);
        bindVisibility(detailsButton, viewModel.detailsButtonVisible);
        bindVisibility(alternativesButton, viewModel.alternativesButtonVisible);
        bindVisibility(rootView.findViewById(R.id.divider_push_msg_buttons), viewModel.buttonDividerVisible);

        // Item clicks go to AboSelectionHandler, which ignores the clicked item and opens the
        // subscription itself.
        ItemListAdapter adapter = new ItemListAdapter(new AboSelectionHandler());
        viewModel.messages.observe(getViewLifecycleOwner(), new AdapterObserver(adapter, 1));

        RecyclerView listView = rootView.findViewById(R.id.list_push_messages);
        listView.setAdapter(adapter);

        detailsButton.setOnClickListener(new DetailsClickListener(this, 0));

        alternativesButton.setOnClickListener(new AlternativesClickListener(this));

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        PushMessageListViewModel viewModel = this.viewModel;
        // The job runs in the view model's scope on the background dispatcher, so it is not tied
        // to the fragment's lifecycle.
        CoroutineBuilders.launch(ViewModelKt.getViewModelScope(viewModel), CoroutineDispatchers.background, 0, new OnPauseJob(viewModel, null), 2);
    }

    @Override
    public void onResume() {
        super.onResume();
        String trackingKey = "pushcenter-messages";
        // This is the same type split as the title: 1 and 2 have their own tracking keys, and
        // every other value uses the generic one.
        if (aboType == 1) {
            trackingKey = "pushcenter-tripalarm-messages";
        } else if (aboType == 2) {
            trackingKey = "pushcenter-commuteralarm-messages";
        }
        Webbug.trackScreen(requireActivity(), trackingKey);
    }

    public final class AboSelectionHandler implements ItemListAdapter.AdapterListener {
        @Override
        public final void onItemClick(Object item) {
            // router must be non-null by the time an item is clicked.
            router.openPushAbo(requireActivity(), FragmentNavigation.fromFragment(PushMessageListFragment.this));
        }
    }
}
