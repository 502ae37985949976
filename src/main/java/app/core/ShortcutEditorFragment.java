/*
 * Lets the user name and save a shortcut for a connection or a station board request. onAttach
 * turns the serialized request options from the arguments into editorModel, and onCreateView
 * builds the form and suggests a name from that model. onResume and onPause keep the add button
 * and the keyboard in step with the screen.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;

import de.talnolor.android.R;
import de.talnolor.utils.AppUtils;

/**
 * Screen to allow the user to create and customize shortcut for connections or departures.
 */
public class ShortcutEditorFragment extends ScreenFragment {

    public ShortcutModel editorModel;
    
    public View rootView;
    public CheckBox autoRequestBox;
    public CheckBox currentTimeBox;

    public Button addButton;
    public EditText nameInput;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // ShortcutEditorScreen provide req params as extra
        Bundle args = getArguments();
        if(args != null) {
            RequestOptions options = RequestOptions.deserialize(args.getString("de.talnolor.ui.screen.ShortcutEditorScreen.EXTRA_REQ_PARAMS"));
            // Only these two request kinds produce a model; with no arguments or any other kind,
            // editorModel stays unset.
            if(options instanceof RequestParams3) {
                editorModel = new ShortcutModel((RequestParams3) options);
            } else if(options instanceof StationBoardRequest) {
                // could both be departure and arrival
                editorModel = new ShortcutModel((StationBoardRequest) options);
            }
        }

        setHasDefaultActions(true);
        setTitle(context.getString(R.string.haf_shortcut_editor_screen_title));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.haf_screen_shortcut_editor, container, false);

        // get UI elements
        autoRequestBox = rootView.findViewById(R.id.check_auto_request);
        currentTimeBox = rootView.findViewById(R.id.check_current_time);
        addButton = rootView.findViewById(R.id.btn_shortcut_add);
        nameInput = rootView.findViewById(R.id.input_shortcut_name);

        // set default name to e.g. "Berlin -> Hamburg" or "Berlin - Ankunft"
        String defaultName;
        Context ctx = requireContext();
        // 1: departure or arrival shortcut, 2: connection shortcut
        switch (editorModel.type) {
            case 1:
                boolean isDeparture = editorModel.requestOptions.isDeparture;
                // Type 1 gives the start name and a departure or arrival label, e.g. "Berlin - "
                // followed by the arrival string when isDeparture is false.
                defaultName = editorModel.requestOptions.startLocation.getName() + " - " +
                        ctx.getString(isDeparture ? R.string.haf_shortcut_editor_screen_depart : R.string.haf_shortcut_editor_screen_arrival);
                break;
            case 2:
                // Type 2 joins the start and destination names around the arrow string with single
                // spaces.
                defaultName = editorModel.aboParams.startLocation.getName() + " " +
                        ctx.getString(R.string.haf_arrow_right) + " " +
                        editorModel.aboParams.getDestination().getName();
                break;
            default:
                // Any other type leaves the field empty, which keeps the add button disabled on
                // resume.
                defaultName = "";
        }
        nameInput.setText(defaultName);

        nameInput.addTextChangedListener(new NameTextWatcher(this));
        addButton.setOnClickListener(new ActionClickListener6(this, 1));

        return rootView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Hides the soft keyboard through rootView, which onCreateView set, so the keyboard is
        // closed when the screen pauses.
        AppUtils.hideKeyboard(requireContext(), rootView);
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        // Enables adding only when a name is present, e.g. the prefilled default; an empty name
        // keeps the button off.
        addButton.setEnabled(nameInput.getText().length() > 0);
    }
}
