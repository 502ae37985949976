/*
 * Screen for saving the current connection settings as a new named request profile. onCreateView
 * builds a description of the options and a line naming the settings that are not saved, once for
 * each view model, and shows them through LiveData. It also watches three events: a duplicate-name
 * toast, navigation to a result screen, and a profile change that closes the screen. The create
 * button's listener picks or checks the name, stores and activates the profile, then posts the
 * navigation event. viewModel has to be assigned before onCreateView runs.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import de.talnolor.android.R;
import de.talnolor.ui.view.ErasableEditText;
import de.talnolor.ui.view.OptionDescriptionView;
import de.talnolor.utils.ConnectionOptionDescriptionProvider;
import de.talnolor.utils.livedata.Event;
import de.talnolor.utils.livedata.EventKt;

public class NewProfileFragment extends ScreenFragment {

    public static final int DEFAULT_FLAG = 0x0;

    public ErasableEditText nameEditText;
    public TextView optionDescriptionText;
    public TextView notSavedText;
    public View createButton;

    public ConnectionViewModel viewModel;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Sets up the title and default actions on attach, before any view exists.
        setHasDefaultActions(true);
        setTitle(R.string.haf_profiles_new_title);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.haf_screen_new_request_profile, container, false);

        optionDescriptionText = v.findViewById(R.id.profile_new_option_description);
        notSavedText = v.findViewById(R.id.profile_new_not_saved_description);
        nameEditText = v.findViewById(R.id.profile_new_name_edittext);
        createButton = v.findViewById(R.id.profile_new_button_create);

        if (createButton != null) {
            createButton.setOnClickListener(new CreateProfileClickListener());
        }

        // Built only when the view model has no title yet. A view created again for the same view
        // model reuses the stored text and does not rebuild it.
        if (viewModel.titleText == null) {
            viewModel.titleText = new MutableLiveData<>();
            RequestParams3 request = viewModel.repository.settings;
            ConnectionOptionDescriptionProvider optionDescriptionProvider = new ConnectionOptionDescriptionProvider(viewModel.resultsSource.context, request);
            optionDescriptionProvider.setAlwaysShowProducts(true);
            optionDescriptionProvider.setShowProfileOptions(true);

            // postValue hands the text over on the main thread later, so the observer below
            // receives it once it is attached.
            viewModel.titleText.postValue(
                    OptionDescriptionView.buildDescription(optionDescriptionProvider, viewModel.resultsSource.context.getResources())
            );
        }
        viewModel.titleText.observe(getViewLifecycleOwner(), titleText -> {
            if (titleText != null) {
                optionDescriptionText.setText(titleText);
            }
        });

        // Lists one numbered via entry per configured via and adds the direct connection text when
        // that option is configured. Entries are joined with " | ". With two vias and the option,
        // the result is via title 1, then via title 2, then the direct connection text.
        if (viewModel.subtitleText == null) {
            viewModel.subtitleText = new MutableLiveData<>();
            StringBuilder subtitleString = new StringBuilder();
            int viaCount = AppSettings.config.getViaCount();
            for (int i = 0; i < viaCount; i++) {
                if (subtitleString.length() > 0) {
                    subtitleString.append(" | ");
                }
                subtitleString.append(viewModel.resultsSource.context.getResources().getString(R.string.haf_via_title)).append(" ").append(i + 1);
            }
            if (AppSettings.config.getOptions().containsKey("directConnection")) {
                if (subtitleString.length() > 0) {
                    subtitleString.append(" | ");
                }
                subtitleString.append(viewModel.resultsSource.context.getResources().getString(R.string.haf_option_direct_connection));
            }
            viewModel.subtitleText.postValue(subtitleString);
        }
        viewModel.subtitleText.observe(getViewLifecycleOwner(), subtitleText -> {
            if (subtitleText != null) {
                notSavedText.setText(subtitleText);
            }
        });

        // The click listener posts loadingEvent only when the typed name is already used, so each
        // event shows the invalid-name toast.
        EventKt.observeEvent(viewModel.loadingEvent, getViewLifecycleOwner(), val -> Toast.makeText(requireContext(), R.string.haf_profiles_error_invalid_name, Toast.LENGTH_SHORT).show());
        // Opens the result screen for the view model's connection, which the click listener posts
        // after storing the profile.
        EventKt.observeEvent(viewModel.navigationEvent, getViewLifecycleOwner(), connection -> FragmentNavigation.from(NewProfileFragment.this).show(ResultScreenFactory.createResultScreen(connection, false), 7));
        // Any profile change event, such as the one from storing the new profile, closes this
        // screen by going back.
        EventKt.observeEvent(ProfileManager.get().getChangeEvent(), getViewLifecycleOwner(), saved -> {
            requireActivity().onBackPressed();
        });
        return v;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Removes the listener along with the view, so it no longer refers to this fragment after
        // the view is gone.
        if (createButton != null) {
            createButton.setOnClickListener(null);
        }
    }

    public final class CreateProfileClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View v) {
            // Null when the edit text view or its text is missing. TextUtils.isEmpty treats that
            // the same as an empty string.
            String name = (nameEditText != null) && (nameEditText.editText.getText() != null) ? nameEditText.editText.getText().toString() : null;
            if (TextUtils.isEmpty(name)) {
                // Pick the first numbered default name that is not taken yet
                int i = 1;
                // Tries the default name with 1, 2, 3 and so on until one is unused. If the names
                // for 1 and 2 exist, the name for 3 is chosen. The loop only stops when it finds a
                // free name.
                while (true) {
                    name = viewModel.resultsSource.context.getResources().getString(R.string.haf_profiles_new_default_name, "" + i);
                    if (!ProfileManager.get().containsName(name)) {
                        break;
                    }
                    i++;
                }
            } else if (ProfileManager.get().containsName(name)) {
                // A taken name stops here: nothing is stored, and the toast observer reports the
                // error.
                viewModel.loadingEvent.postValue(new Event<>(Boolean.TRUE));
                return;
            }
            // The view model's repository profile is renamed, stored and activated as the new
            // profile. It is not copied first.
            RequestProfile profile = viewModel.repository;
            profile.name = name != null ? name : "";
            ProfileStore store = ProfileManager.get();
            store.storeProfile(profile, true);
            store.activateProfile(profile);
            // Navigation waits until the profile is stored and activated.
            viewModel.navigationEvent.postValue(new Event<>(viewModel.connection));
        }

    }
}
