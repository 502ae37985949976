package com.siemens.sdk.flow.trm.data.json.campaign;

import java.io.Serializable;
import java.util.List;

/**
 * One campaign content element (news, banner, quiz). bannerFormat names the banner slot it may
 * fill.
 */
public class Infotainment implements Serializable {
    private int id;
    private int groupRef;
    private int elementType;
    private String title;
    private String text;
    private String imageRef;
    private String youtubeRef;
    private String audioRef;
    private String webRef;
    private int storeRef;
    private int ratingUnits;
    private String votingOptions;
    private String rewardLabel;
    private String bannerFormat;
    private List<FeedbackElement> feedbackElements;
    private transient boolean ttsPlaying;
    private transient boolean audioPlaying;

    public Infotainment() {
    }

    /** A section header row of the campaign list (id -999). */
    public Infotainment(String title) {
        this.id = -999;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public int getGroupRef() {
        return groupRef;
    }

    public int getElementType() {
        return elementType;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImageRef() {
        return imageRef;
    }

    public String getYoutubeRef() {
        return youtubeRef;
    }

    public String getAudioRef() {
        return audioRef;
    }

    public String getWebRef() {
        return webRef;
    }

    public int getStoreRef() {
        return storeRef;
    }

    public int getRatingUnits() {
        return ratingUnits;
    }

    public String getVotingOptions() {
        return votingOptions;
    }

    public String getRewardLabel() {
        return rewardLabel;
    }

    public String getBannerFormat() {
        return bannerFormat;
    }

    public List<FeedbackElement> getFeedbackElements() {
        return feedbackElements;
    }

    public boolean isTtsPlaying() {
        return ttsPlaying;
    }

    public void setTtsPlaying(boolean ttsPlaying) {
        this.ttsPlaying = ttsPlaying;
    }

    public boolean isAudioPlaying() {
        return audioPlaying;
    }

    public void setAudioPlaying(boolean audioPlaying) {
        this.audioPlaying = audioPlaying;
    }
}
