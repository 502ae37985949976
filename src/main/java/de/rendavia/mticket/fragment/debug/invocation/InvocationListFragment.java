/*
 * Lists recorded invocation events and opens a detail screen for the one tapped. onAttach injects
 * the view model factory, which onCreateView then uses to get an InvocationListViewModel scoped to
 * this fragment and to create the RecyclerView adapter. Once the view exists, the fragment
 * observes the view model's invocation list and hands each new list to the adapter, whose item
 * taps come back through onClick.
 */
package de.rendavia.mticket.fragment.debug.invocation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.peer.invocation.InvocationEvent;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;
import de.tickeos.mobile.android.R;

import java.util.List;

/**
 * A fragment representing a list of Invocations.
 */
public class InvocationListFragment extends BaseFragment
        implements InvocationListAdapter.InvocationListItemCallback {
    private InvocationListViewModel viewModel;
    private InvocationListAdapter adapter;

    /**
     * InvocationListFragment_MembersInjector sets this field, so it stays non-private; it is null
     * until onAttach runs.
     */
    public MobileShopViewModelFactory viewModelFactoryProvider;

    public InvocationListFragment() {
    }

    @Override
    public boolean isAuthenticationRequired() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection has to happen here, before onCreateView reads viewModelFactoryProvider.
        MainComponentLocator.getMainComponent(context).inject(this);
    }

    @Override
    public void onClick(@NonNull InvocationEvent event) {
        getEosFragmentManager().startFragment(new InvocationFragment(event), null);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        viewModel = (new ViewModelProvider(this, viewModelFactoryProvider))
                .get(InvocationListViewModel.class);
        View v = inflater.inflate(R.layout.eos_ms_tickeos_fragment_invocation_list, container,
                false);

        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.invocation_recyclerview);
        recyclerView.setAdapter(
                adapter = new InvocationListAdapter(requireContext().getTheme(), this));
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreateView runs first and creates the adapter there, so showInvocations never sees a
        // null adapter. Observing with the view's lifecycle stops updates once the view is
        // destroyed.
        viewModel.getInvocations().observe(getViewLifecycleOwner(), this::showInvocations);
    }

    private void showInvocations(List<InvocationEvent> invocations) {
        adapter.submitList(invocations);
    }
}
