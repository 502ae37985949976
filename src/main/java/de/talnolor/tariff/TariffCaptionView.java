/*
 * Displays the caption of a tariff group: caption text with message icons, an optional group icon
 * and an optional description line. The constructor picks the simple or the regular caption layout
 * from MainConfig, so some of the looked-up views may be absent and several setters check for
 * null. setMessages fills the caption's icons from messages filtered by a cached message
 * configuration. It also builds a spoken description that joins the shown caption with each
 * message's icon text and description.
 */
package de.talnolor.tariff;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.data.Message;
import de.talnolor.ui.view.TextViewWithIcons;
import de.talnolor.utils.GraphicUtils;
import de.talnolor.utils.ImageUtils;
import de.talnolor.utils.MessagingUtils;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.ViewUtils;

import app.core.MessageTextFormatter;
import app.core.MessageConfig;
import app.core.CacheManager;
import app.core.ChildMessageHolder;
import app.core.IconResIdProvider;

import java.util.ArrayList;
import java.util.Locale;

public class TariffCaptionView extends FrameLayout {

    public TextViewWithIcons captionText;
    public ImageView groupIcon;
    public TextView groupDescription;
    public View topDivider;
    public View bottomDivider;
    public View container;

    public TariffCaptionView(Context context) {
        super(context);

        // Fills the parent's width and wraps its content height.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int inflate = (MainConfig.instance.getTariffLayoutMode() == MainConfig.TariffLayoutMode.SIMPLE)
                ? R.layout.haf_view_tariff_caption_simple
                : R.layout.haf_view_tariff_caption;
        LayoutInflater.from(getContext()).inflate(inflate, this, true);
        captionText = findViewById(R.id.textWithMessagingIcons);

        groupIcon = findViewById(R.id.image_tariffgroup_icon);
        groupDescription = findViewById(R.id.text_tariff_group_desc);

        topDivider = findViewById(R.id.divider_top_tariff_caption_simple);
        bottomDivider = findViewById(R.id.divider_bottom_tariff_caption_simple);

        container = findViewById(R.id.container_tariff_caption);
    }

    public void setCaptionText(CharSequence caption) {

        if (container != null) {
            // The container becomes an accessibility heading only for a non-empty caption, while
            // the text view stays visible for any non-null caption, an empty one included.
            ViewCompat.setAccessibilityHeading(container, !TextUtils.isEmpty(caption));
        }
        if (captionText != null) {
            ViewUtils.setVisible(captionText, caption != null);
            captionText.setText(caption);
        }
    }

    public void setIcon(String icon) {
        if (icon != null) {
            // The icon name becomes a drawable name, e.g. "BUS" gives haf_bus; Locale.ROOT keeps
            // the lower-casing independent of the device language.
            String drawableName = "haf_" + icon.toLowerCase(Locale.ROOT);
            int drawableId = GraphicUtils.getDrawableResByName(
                    getContext(),
                    drawableName
            );
            // If no drawable is found, the icon's visibility and image stay as they were.
            if (drawableId > 0) {
                ViewUtils.setVisible(groupIcon, true);
                groupIcon.setImageResource(drawableId);
            }
        } else {
            ViewUtils.setVisible(groupIcon, false);
        }
    }

    /**
     * Displays the messages of tariff-set
     */
    public void setMessages(@NonNull ChildMessageHolder messages) {
        if (captionText != null) {
            Context context = getContext();
            // Without a cached entry for this key the messages are still shown, just not
            // deduplicated.
            MessageConfig configTS = CacheManager.getInstance(getContext()).getEntry("TariffDetailsFareSetHeaderInfo");

            ArrayList<Message> unRemovedMsgs = new IconResIdProvider.Builder(configTS).getMessages(messages);
            if (configTS != null) {
                new MessageTextFormatter(configTS).dedupeMessages(unRemovedMsgs);
            }

            ArrayList<Integer> drawables = new ArrayList<>();
            SpannableStringBuilder messageImages = new SpannableStringBuilder();
            SpannableStringBuilder messageDescriptions = new SpannableStringBuilder();

            drawables.clear();
            for (int i = 0; i < unRemovedMsgs.size(); i++) {
                Message message = unRemovedMsgs.get(i);
                int res = ImageUtils.getMessageIconResIdByType(context, message);
                // Each icon is also turned into text so that the icons can be spoken in the
                // content description below.
                messageImages.append(StringUtils.getTextFromImage(context, res));

                drawables.add(res);

                CharSequence messageDescription = MessagingUtils.getMessageContentDescription(context,
                        message.getMessageStyleType(), MessagingUtils.getMessageLongText(message), false);

                // Each non-empty description is followed by a semicolon; two messages described as
                // A and B give "A;B;".
                if (!TextUtils.isEmpty(messageDescription)) {
                    messageDescriptions.append(messageDescription);
                    messageDescriptions.append(";");
                }
            }
            captionText.setIconsByResIds(drawables);
            CharSequence shownText = captionText.getText();
            // With no messages the content description is cleared so the plain caption is read;
            // otherwise it reads the caption, the icon texts and the descriptions, separated by
            // spaces.
            captionText.setContentDescription(unRemovedMsgs.isEmpty() ? null
                    : new SpannableStringBuilder(shownText != null ? shownText : "").append(" ")
                            .append(messageImages).append(" ").append(messageDescriptions));
        }
    }

    public void setTextDescription(String description) {
        // A null or empty description hides the line; the earlier text stays set but is not
        // visible.
        boolean isVisible = description != null && !description.isEmpty();

        if (isVisible) {
            groupDescription.setText(description);
        }

        ViewUtils.setVisible(groupDescription, isVisible);
    }

}
