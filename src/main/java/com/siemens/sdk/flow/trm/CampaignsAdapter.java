package com.siemens.sdk.flow.trm;

import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;

/**
 * Holds the listener type for taps on a campaign's audio and read-aloud icons.
 */
public class CampaignsAdapter {
    public interface OnInfotainmentMediaClickListener {
        void onAudioClicked(Infotainment data);

        void onTtsClicked(Infotainment data);
    }
}
