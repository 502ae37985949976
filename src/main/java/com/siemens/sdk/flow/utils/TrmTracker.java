package com.siemens.sdk.flow.utils;

import android.app.Activity;
import android.content.Context;

import com.siemens.sdk.flow.Trm;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.intf.TrmTrackingBridge;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports what the user did with campaign content to the app's tracking bridge. Actions: 1 shown,
 * 2 no voucher, 5 link opened.
 */
public class TrmTracker {
    public static final int CONTENT_INFO = 0;
    public static final int CONTENT_RATING = 1;
    public static final int CONTENT_VOTING = 2;
    public static final int CONTENT_QUIZ = 3;

    private final Context context;

    private TrmTracker(Context context) {
        this.context = context;
    }

    public static TrmTracker getInstance(Context context) {
        return new TrmTracker(context);
    }

    /**
     * A quiz has feedback with correct answers, a rating has rating units, a vote has options.
     */
    public static int getContentType(Infotainment data) {
        if (data.getFeedbackElements() != null && !data.getFeedbackElements().isEmpty()
                && data.getFeedbackElements().get(0).getCorrectAnswers() != null
                && !data.getFeedbackElements().get(0).getCorrectAnswers().isEmpty()) {
            return CONTENT_QUIZ;
        }
        if (data.getRatingUnits() > 0) return CONTENT_RATING;
        if (data.getVotingOptions() != null && !data.getVotingOptions().isEmpty()) return CONTENT_VOTING;
        return CONTENT_INFO;
    }

    public void track(String tag, String label, int action, int elementType, int groupRef) {
        TrmTrackingBridge bridge = Trm.getInstance().getTrackingBridge();
        if (bridge == null) return;
        Map<String, String> properties = new HashMap<>();
        properties.put("elementType", String.valueOf(elementType));
        properties.put("group", String.valueOf(groupRef));
        bridge.trackEvent(tag, String.valueOf(action), label, properties,
                context instanceof Activity ? (Activity) context : null);
    }
}
