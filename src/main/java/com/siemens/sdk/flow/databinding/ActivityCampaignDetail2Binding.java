/*
 * Holds typed references to the views of the activity_campaign_detail2 layout, so callers reach
 * them without repeated ID lookups. Both inflate methods build the layout's view tree and pass it
 * to bind. bind fetches each required child by ID and throws a NullPointerException naming the
 * first one that is absent. Only when every lookup succeeds does it build an instance through the
 * private constructor. The root LinearLayout comes back from getRoot, and the public fields never
 * change after construction.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.siemens.sdk.flow.R;

/**
 * The constructor is private, so instances come only from bind. getRoot satisfies the ViewBinding
 * contract by returning the LinearLayout that bind received.
 */
public final class ActivityCampaignDetail2Binding implements ViewBinding {

    /**
     * This is the exact view passed to bind, cast to LinearLayout before construction. A root of
     * any other class makes bind throw ClassCastException instead of producing a binding.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field holds the view found under the matching ID, for example campaignAudioIv
     * from R.id.campaign_audio_iv. None can be null, because bind returns only after all of its
     * lookups succeed.
     */
    @NonNull
    public final ImageView campaignAudioIv;

    @NonNull
    public final Button campaignDetailsFeedbackButton;

    @NonNull
    public final Button campaignDetailsFeedbackButtonBack;

    @NonNull
    public final Button campaignDetailsFeedbackButtonNext;

    @NonNull
    public final TextView campaignDetailsFeedbackLabel;

    @NonNull
    public final TextView campaignDetailsFeedbackPager;

    @NonNull
    public final ProgressBar campaignDetailsFeedbackPagerProgressbar;

    @NonNull
    public final LinearLayout campaignDetailsLlFeedback;

    @NonNull
    public final LinearLayout campaignDetailsLlPredefined;

    /**
     * The field is typed WebView, so the lookup result is cast to that class. A different widget
     * class under R.id.campaign_details_ll_webview makes bind throw ClassCastException, not the
     * missing-view exception.
     */
    @NonNull
    public final WebView campaignDetailsLlWebview;

    @NonNull
    public final ScrollView campaignDetailsSv;

    @NonNull
    public final ImageView campaignImageList;

    /**
     * Declared as plain View, so any widget class under R.id.campaign_line satisfies the lookup.
     * The same holds for campaignLine2 and rewardLine.
     */
    @NonNull
    public final View campaignLine;

    @NonNull
    public final View campaignLine2;

    @NonNull
    public final ImageView campaignNavIv;

    @NonNull
    public final TextView campaignRewardTextList;

    @NonNull
    public final ImageView campaignShopIv;

    @NonNull
    public final TextView campaignTextList;

    @NonNull
    public final TextView campaignTitleCopyright;

    @NonNull
    public final TextView campaignTitleList;

    @NonNull
    public final ImageView campaignTtsIv;

    @NonNull
    public final ImageView campaignWebIv;

    @NonNull
    public final ImageView campaignYtIv;

    @NonNull
    public final GridView conFeedbackGv;

    /**
     * Looked up by R.id.linearLayout like the other fields and independently of rootView. bind
     * takes rootView as given and does not search for it.
     */
    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final View rewardLine;

    /**
     * This is the AndroidX appcompat Toolbar, not android.widget.Toolbar, so the view under
     * R.id.toolbar must be of the appcompat class or the typed lookup throws ClassCastException.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Only bind calls this constructor, and the parameter order must match the argument order in
     * that call. Several neighbouring parameters share a type, such as the three Buttons and the
     * runs of TextViews and ImageViews. A swapped argument would still compile but would wire the
     * wrong view into a field.
     */
    private ActivityCampaignDetail2Binding(@NonNull LinearLayout rootView,
                                           @NonNull ImageView campaignAudioIv,
                                           @NonNull Button campaignDetailsFeedbackButton,
                                           @NonNull Button campaignDetailsFeedbackButtonBack,
                                           @NonNull Button campaignDetailsFeedbackButtonNext,
                                           @NonNull TextView campaignDetailsFeedbackLabel,
                                           @NonNull TextView campaignDetailsFeedbackPager,
                                           @NonNull ProgressBar campaignDetailsFeedbackPagerProgressbar,
                                           @NonNull LinearLayout campaignDetailsLlFeedback,
                                           @NonNull LinearLayout campaignDetailsLlPredefined,
                                           @NonNull WebView campaignDetailsLlWebview,
                                           @NonNull ScrollView campaignDetailsSv,
                                           @NonNull ImageView campaignImageList,
                                           @NonNull View campaignLine,
                                           @NonNull View campaignLine2,
                                           @NonNull ImageView campaignNavIv,
                                           @NonNull TextView campaignRewardTextList,
                                           @NonNull ImageView campaignShopIv,
                                           @NonNull TextView campaignTextList,
                                           @NonNull TextView campaignTitleCopyright,
                                           @NonNull TextView campaignTitleList,
                                           @NonNull ImageView campaignTtsIv,
                                           @NonNull ImageView campaignWebIv,
                                           @NonNull ImageView campaignYtIv,
                                           @NonNull GridView conFeedbackGv,
                                           @NonNull LinearLayout linearLayout,
                                           @NonNull View rewardLine,
                                           @NonNull Toolbar toolbar) {
        // No null checks are needed here, because bind has already rejected any absent view before
        // calling.
        this.rootView = rootView;
        this.campaignAudioIv = campaignAudioIv;
        this.campaignDetailsFeedbackButton = campaignDetailsFeedbackButton;
        this.campaignDetailsFeedbackButtonBack = campaignDetailsFeedbackButtonBack;
        this.campaignDetailsFeedbackButtonNext = campaignDetailsFeedbackButtonNext;
        this.campaignDetailsFeedbackLabel = campaignDetailsFeedbackLabel;
        this.campaignDetailsFeedbackPager = campaignDetailsFeedbackPager;
        this.campaignDetailsFeedbackPagerProgressbar = campaignDetailsFeedbackPagerProgressbar;
        this.campaignDetailsLlFeedback = campaignDetailsLlFeedback;
        this.campaignDetailsLlPredefined = campaignDetailsLlPredefined;
        this.campaignDetailsLlWebview = campaignDetailsLlWebview;
        this.campaignDetailsSv = campaignDetailsSv;
        this.campaignImageList = campaignImageList;
        this.campaignLine = campaignLine;
        this.campaignLine2 = campaignLine2;
        this.campaignNavIv = campaignNavIv;
        this.campaignRewardTextList = campaignRewardTextList;
        this.campaignShopIv = campaignShopIv;
        this.campaignTextList = campaignTextList;
        this.campaignTitleCopyright = campaignTitleCopyright;
        this.campaignTitleList = campaignTitleList;
        this.campaignTtsIv = campaignTtsIv;
        this.campaignWebIv = campaignWebIv;
        this.campaignYtIv = campaignYtIv;
        this.conFeedbackGv = conFeedbackGv;
        this.linearLayout = linearLayout;
        this.rewardLine = rewardLine;
        this.toolbar = toolbar;
    }

    /**
     * Returns the same object handed to bind, typed as LinearLayout rather than View. Callers can
     * pass it on directly, for example to setContentView.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have nothing to resolve against.
     * The caller must attach the returned root itself.
     */
    @NonNull
    public static ActivityCampaignDetail2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCampaignDetail2Binding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed so the root's layout_ attributes resolve against it, but attachToRoot
        // stays false. With true, the inflater would return parent instead of the inflated root,
        // which bind needs. Attaching is done by the explicit addView below instead.
        View root = inflater.inflate(R.layout.activity_campaign_detail2, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView. If a required view is missing, the root therefore stays
        // attached to parent while the exception propagates.
        return bind(root);
    }

    /**
     * Accepts any already-inflated view, not only one produced by inflate. rootView must be a
     * LinearLayout for the cast at the end.
     */
    @NonNull
    public static ActivityCampaignDetail2Binding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // In this labelled block, each failed lookup breaks out with id still holding the ID that
        // failed, which skips the return and reaches the throw. A full pass returns from inside
        // the block and never reaches the code after it.
        missingId: {
            // id is assigned before every lookup, so at any break it names the view that was just
            // searched for.
            id = R.id.campaign_audio_iv;
            // findChildViewById yields null when no view under rootView carries this ID. The
            // result is assigned to ImageView, so a view of another class under this ID throws
            // ClassCastException here instead.
            ImageView campaignAudioIv = ViewBindings.findChildViewById(rootView, id);
            if (campaignAudioIv == null) {
                break missingId;
            }

            id = R.id.campaign_details_feedback_button;
            Button campaignDetailsFeedbackButton = ViewBindings.findChildViewById(rootView, id);
            if (campaignDetailsFeedbackButton == null) {
                break missingId;
            }

            id = R.id.campaign_details_feedback_button_back;
            Button campaignDetailsFeedbackButtonBack = ViewBindings.findChildViewById(rootView, id);
            if (campaignDetailsFeedbackButtonBack == null) {
                break missingId;
            }

            id = R.id.campaign_details_feedback_button_next;
            Button campaignDetailsFeedbackButtonNext = ViewBindings.findChildViewById(rootView, id);
            if (campaignDetailsFeedbackButtonNext == null) {
                break missingId;
            }

            id = R.id.campaign_details_feedback_label;
            TextView campaignDetailsFeedbackLabel = ViewBindings.findChildViewById(rootView, id);
            if (campaignDetailsFeedbackLabel == null) {
                break missingId;
            }

            id = R.id.campaign_details_feedback_pager;
            TextView campaignDetailsFeedbackPager = ViewBindings.findChildViewById(rootView, id);
            if (campaignDetailsFeedbackPager == null) {
                break missingId;
            }

            id = R.id.campaign_details_feedback_pager_progressbar;
            ProgressBar campaignDetailsFeedbackPagerProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (campaignDetailsFeedbackPagerProgressbar == null) {
                break missingId;
            }

            id = R.id.campaign_details_ll_feedback;
            LinearLayout campaignDetailsLlFeedback = ViewBindings.findChildViewById(rootView, id);
            if (campaignDetailsLlFeedback == null) {
                break missingId;
            }

            id = R.id.campaign_details_ll_predefined;
            LinearLayout campaignDetailsLlPredefined = ViewBindings.findChildViewById(rootView, id);
            if (campaignDetailsLlPredefined == null) {
                break missingId;
            }

            id = R.id.campaign_details_ll_webview;
            WebView campaignDetailsLlWebview = ViewBindings.findChildViewById(rootView, id);
            if (campaignDetailsLlWebview == null) {
                break missingId;
            }

            id = R.id.campaign_details_sv;
            ScrollView campaignDetailsSv = ViewBindings.findChildViewById(rootView, id);
            if (campaignDetailsSv == null) {
                break missingId;
            }

            id = R.id.campaign_image_list;
            ImageView campaignImageList = ViewBindings.findChildViewById(rootView, id);
            if (campaignImageList == null) {
                break missingId;
            }

            id = R.id.campaign_line;
            View campaignLine = ViewBindings.findChildViewById(rootView, id);
            if (campaignLine == null) {
                break missingId;
            }

            id = R.id.campaign_line2;
            View campaignLine2 = ViewBindings.findChildViewById(rootView, id);
            if (campaignLine2 == null) {
                break missingId;
            }

            id = R.id.campaign_nav_iv;
            ImageView campaignNavIv = ViewBindings.findChildViewById(rootView, id);
            if (campaignNavIv == null) {
                break missingId;
            }

            id = R.id.campaign_reward_text_list;
            TextView campaignRewardTextList = ViewBindings.findChildViewById(rootView, id);
            if (campaignRewardTextList == null) {
                break missingId;
            }

            id = R.id.campaign_shop_iv;
            ImageView campaignShopIv = ViewBindings.findChildViewById(rootView, id);
            if (campaignShopIv == null) {
                break missingId;
            }

            id = R.id.campaign_text_list;
            TextView campaignTextList = ViewBindings.findChildViewById(rootView, id);
            if (campaignTextList == null) {
                break missingId;
            }

            id = R.id.campaign_title_copyright;
            TextView campaignTitleCopyright = ViewBindings.findChildViewById(rootView, id);
            if (campaignTitleCopyright == null) {
                break missingId;
            }

            id = R.id.campaign_title_list;
            TextView campaignTitleList = ViewBindings.findChildViewById(rootView, id);
            if (campaignTitleList == null) {
                break missingId;
            }

            id = R.id.campaign_tts_iv;
            ImageView campaignTtsIv = ViewBindings.findChildViewById(rootView, id);
            if (campaignTtsIv == null) {
                break missingId;
            }

            id = R.id.campaign_web_iv;
            ImageView campaignWebIv = ViewBindings.findChildViewById(rootView, id);
            if (campaignWebIv == null) {
                break missingId;
            }

            id = R.id.campaign_yt_iv;
            ImageView campaignYtIv = ViewBindings.findChildViewById(rootView, id);
            if (campaignYtIv == null) {
                break missingId;
            }

            id = R.id.con_feedback_gv;
            GridView conFeedbackGv = ViewBindings.findChildViewById(rootView, id);
            if (conFeedbackGv == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.reward_line;
            View rewardLine = ViewBindings.findChildViewById(rootView, id);
            if (rewardLine == null) {
                break missingId;
            }

            // Lookups run in field order. If both campaign_audio_iv and toolbar were absent, the
            // first check would break with id = R.id.campaign_audio_iv, and only that view would
            // be reported.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only after all 27 lookups return non-null. The cast throws
            // ClassCastException if rootView is not a LinearLayout.
            return new ActivityCampaignDetail2Binding((LinearLayout) rootView, campaignAudioIv,
                    campaignDetailsFeedbackButton, campaignDetailsFeedbackButtonBack, campaignDetailsFeedbackButtonNext,
                    campaignDetailsFeedbackLabel, campaignDetailsFeedbackPager, campaignDetailsFeedbackPagerProgressbar,
                    campaignDetailsLlFeedback, campaignDetailsLlPredefined, campaignDetailsLlWebview,
                    campaignDetailsSv, campaignImageList, campaignLine, campaignLine2, campaignNavIv,
                    campaignRewardTextList, campaignShopIv, campaignTextList, campaignTitleCopyright,
                    campaignTitleList, campaignTtsIv, campaignWebIv, campaignYtIv, conFeedbackGv, linearLayout,
                    rewardLine, toolbar);
        }
        // getResourceName turns the numeric ID into its full name of the form package:id/entry. A
        // missing toolbar would give a message ending in ":id/toolbar".
        String missingId = rootView.getResources().getResourceName(id);
        // bind throws instead of returning a partly filled binding, which is what keeps every
        // field of a returned instance non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
