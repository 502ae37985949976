/*
 * University choice field that both sends and receives semester-type changes. createChoices
 * records the semester type of every choice that has a nonzero one. Selecting a choice looks its
 * type up and pushes it to the registered listeners, but only when the field type is
 * FieldTypeDefault. A positive type received from elsewhere narrows getChoices to matching
 * choices, and the dialog is reset so its items can be rebuilt from the narrower list. The
 * listener set is a CopyOnWriteArraySet, so it can be changed while a notification is going out.
 */
package de.rendavia.mticket.view.viewtypes;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import de.rendavia.mticket.model.manifest.SemesterInferfaces.SemesterTypeChangedListener;
import de.rendavia.mticket.model.manifest.SemesterInferfaces.SemesterTypeChangedProvider;
import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolderListItem;
import de.rendavia.mticket.view.fieldtype.FieldTypeDefault;
import de.rendavia.mticket.view.viewtypes.content.Choice;
import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class ViewTypeDialogSingleChoiceUniversity extends ViewTypeDialogSingleChoice implements SemesterTypeChangedListener, SemesterTypeChangedProvider {

    private static final String TAG = "ViewTypeDialogSingleChoiceUniversity";

    /**
     * 0 means no filter, and any positive value keeps only choices with that semester type id.
     */
    private int mSemsterType = 0;
    /**
     * Holds only nonzero types; a key that is not mapped reads as 0.
     */
    private final HashMap<String, Integer> mUniToSemesterType = new HashMap<>();
    private CopyOnWriteArraySet<SemesterTypeChangedListener> mSemsterChangedListener = new CopyOnWriteArraySet<>();

    public ViewTypeDialogSingleChoiceUniversity(LayoutFieldManager layoutFieldManager) {
        super(layoutFieldManager, "");
    }

    /**
     * Callers notify only when a choice is selected, so getSelectedChoice is not null here. A
     * selected key mapped to 2 sends 2 to every listener, and an unmapped key sends 0.
     */
    private void notifySemesterTypeChanged() {
        if (getLayoutFieldManager().getFieldType() instanceof FieldTypeDefault) {
            String keyString = getSelectedChoice().toValueString();
            int semesterType = uniToSemesterType(keyString);
            for (SemesterTypeChangedListener listener : mSemsterChangedListener) {
                listener.onSemesterTypeChanged(semesterType);
            }
        }
    }

    private int uniToSemesterType(String key) {
        Integer result = mUniToSemesterType.get(key);
        return (result == null) ? 0 : result;
    }

    @Override
    public boolean addSemesterTypeChangedListener(SemesterTypeChangedListener listener) {
        boolean isAdded = false;
        // Null and this object are rejected. Adding a listener twice returns false, because the
        // set already holds it.
        if (listener != null && !listener.equals(this)) {
            isAdded = mSemsterChangedListener.add(listener);
        }
        return isAdded;
    }

    @NonNull
    @Override
    public List<Choice> createChoices() {
        List<Choice> choices = super.createChoices();
        for (Choice choice : choices) {
            // Choices with type 0 are left unmapped, which gives the same 0 on lookup.
            if (choice.getSemesterTypeId() != 0) {
                mUniToSemesterType.put(choice.getKey(), choice.getSemesterTypeId());
            }
        }
        return choices;
    }

    @NonNull
    @Override
    public List<Choice> getChoices() {
        List<Choice> choices = super.getChoices();
        // A new filtered list is built on each call. Item indices in the dialog line up with
        // onClick only while the type is the same as when the dialog was built.
        if (mSemsterType > 0) {
            ArrayList<Choice> matchingChoices = new ArrayList<>(choices.size());
            for (Choice choice : choices) {
                if (choice.getSemesterTypeId() == mSemsterType) {
                    matchingChoices.add(choice);
                }
            }
            choices = matchingChoices;
        }
        return choices;
    }

    @Override
    public void onSemesterTypeChanged(int semesterType) {
        // An unchanged type does nothing. Receiving 0 removes the filter, and the current
        // selection is kept either way.
        if (semesterType != mSemsterType) {
            mSemsterType = semesterType;
            resetDialog();
        }
    }

    @Override
    public boolean removeSemesterTypeChangedListener(SemesterTypeChangedListener listener) {
        return mSemsterChangedListener.remove(listener);
    }

    @Override
    public void setValue(String value) {
        // If the parent rejects the string, an earlier selection still triggers a notification.
        super.setValue(value);
        if (getSelectedChoice() != null) {
            notifySemesterTypeChanged();
        }
    }

    @Override
    public void setValueChoice(Choice selectedChoice) {
        super.setValueChoice(selectedChoice);
        // Clearing the choice sends no notification.
        if (selectedChoice != null) {
            notifySemesterTypeChanged();
        }
    }

    @Override
    public EosUiViewHolderListItem onCreateView(LayoutInflater inflater, final BaseLayoutField model) {
        // Builds its own row without calling the parent, so the icon identifier is ignored and the
        // ID-card icon is always used.
        EosUiListItem listItem = new EosUiListItem(getContext(), null, R.attr.eosUiListItemIconLabelStyle);
        EosUiViewHolderListItem eosUiViewHolderListItem = new EosUiViewHolderListItem(listItem);
        eosUiViewHolderListItem.setValueText(model.getLabel());
        eosUiViewHolderListItem.setIconLeftDrawable(getContext().getResources().getDrawable(R.drawable.eos_ui_ic_idcard));
        return eosUiViewHolderListItem;
    }
}
