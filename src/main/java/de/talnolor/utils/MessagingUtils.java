/*
 * Builds display and accessibility strings from a Message and keeps one lifecycle-bound link
 * provider for tariff actions. Texts come in two preferences: the short text takes the lead before
 * the body, and the long text takes the body before the lead. The various tag getters delegate to
 * these or to the raw head. MessagingTariffHandler holds a single static instance: init installs
 * it and registers it with the owner's lifecycle, getTariffLink reads it, and the owner's
 * onDestroy clears it. getTariffLink yields null until init has run and again after that owner is
 * destroyed.
 */
package de.talnolor.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import de.talnolor.common.R;
import de.talnolor.data.Connection;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Location;
import de.talnolor.data.Message;

import app.core.ExternalContentProvider;

/**
 * Util class which provides functions for formatting and working with messages.
 */
public final class MessagingUtils {

    /**
     * Returns text as given and never reads msg, so the title, short and long head getters below
     * all yield the raw head, which may be null.
     */
    public static String getReferencedText(final Message msg, final String text) {
        return text;
    }

    @NonNull
    public static String getMessageFullText(final Message msg) {
        // The "%s %s" pattern always keeps the separating space. With head "Strike" and text
        // "Delays" the result is "Strike Delays". With a null head it becomes " Delays", and with
        // neither head, text nor lead it is a single space.
        return String.format("%s %s", TalnolorTextUtils.nullToEmpty(msg.getHead()), TalnolorTextUtils.nullToEmpty(getMessageLongText(msg)));
    }

    @Nullable
    public static String getMessageHeadForIconTag(@NonNull final Message msg) {
        // Returns null whatever the message holds.
        return null;
    }

    @Nullable
    public static String getMessageHeadForTitleTag(@NonNull final Message msg) {
        return getReferencedText(msg, msg.getHead());
    }

    @Nullable
    public static String getMessageHeadForShortTag(@NonNull final Message msg) {
        return getReferencedText(msg, msg.getHead());
    }

    @Nullable
    public static String getMessageHeadForLongTag(@NonNull final Message msg) {
        return getReferencedText(msg, msg.getHead());
    }

    @NonNull
    public static String getMessageShortText(final Message msg) {
        // With lead "A" and text "B", the short text is "A" while getMessageLongText gives "B". If
        // only one of them is set, both methods return that one, and with neither they return "".
        return TalnolorTextUtils.nullToEmpty(msg.getLead() != null ? msg.getLead() : msg.getText());
    }

    @NonNull
    public static String getMessageShortForShortTag(@NonNull final Message msg) {
        return getMessageShortText(msg);
    }

    @NonNull
    public static String getMessageLongText(final Message msg) {
        return TalnolorTextUtils.nullToEmpty(msg.getText() != null ? msg.getText() : msg.getLead());
    }

    @NonNull
    public static String getMessageLongForAttributeTag(@NonNull final Message msg) {
        return getMessageLongText(msg);
    }

    @NonNull
    public static String getMessageLongForLongTag(@NonNull final Message msg) {
        return getMessageLongText(msg);
    }

    @NonNull
    public static String getMessageTeaserText(final Message msg) {
        // Same shape as the full text, but built from the lead-first short text, so head "Strike"
        // with lead "Tue" gives "Strike Tue".
        return String.format("%s %s", TalnolorTextUtils.nullToEmpty(msg.getHead()), TalnolorTextUtils.nullToEmpty(getMessageShortText(msg)));
    }

    public static CharSequence getMessageContentDescription(Context context, @Nullable TalnolorDataTypes.MessageStyleType msgType, @Nullable String messageText, boolean addImportantHint) {
        // The clickable variant of the outer template is used when the caller asks for the
        // important hint.
        int stringId = addImportantHint ? R.string.haf_descr_messaging_clickable : R.string.haf_descr_messaging;
        int stringMsgId;
        // A null type and any type other than CRITICAL, INFO or ANNOUNCEMENT both fall back to the
        // default label.
        if (msgType == null) {
            stringMsgId = R.string.haf_descr_messaging_default;
        } else {
            switch (msgType) {
                case CRITICAL:
                    stringMsgId = R.string.haf_descr_messaging_critical;
                    break;
                case INFO:
                    stringMsgId = R.string.haf_descr_messaging_info;
                    break;
                case ANNOUNCEMENT:
                    stringMsgId = R.string.haf_descr_messaging_announcement;
                    break;
                default:
                    stringMsgId = R.string.haf_descr_messaging_default;
                    break;
            }
        }
        // The type label and the message text fill the outer template, and the filled string is
        // then passed through WebContentUtils.linkifyHtml.
        return WebContentUtils.linkifyHtml(context, context.getString(stringId, context.getString(stringMsgId), messageText), true);
    }

    /**
     * Lifecycle observer whose static instance serves getTariffLink. Its fields are cleared when
     * its own owner is destroyed.
     */
    public static class MessagingTariffHandler implements DefaultLifecycleObserver {

        /**
         * Written only by init and by onDestroy; getTariffLink reads it without any lock.
         */
        public static MessagingTariffHandler instance;
        public ExternalContentProvider linkProvider;
        public LifecycleOwner owner;

        public MessagingTariffHandler(final LifecycleOwner owner, final ExternalContentProvider linkProvider) {
            this.owner = owner;
            this.linkProvider = linkProvider;
        }

        @Nullable
        public static ExternalContentProvider.ContentActionItem getTariffLink(@NonNull Message message, @Nullable Connection connection, @Nullable Location far) {
            // Returns null before init, after the owner's destruction, or when no provider is
            // held. Otherwise the message's external content, the connection and far go to the
            // provider's createAction.
            if (instance != null && instance.linkProvider != null) {
                return instance.linkProvider.createAction(message.getExternalContent(), connection, far);
            }
            return null;
        }

        public static void init(@NonNull LifecycleOwner owner, @NonNull ExternalContentProvider linkProvider) {
            // The previous handler is unregistered first, so its old owner's later destruction can
            // no longer null out the new instance.
            if (instance != null) {
                instance.owner.getLifecycle().removeObserver(instance);
            }
            instance = new MessagingTariffHandler(owner, linkProvider);
            // addObserver is given the new handler right after it is assigned to instance, so a
            // lifecycle callback always finds the static set.
            instance.owner.getLifecycle().addObserver(instance);
        }

        @Override
        public void onDestroy(@NonNull final LifecycleOwner owner) {
            // Only the owner this handler was built with may clear it; a destroy event from any
            // other owner is ignored.
            if (this.owner == owner) {
                owner.getLifecycle().removeObserver(this);

                this.owner = null;
                this.linkProvider = null;
                // Dropping the static reference also releases the owner and provider, and
                // getTariffLink returns null from then on.
                instance = null;
            }
        }

    }

}
