/*
 * Shows the backend keys in a single-choice list with the active key checked, and on a tap asks
 * the view model to switch to the tapped backend. The factory injected in onAttach is read in
 * onCreate. There ViewModelProvider calls the factory with the application context only when no
 * BackendListViewModel is stored for this fragment yet, so the model outlives recreation. The list
 * view is built in code, and its keys are read once per view, so a backend added while the view
 * lives is not shown until the view is made again.
 */
package de.rendavia.mticket.fragment.backend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.di.product.MainComponentLocator;

import java.util.List;

/**
 * The configured backends; a tap makes one the active backend and closes the screen.
 */
public class BackendListFragment extends BaseFragment {
    BackendListViewModelModule.BackendListViewModelFactory viewModelFactoryProvider;
    private BackendListViewModel viewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        // The injected factory is set before onCreate reads it.
        MainComponentLocator.getMainComponent(context).inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Context appContext = requireContext().getApplicationContext();
        // The anonymous factory ignores modelClass and casts whatever the injected factory builds,
        // so it only serves the BackendListViewModel asked for below.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) viewModelFactoryProvider.create(appContext);
            }
        }).get(BackendListViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final List<String> keys = viewModel.getBackendKeys();
        ListView list = new ListView(requireContext());
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_single_choice, keys));
        // indexOf gives -1 when no backend is active (a null key) or the active key is not among
        // the listed keys, and then no row is checked.
        int active = keys.indexOf(viewModel.getActiveBackendKey());
        if (active >= 0) {
            list.setItemChecked(active, true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            // When selectBackend rejects the key it returns false, and the screen stays open with
            // the tapped row checked.
            if (viewModel.selectBackend(keys.get(position))) {
                popBackStackOrFinishActivity();
            }
        });
        return list;
    }
}
