/*
 * Radio group listener that passes each checked change, together with the question and fragment
 * captured at construction, to the static LoyaltyFeedbackFragment.m.
 */
package app.core;

import android.widget.RadioGroup;

import com.siemens.sdk.flow.loyalty.data.LoyaltyQuestionItem;
import com.siemens.sdk.flow.loyalty.presentation.feedback.LoyaltyFeedbackFragment;

public final class FeedbackOptionListener implements RadioGroup.OnCheckedChangeListener {
    public final LoyaltyQuestionItem question;
    public final LoyaltyFeedbackFragment fragment;

    public FeedbackOptionListener(LoyaltyFeedbackFragment loyaltyFeedbackFragment, LoyaltyQuestionItem loyaltyQuestionItem) {
        this.question = loyaltyQuestionItem;
        this.fragment = loyaltyFeedbackFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The question comes before the fragment here, which is the reverse of the constructor's
        // parameter order.
        LoyaltyFeedbackFragment.m(this.question, this.fragment, radioGroup, i);
    }
}
