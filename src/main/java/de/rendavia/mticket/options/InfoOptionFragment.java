package de.rendavia.mticket.options;

import android.content.Context;
import android.content.Intent;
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
import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.fragment.login.LoginFragment;
import de.rendavia.mticket.fragment.login.LoginType;
import de.rendavia.mticket.session.LoggingLogoutCallback;
import de.rendavia.mticket.session.MobileShopSession;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;
import de.tickeos.mobile.android.R;

import java.util.ArrayList;

/**
 * The shop's info and settings screen: the option groups of the backend's option file (the
 * fallback file when the backend has none), each option acting on this screen when chosen.
 */
public class InfoOptionFragment extends BaseCartFragment {

    private static final String OPTION_FILE_PREFIX = "eos_ms_options_";
    private static final String OPTION_FILE_FALLBACK = "eos_ms_options";
    private static final int REQUEST_OPTION_PERMISSIONS = 0x2c;

    public MobileShopViewModelFactory viewModelFactoryProvider;
    public MobileShopSession mobileShopSession;

    private InfoOptionViewModel viewModel;
    private OptionGroupAdapter mAdapter;

    @Override
    public void onAttach(@NonNull Context context) {
        // The injected fields are set before onCreate reads them.
        MainComponentLocator.getMainComponent(context).inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, viewModelFactoryProvider).get(InfoOptionViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mAdapter = new OptionGroupAdapter(this);
        recyclerView.setAdapter(mAdapter);
        return recyclerView;
    }

    /** Reads the option groups again: what they show depends on the session and the settings. */
    public static void s(InfoOptionFragment fragment) {
        if (fragment.mAdapter == null || fragment.getContext() == null) {
            return;
        }
        OptionStructure structure = new OptionFileReader(fragment.requireContext(),
                OPTION_FILE_PREFIX + BackendManager.getActiveBackend().getKey(), OPTION_FILE_FALLBACK, fragment)
                .getOptionStructure();
        fragment.mAdapter.submitList(new ArrayList<>(structure.getOptionGroups()));
    }

    @Override
    public void onResume() {
        super.onResume();
        s(this);
    }

    @Override
    public void setupNavigation() {
        getNavigationController().setHeadline(getString(R.string.eos_ms_info));
    }

    /** The login screen; with TickeosConnect only, the connect servers are loaded for it first. */
    public void loginUser() {
        if (!BackendManager.getActiveBackend().hasFeatureNativeLogin() && BackendManager.getActiveBackend().hasFeatureTickeosConnect()) {
            viewModel.loadTConnectServer(this);
            return;
        }
        showLogin(LoginType.LOGIN);
    }

    public void logoutUser() {
        mobileShopSession.logout(false, new LoggingLogoutCallback());
        s(this);
    }

    /** The customer confirms the fingerprint login with the password first. */
    public void enableFingerprint() {
        showLogin(LoginType.PASSWORD_CONFIRMATION);
    }

    private void showLogin(LoginType loginType) {
        Bundle bundle = new Bundle();
        bundle.putString(LoginType.LOGIN_TYPE_BUNDLE_KEY, loginType.name());
        getEosFragmentManager().getFragmentManager().setFragmentResult(LoginType.LOGIN_TYPE_REQUEST_KEY, bundle);
        startFragment(new LoginFragment(), "LoginFragment");
    }

    /** Asks for permissions an option needs; the options are read again with the answer. */
    public void requestPermissions(String[] permissions) {
        requestPermissions(permissions, REQUEST_OPTION_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        s(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        s(this);
    }
}
