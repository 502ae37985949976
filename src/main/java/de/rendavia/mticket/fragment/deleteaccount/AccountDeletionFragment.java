/*
 * A screen where the customer confirms deleting their account. onAttach injects the view model
 * factory, onCreate gets the AccountDeletionViewModel, and the navigation button calls
 * deleteAccount. onViewCreated observes the view model's two result flows. A true result closes
 * the screen. A false result or an exception shows the generic error dialog.
 */
package de.rendavia.mticket.fragment.deleteaccount;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;
import de.rendavia.mticket.dialog.CustomErrorDialog;
import de.tickeos.mobile.android.R;
import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;

/**
 * The screen that deletes the customer's account (AccountDeletionViewModel): the customer confirms
 * with the navigation button; once deleted (and logged out) the screen closes, a refusal or error
 * shows the error dialog.
 */
public class AccountDeletionFragment extends BaseFragment {
    /**
     * Package-private so that AccountDeletionFragment_MembersInjector can set it.
     */
    MobileShopViewModelFactory viewModelFactoryProvider;
    private AccountDeletionViewModel viewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        // The injected fields are set before onCreate reads them.
        MainComponentLocator.getMainComponent(context).inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so a recreated fragment gets the same view model along with its
        // last results.
        viewModel = new ViewModelProvider(this, viewModelFactoryProvider).get(AccountDeletionViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The whole view is a single explanatory text.
        TextView text = new TextView(inflater.getContext());
        text.setText(R.string.eos_ms_account_deletion_text);
        return text;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both flows are StateFlows and keep their last value. A recreated view receives that
        // value again, and handleIfNotHandled decides whether it is acted on.
        FlowLiveDataConversions.asLiveData(viewModel.getDeleted()).observe(getViewLifecycleOwner(), result ->
                result.handleIfNotHandled(deleted -> {
                    if (deleted) {
                        // True is only set after the backend succeeded and logout was called, so
                        // this screen is left.
                        getEosFragmentManager().getFragmentManager().popBackStack();
                    } else {
                        // False means the backend answered without success; it gets the same
                        // dialog as an exception.
                        CustomErrorDialog.build(requireContext(), R.string.eos_ms_error_unknown_error_occured).show();
                    }
                    // A Java lambda standing in for a Kotlin function that returns Unit has to
                    // return the Unit instance.
                    return kotlin.Unit.INSTANCE;
                }));
        FlowLiveDataConversions.asLiveData(viewModel.getError()).observe(getViewLifecycleOwner(), result ->
                result.handleIfNotHandled(error -> {
                    CustomErrorDialog.build(requireContext(), R.string.eos_ms_error_unknown_error_occured).show();
                    return kotlin.Unit.INSTANCE;
                }));
    }

    @Override
    public void setupNavigation() {
        getNavigationController().setHeadline(R.string.eos_ms_account_deletion_headline);
        // Each press calls deleteAccount, which launches one request per press.
        getNavigationController().updateButton(getString(R.string.eos_ms_account_deletion_button), v -> viewModel.deleteAccount());
    }
}
