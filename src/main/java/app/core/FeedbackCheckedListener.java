/*
 * Checkbox listener for a loyalty feedback question. It captures the answer map, the fragment, the
 * checkbox and the question when created, and hands them, together with the button and the new
 * checked state, to LoyaltyFeedbackFragment.onAnswerCheckedChanged, where all the answer handling
 * takes place.
 */
package app.core;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.siemens.sdk.flow.loyalty.data.LoyaltyQuestionItem;
import com.siemens.sdk.flow.loyalty.presentation.feedback.LoyaltyFeedbackFragment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FeedbackCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Declared as a Map but always constructed from a LinkedHashMap, and stored without copying,
     * so the map the fragment receives keeps insertion order.
     */
    public final Map answers;
    public final CheckBox checkBox;
    public final LoyaltyFeedbackFragment fragment;
    public final LoyaltyQuestionItem question;

    public FeedbackCheckedListener(LinkedHashMap answers, LoyaltyFeedbackFragment fragment, CheckBox checkBox, LoyaltyQuestionItem question) {
        this.answers = answers;
        this.fragment = fragment;
        this.checkBox = checkBox;
        this.question = question;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        LoyaltyFeedbackFragment.onAnswerCheckedChanged(answers, fragment, checkBox, question, compoundButton, z);
    }
}
