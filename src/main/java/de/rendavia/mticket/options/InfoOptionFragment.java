package de.rendavia.mticket.options;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.rendavia.mticket.BaseCartFragment;
import de.rendavia.mticket.LogoutCallback;
import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.dialog.CustomErrorDialog;
import de.rendavia.mticket.fragment.login.LoginFragment;
import de.rendavia.mticket.fragment.login.LoginType;
import de.rendavia.mticket.options.items.BaseOptionItem;
import de.rendavia.mticket.session.MobileShopSession;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;
import de.tickeos.mobile.android.R;

/**
 * The shop's info and options screen (TickeosLibrary.showInfoScreen): the option groups of the
 * raw JSON option file, each item acting on this fragment when tapped.
 */
public class InfoOptionFragment extends BaseCartFragment {

    /** Raw resource of the option structure: the one for the device language, else the general one. */
    public static final String OPTION_FILE = "eos_ms_tickeos_options";

    public MobileShopViewModelFactory viewModelFactoryProvider;
    public MobileShopSession mobileShopSession;

    private InfoOptionViewModel viewModel;
    private OptionGroupAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        MainComponentLocator.getMainComponent(requireContext()).inject(this);
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, viewModelFactoryProvider).get(InfoOptionViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new OptionGroupAdapter(this);
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on each return, so items follow the session (login state) they show.
        String language = getResources().getConfiguration().getLocales().get(0).getLanguage();
        OptionStructure structure = new OptionFileReader(requireContext(), OPTION_FILE + "_" + language, OPTION_FILE, this)
                .getOptionStructure();
        // Only the items the active backend's licence grants (and that belong to its backend) are offered.
        Backend backend = BackendManager.getActiveBackend();
        for (OptionGroup group : structure.getOptionGroups()) {
            if (group == null) continue;
            java.util.List<BaseOptionItem> licensed = new java.util.ArrayList<>();
            for (BaseOptionItem item : group.getItems()) {
                if (item.isRequiredLicenceActive(backend)
                        && (item.getRequiredBackend() == null || item.getRequiredBackend().equals(backend.getKey()))) {
                    licensed.add(item);
                }
            }
            group.setItems(licensed);
        }
        adapter.submitList(new java.util.ArrayList<>(structure.getOptionGroups()));
    }

    @Override
    public void setupNavigation() {
        getNavigationController().setHeadline(R.string.eos_ms_headline_information);
        getNavigationController().hideButton();
    }

    /** Reads the options again (DispatchRunnable12 posts this). */
    public static void reloadIfResumed(InfoOptionFragment fragment) {
        if (fragment.isResumed()) {
            fragment.onResume();
        }
    }

    /** Starts a login: through TConnect where the backend logs in only that way, else the login screen. */
    public void loginUser() {
        Backend backend = BackendManager.getActiveBackend();
        if (!backend.hasFeatureNativeLogin() && backend.hasFeatureTickeosConnect()) {
            viewModel.loadTConnectServer(this);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("LOGIN_TYPE_BUNDLE_KEY", LoginType.LOGIN.name());
            getEosFragmentManager().getFragmentManager().setFragmentResult(LoginType.LOGIN_TYPE_REQUEST_KEY, bundle);
            startFragment(new LoginFragment(), "LoginFragment");
        }
    }

    /** Logs the registered customer out; the options are read again once that is done. */
    public void logoutUser() {
        mobileShopSession.logout(false, new LogoutCallback() {
            @Override
            public void onLogoutComplete() {
                if (isResumed()) {
                    onResume();
                }
            }

            @Override
            public void onLogoutError(@NonNull Throwable error) {
                CustomErrorDialog.build(requireContext(), R.string.eos_ms_error_unknown_error_occured).show();
            }
        });
    }

    /** The customer confirms switching the fingerprint login on with the password first. */
    public void enableFingerprint() {
        Bundle bundle = new Bundle();
        bundle.putString("LOGIN_TYPE_BUNDLE_KEY", LoginType.PASSWORD_CONFIRMATION.name());
        getEosFragmentManager().getFragmentManager().setFragmentResult(LoginType.LOGIN_TYPE_REQUEST_KEY, bundle);
        startFragment(new LoginFragment(), "LoginFragment");
    }

    /** Asks for the given runtime permissions (the geolocation option). */
    public void requestPermissions(@NonNull String[] permissions) {
        requestPermissions(permissions, 0);
    }
}
