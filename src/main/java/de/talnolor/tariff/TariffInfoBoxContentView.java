/*
 * Renders one tariff info box from a TariffInfoBoxDefinition: a header with message icons, an
 * optional icon, a description, from/to sections and a subline. setTariffInfoBox fills each part
 * and shows or hides it depending on whether its data exists. Every shown part is also appended to
 * one accessibility description, in the order name, messages, description, from/to, subline. A
 * compact header limits the header to one line, applies the tariff header text style and makes the
 * description single-line.
 */
package de.talnolor.tariff;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.talnolor.android.R;
import de.talnolor.data.Message;
import de.talnolor.ui.view.TextViewWithIcons;
import de.talnolor.utils.GraphicUtils;
import de.talnolor.utils.ImageUtils;
import de.talnolor.utils.MessagingUtils;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.TariffUtils;
import de.talnolor.utils.ViewUtils;

import app.core.MessageTextFormatter;
import app.core.MessageConfig;
import app.core.CacheManager;
import app.core.IconResIdProvider;

import java.util.ArrayList;

public class TariffInfoBoxContentView extends ConstraintLayout {

    public ImageView icon;
    public TextViewWithIcons header;
    public TextView description;
    public TextView fromSection;
    public TextView toSection;
    public TextView subline;

    /**
     * Rebuilt from scratch on each setTariffInfoBox call and then copied into the view's content
     * description.
     */
    public StringBuilder contentDescription;

    public TariffInfoBoxContentView(Context context) {
        super(context);
        // Both constructors inflate the same content, so the child views exist whether the view is
        // built in code or from XML.
        initViews();
    }

    public TariffInfoBoxContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        // The two-argument inflate attaches the layout directly under this view.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_tariff_info_content, this);
        icon = findViewById(R.id.image_tariff_info_icon);
        header = findViewById(R.id.header_box_text_with_icons);
        description = findViewById(R.id.text_tariff_info_desc);
        fromSection = findViewById(R.id.text_tariff_info_from);
        toSection = findViewById(R.id.text_tariff_info_to);
        subline = findViewById(R.id.text_tariff_info_subline);
    }

    public void setTariffInfoBox(@NonNull TariffInfoBoxDefinition tariffInfoBoxDefinition, @NonNull String tariffType){
        // Defaults to the full, multi-line header.
        setTariffInfoBox(tariffInfoBoxDefinition, tariffType, false);
    }

    public void setTariffInfoBox(@NonNull TariffInfoBoxDefinition tariffInfoBoxDefinition, @NonNull String tariffType, boolean compactHeader) {
        // Integer.MAX_VALUE lifts a one-line limit left by an earlier compact call; the text
        // style, however, is only changed in compact mode.
        header.setMaxLines((compactHeader) ? 1 : Integer.MAX_VALUE);
        Context ctx = getContext();
        // The tariff type string is the key of the message configuration; when none is cached,
        // messages are not deduplicated.
        MessageConfig configTS = CacheManager.getInstance(getContext()).getEntry(tariffType);
        ArrayList<Message> unRemovedMsgs = new IconResIdProvider.Builder(configTS).getMessages(tariffInfoBoxDefinition);
        if (configTS != null) {
            new MessageTextFormatter(configTS).dedupeMessages(unRemovedMsgs);
        }
        ArrayList<Integer> drawables = new ArrayList<>();
        SpannableStringBuilder messageImages = new SpannableStringBuilder();
        SpannableStringBuilder messageDescriptions = new SpannableStringBuilder();

        drawables.clear();
        for (int i = 0; i < unRemovedMsgs.size(); i++) {
            Message message = unRemovedMsgs.get(i);
            int res = ImageUtils.getMessageIconResIdByType(ctx, message);
            messageImages.append(StringUtils.getTextFromImage(ctx, res));
            drawables.add(res);

            CharSequence messageDescription = MessagingUtils.getMessageContentDescription(ctx,
                    message.getMessageStyleType(), MessagingUtils.getMessageLongText(message), false);

            if (!TextUtils.isEmpty(messageDescription)) {
                messageDescriptions.append(messageDescription);
                messageDescriptions.append(";");
            }
        }
        header.setIconsByResIds(drawables);
        if (compactHeader) {
            header.setTextAppearance(R.style.HaCon_Text_Tariff_Header);
        }


        boolean hasIcon = tariffInfoBoxDefinition.getIcon() != null;
        if (hasIcon) {
            // Unlike the caption view, the icon name is not lower-cased, and an unknown name falls
            // back to the generic tariff drawable instead of hiding the icon.
            String iconName = "haf_" + tariffInfoBoxDefinition.getIcon();
            int iconId = GraphicUtils.getIconResIdByName(getContext(), iconName, R.drawable.haf_tariff_generic);
            icon.setImageResource(iconId);
        }
        ViewUtils.setVisible(icon, hasIcon);

        contentDescription = new StringBuilder();

        boolean hasName = tariffInfoBoxDefinition.getName() != null;
        if (hasName) {
            // Each part is followed by the separator that TariffUtils derives from the text built
            // so far.
            contentDescription
                    .append(tariffInfoBoxDefinition.getName())
                    .append(TariffUtils.getContentDescEndSymbol(contentDescription));
        }
        if (messageDescriptions.length() > 0) {
            contentDescription
                    .append(messageDescriptions)
                    .append(TariffUtils.getContentDescEndSymbol(contentDescription));
        }
        if (header != null) {
            header.setText(tariffInfoBoxDefinition.getName());
        }
        // The header stays visible for icons alone, even when the name is null, and is removed
        // from layout with GONE when it has neither.
        ViewUtils.setVisible(header, hasName || drawables.size() > 0, View.GONE);

        String description = tariffInfoBoxDefinition.getDescription();
        // Only null hides the description; an empty string still shows the view and adds an empty
        // part to the spoken text.
        boolean hasDescription = description != null;
        if (hasDescription) {
            this.description.setText(description);
            contentDescription
                    .append(description)
                    .append(TariffUtils.getContentDescEndSymbol(contentDescription));
        }
        ViewUtils.setVisible(this.description, hasDescription);
        this.description.setSingleLine(compactHeader);

        // The from/to group shows only when both ends are present; a single end hides the whole
        // group.
        boolean hasFromTo = tariffInfoBoxDefinition.getFromSection() != null && tariffInfoBoxDefinition.getToSection() != null;
        if (hasFromTo) {
            this.fromSection.setText(tariffInfoBoxDefinition.getFromSection());
            this.toSection.setText(tariffInfoBoxDefinition.getToSection());
            contentDescription
                    .append(getContext().getString(R.string.haf_descr_from_to, tariffInfoBoxDefinition.getFromSection(), tariffInfoBoxDefinition.getToSection()))
                    .append(TariffUtils.getContentDescEndSymbol(contentDescription));
            findViewById(R.id.group_from_to).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.group_from_to).setVisibility(GONE);
        }

        String sub = tariffInfoBoxDefinition.getSubline();
        ViewUtils.setTextAndVisibility(this.subline, sub);
        // The subline is spoken only if setTextAndVisibility actually showed it, so the visibility
        // check decides rather than a separate null test.
        if (ViewUtils.isVisible(this.subline)) {
            contentDescription
                    .append(sub)
                    .append(TariffUtils.getContentDescEndSymbol(contentDescription));
        }


        this.setContentDescription(contentDescription.toString());
    }
}
