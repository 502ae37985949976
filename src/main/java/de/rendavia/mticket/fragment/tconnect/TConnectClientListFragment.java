/*
 * Renders the connected clients as plain views in a linear layout rather than a recycler, with
 * each server layout block becoming a list item followed by a disconnect button. onViewCreated
 * ties three view model flows to the view lifecycle: the client list rebuilds the views through
 * showClients, the loading flag and showClients both drive the empty text, and errors raise a
 * generic dialog. A disconnect click serializes its block and hands it to the view model.
 */
package de.rendavia.mticket.fragment.tconnect;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;
import com.google.gson.JsonParser;
import de.rendavia.mobileservice.core.model.LayoutBlockDto;
import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.common.DefaultJsonUtils;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.dialog.CustomErrorDialog;
import de.rendavia.mticket.model.product.BaseLayoutBlock;
import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;
import de.tickeos.mobile.android.R;
import eos.uptrade.ui_components.EosUiButton;
import eos.uptrade.ui_components.EosUiListItem;
import java.util.List;

/**
 * The list of the customer's connected TConnect clients (TConnectClientListViewModel): one layout
 * block of the server each, with its fields and a button that disconnects the client (revokes its
 * access).
 */
public class TConnectClientListFragment extends BaseFragment {
    MobileShopViewModelFactory viewModelFactoryProvider;
    private TConnectClientListViewModel viewModel;
    /**
     * Holds two child views per client, the item and then its button, so its child count is zero
     * exactly when no client is shown.
     */
    private LinearLayout mList;
    /**
     * Its visibility is written both by the loading observer and by showClients; whichever runs
     * last decides.
     */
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
        viewModel = new ViewModelProvider(this, viewModelFactoryProvider).get(TConnectClientListViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.eos_ms_fragment_shop_list, container, false);
        mList = view.findViewById(R.id.tickeos_shop_list);
        mEmpty = view.findViewById(R.id.tickeos_shop_list_empty);
        // The shared shop list layout is reused, so its empty text is replaced with the TConnect
        // wording.
        mEmpty.setText(R.string.eos_ms_tconnect_empty);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FlowLiveDataConversions.asLiveData(viewModel.getTConnectList()).observe(getViewLifecycleOwner(), this::showClients);
        // While loading, the empty text stays hidden; once loading ends, it shows only if
        // showClients has added no views.
        FlowLiveDataConversions.asLiveData(viewModel.getLoading()).observe(getViewLifecycleOwner(), loading ->
                mEmpty.setVisibility(!loading && mList.getChildCount() == 0 ? View.VISIBLE : View.GONE));
        FlowLiveDataConversions.asLiveData(viewModel.getError()).observe(getViewLifecycleOwner(), result ->
                result.handleIfNotHandled(cause -> {
                    // The cause is not shown; every error gives the same generic message.
                    CustomErrorDialog.build(requireContext(), R.string.eos_ms_error_unknown_error_occured).show();
                    return kotlin.Unit.INSTANCE;
                }));
    }

    @Override
    public void setupNavigation() {
        getNavigationController().setHeadline(R.string.eos_ms_headline_tconnect_clients);
        // This screen has no navigation button.
        getNavigationController().hideButton();
    }

    private void showClients(List<BaseLayoutBlock> blocks) {
        // Each list update rebuilds all views from scratch, so removed clients disappear and none
        // are shown twice.
        mList.removeAllViews();
        for (BaseLayoutBlock block : blocks) {
            EosUiListItem item = new EosUiListItem(requireContext(), null, 0);
            item.setHeadlineText(block.getHeadline());
            // Details start with the hint text, or with nothing when the hint is null.
            StringBuilder details = new StringBuilder(block.getHintText() == null ? "" : block.getHintText());
            for (BaseLayoutField field : block.getFields()) {
                String value = field.getContent().getValue();
                // Fields lacking a label or a value are skipped. Example: hint "Linked", fields
                // Device=Tablet and Since=null give "Linked\nDevice: Tablet".
                if (field.getLabel() != null && value != null) {
                    // A newline is added only when the builder already has text, so no leading
                    // blank line appears.
                    details.append(details.length() == 0 ? "" : "\n").append(field.getLabel()).append(": ").append(value);
                }
            }
            item.setSubtitleText(details);
            mList.addView(item);
            EosUiButton disconnect = new EosUiButton(requireContext());
            disconnect.setText(getString(R.string.eos_ms_tconnect_disconnect));
            // the server names the client to revoke by its block
            disconnect.setOnClickListener(v -> viewModel.revokeAccess(JsonParser.parseString(DefaultJsonUtils.INSTANCE.getJson()
                    .encodeToString(LayoutBlockDto.Companion.serializer(), block.toDto())).getAsJsonObject()));
            // Each button follows its item, so the layout alternates item and button.
            mList.addView(disconnect);
        }
        // An empty list shows the empty text at once, without waiting for the loading flag.
        mEmpty.setVisibility(blocks.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
