/*
 * Presents manifest messages in three forms, a Material alert dialog, a fullscreen layout with a
 * WebView, or an inline view group, and wires each message action to behavior by its type string.
 * "web" and "store" actions pass the action's link to the MessagesHandlerInterface listener, while
 * "cancel" and "never-show-again" update the message's MessageHistory and hand it to the
 * MessageHistorySaveCallback given at construction. Every create method records the showing
 * through messageShown, which attaches the history to the message so that later cancel updates
 * change that same object. No action does anything while no listener is set.
 */
package de.rendavia.mticket;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.model.manifest.Message;
import de.rendavia.mticket.model.manifest.MessageAction;
import de.rendavia.mticket.model.manifest.MessageHistory;
import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiButton;

import java.util.Date;
import java.util.List;

public class MessagesHandler {

    public static final String TAG = "MessagesHandler";
    /**
     * Receives every history update: shown, canceled and never-show-again.
     */
    private MessageHistorySaveCallback mCallback;
    private AlertDialog.Builder builder;
    /**
     * Assigned only by createDialogMessage and never cleared in this class, so it works as a guard
     * that allows one dialog per handler.
     */
    private AlertDialog mDialog;
    /**
     * Null until the public setListener is called; while null, action buttons get no handlers and
     * dialog clicks do nothing.
     */
    private MessagesHandlerInterface listener;


    public MessagesHandler(MessageHistorySaveCallback callback) {
        super();
        this.mCallback = callback;
    }


    /**
     * Maps index 0, 1 and 2 to the positive, negative and neutral buttons; any other index leaves
     * the builder unchanged. The listener and action type are checked by the private setListener
     * at click time, not when the dialog is built.
     */
    private void createActionItemStandardDialog(final Context context, String sessionId,
                                                AlertDialog.Builder builder2,
                                                final MessageAction item, final Message message, final int idx) {


        String title = item.getTitle();

        switch (idx) {
            case 0:
                builder2.setPositiveButton(title, (dialog, which) -> {
                    setListener(context, sessionId, message, item, dialog);

                });
                break;
            case 1:
                builder2.setNegativeButton(title, (dialog, which) -> {
                    setListener(context, sessionId, message, item, dialog);
                });
                break;
            case 2:
                builder2.setNeutralButton(title, (dialog, which) -> {
                    setListener(context, sessionId, message, item, dialog);
                });
                break;
        }
    }


    /**
     * Attaches a click handler chosen by the action type. The listener and type are checked now,
     * so a button wired before a listener is set stays without a handler, and an unknown type also
     * leaves it without one.
     */
    private void createActionItems(final Context context,
                                   String sessionId,
                                   EosUiButton button,
                                   final MessageAction messageActionItem,
                                   final Message message
    ) {
        if (listener != null && messageActionItem.getType() != null) {
            switch (messageActionItem.getType()) {
                case "web": {
                    button.setOnClickListener(v -> {
                        listener.notifyMessageOpenWebLinkClicked(messageActionItem.getLink());
                        // On a fullscreen launch message, following a link also reports a
                        // fullscreen cancel to the listener and records a cancel in the history.
                        if (message.getType().equals("fullscreen_launch")) {
                            listener.notifyMessageFullscreenDialogCancelClick();
                            messageCanceled(context, sessionId, message);
                        }
                    });

                }
                break;
                case "store": {
                    button.setOnClickListener(v -> {
                        listener.notifyMessageOpenStoreLinkClicked(messageActionItem.getLink());
                        if (message.getType().equals("fullscreen_launch")) {
                            listener.notifyMessageFullscreenDialogCancelClick();
                            messageCanceled(context, sessionId, message);
                        }
                    });
                }
                break;
                case "cancel": {
                    button.setOnClickListener(v -> {
                        // Records the cancel first, then reports it to the listener for inline or
                        // fullscreen messages, depending on the message type.
                        messageCanceled(context, sessionId, message);

                        if (message.getType().equals("inline_dashboard") || message.getType().equals("inline_cart")) {
                            listener.notifyMessageInlineDialogCancelClick();
                        }
                        if (message.getType().equals("fullscreen_launch")) {
                            listener.notifyMessageFullscreenDialogCancelClick();

                        }
                    });
                }
                break;

                case "never-show-again": {
                    button.setOnClickListener(v -> {
                        // Only sets the never-show-again flag; no cancel date or session is
                        // recorded on this path.
                        messageNeverShowAgain(message);

                        if (message.getType().equals("inline_dashboard") || message.getType().equals("inline_cart")) {
                            listener.notifyMessageInlineDialogCancelClick();
                        }
                        if (message.getType().equals("fullscreen_launch")) {
                            listener.notifyMessageFullscreenDialogCancelClick();

                        }
                    });
                }
                break;
                default:
                    break;
            }

        }
    }

    /**
     * Returns the message's own history object, so the setters below change it in place; when
     * there is none, returns a fresh MessageHistory that is not attached to the message.
     */
    private MessageHistory getHistory(Message message) {
        if (message.getHistory() != null) {
            return message.getHistory();

        }

        return new MessageHistory();
    }

    private void handleNegativeDialogButton(Context context, String sessionId, Message message, MessageAction item, DialogInterface dialog, int which) {
        setListener(context, sessionId, message, item, dialog);
    }

    private void handleNeutralDialogButton(Context context, String sessionId, Message message, MessageAction item, DialogInterface dialog, int which) {
        setListener(context, sessionId, message, item, dialog);
    }


    private void handlePositiveDialogButton(Context context, String sessionId, Message message, MessageAction item, DialogInterface dialog, int which) {
        setListener(context, sessionId, message, item, dialog);

    }

    /**
     * Behaves like the "store" click handler in createActionItems but calls the listener without a
     * null check, so a listener must already be set.
     */
    private void handleStoreButtonClick(MessageAction item, Message message, Context context, String sessionId, View view) {
        listener.notifyMessageOpenStoreLinkClicked(item.getLink());
        if (message.getType().equals("fullscreen_launch")) {
            listener.notifyMessageFullscreenDialogCancelClick();
            messageCanceled(context, sessionId, message);
        }
    }

    /**
     * Behaves like the "web" click handler in createActionItems, again requiring that a listener
     * is already set.
     */
    private void handleWebButtonClick(MessageAction item, Message message, Context context, String sessionId, View view) {
        listener.notifyMessageOpenWebLinkClicked(item.getLink());
        if (message.getType().equals("fullscreen_launch")) {
            listener.notifyMessageFullscreenDialogCancelClick();
            messageCanceled(context, sessionId, message);
        }
    }

    /**
     * Static entry points take the handler as an explicit argument and forward to its matching
     * private handle method; the dialog ones end in the same dispatch as the button lambdas.
     */
    public static void onNeutralDialogButton(MessagesHandler messagesHandler, Context context, String sessionId, Message message, MessageAction item, DialogInterface dialog, int which) {

        messagesHandler.handleNeutralDialogButton(context, sessionId, message, item, dialog, which);
    }

    public static void onNegativeDialogButton(MessagesHandler messagesHandler, Context context, String sessionId, Message message, MessageAction item, DialogInterface dialog, int which) {

        messagesHandler.handleNegativeDialogButton(context, sessionId, message, item, dialog, which);


    }

    public static void onPositiveDialogButton(MessagesHandler messagesHandler, Context context, String sessionId, Message message, MessageAction item, DialogInterface dialog, int which) {

        messagesHandler.handlePositiveDialogButton(context, sessionId, message, item, dialog, which);


    }

    public static void onWebButtonClick(MessagesHandler messagesHandler, MessageAction item, Message message, Context context, String sessionId, View view) {

        messagesHandler.handleWebButtonClick(item, message, context, sessionId, view);

    }

    public static void onStoreButtonClick(MessagesHandler messagesHandler, MessageAction item, Message message, Context context, String sessionId, View view) {

        messagesHandler.handleStoreButtonClick(item, message, context, sessionId, view);

    }

    private void messageCanceled(Context context, String sessionId, Message message) {
        // The timestamp comes from the network time utility of the context's main component, in
        // milliseconds, and is turned into a Date.
        long networkStamp = MainComponentLocator.getMainComponent(context).getNetworkTimeUtils().getNetworkTime();

        Date date = new Date(networkStamp);

        MessageHistory h = getHistory(message);
        // Copies the message id onto the history so that a freshly created record is still keyed
        // to this message.
        h.setId(message.getId());
        h.setLastCancelSessionId(sessionId);
        h.setLastCancelDate(date);
        // Does not attach the history to the message; that is left to messageShown, which runs
        // first in every create method.
        mCallback.saveMessageHistory(h);

    }
    /**
     * Needs no context, because no timestamp is stored.
     */
    private void messageNeverShowAgain(Message message) {

        MessageHistory h = getHistory(message);
        h.setId(message.getId());
        h.setNeverShowAgain(true);
        mCallback.saveMessageHistory(h);

    }

    private void messageShown(Context context, String sessionId, Message message) {
        long networkStamp = MainComponentLocator.getMainComponent(context).getNetworkTimeUtils().getNetworkTime();

        Date date = new Date(networkStamp);

        MessageHistory h = getHistory(message);
        h.setId(message.getId());
        h.setLastShownDate(date);
        h.setLastShownSessionId(sessionId);
        // Attaching the history here makes later getHistory calls for cancel or never-show-again
        // return this same object.
        message.setHistory(h);
        mCallback.saveMessageHistory(h);
    }

    /**
     * The index must be below the list size; every caller checks this before calling.
     */
    private void showButton(Context context, String sessionId, int index, EosUiButton button, Message message, List<MessageAction> messageActionItems) {
        button.setVisibility(View.VISIBLE);

        button.setText(messageActionItems.get(index).getTitle());
        createActionItems(context, sessionId, button, messageActionItems.get(index), message);
    }


    public void createDialogMessage(final String sessionId, final Message message, final Context context) {


        builder = new MaterialAlertDialogBuilder(context);
        // Once a dialog has been shown through this handler, every later call returns here without
        // showing anything or recording a showing.
        if (mDialog != null) {
            return;
        }
        if (message.getTitle() != null) {
            builder.setTitle(message.getTitle());
        }
        if (message.getContent() != null) {
            builder.setMessage(message.getContent());
        }
        List<MessageAction> messageActionItems = message.getActions();
        // At most three actions become buttons; a fourth action or any later one is ignored.
        if (messageActionItems.size() > 0) {
            createActionItemStandardDialog(context, sessionId, builder, messageActionItems.get(0), message, 0);
        }
        if (messageActionItems.size() > 1) {
            createActionItemStandardDialog(context, sessionId, builder, messageActionItems.get(1), message, 1);
        }
        if (messageActionItems.size() > 2) {
            createActionItemStandardDialog(context, sessionId, builder, messageActionItems.get(2), message, 2);
        }
        // Add a cancel button if the message has no actions
        if (messageActionItems.isEmpty()) {
            // The synthetic cancel action takes index 0, so it becomes the positive button; a
            // click records the cancel and dismisses the dialog.
            MessageAction cancelItem = new MessageAction();
            cancelItem.setType("cancel");
            cancelItem.setTitle(context.getResources().getString(R.string.eos_ms_dialog_cancel));
            createActionItemStandardDialog(context, sessionId, builder, cancelItem, message, 0);
        }

        builder.setCancelable(true);
        // A back press or an outside touch cancels the dialog and records it here; dismissing
        // through a button does not fire the cancel listener, so each close is recorded once.
        builder.setOnCancelListener(dialog -> messageCanceled(context, sessionId, message));
        // Runs before show so the history is attached to the message before any button can be
        // clicked.
        messageShown(context, sessionId, message);

        mDialog = builder.show();
    }

    public void createFullscreenDialogMessage(Context context, String sessionId, final Message message, RelativeLayout
            content) {
        WebView wv1 = content.findViewById(R.id.webview);

        EosUiButton button1 = content.findViewById(R.id.message_fullscreen_button_1);
        EosUiButton button2 = content.findViewById(R.id.message_fullscreen_button_2);
        EosUiButton button3 = content.findViewById(R.id.message_fullscreen_button_3);
        EosUiButton bc = content.findViewById(R.id.message_fullscreen_button_cancel);
        // Renders the message content as UTF-8 HTML with an empty base URL.
        wv1.loadDataWithBaseURL("", message.getContent(), "text/html", "UTF-8", "");
        // All buttons start hidden, so a reused layout shows only the buttons this message fills.
        button1.setVisibility(View.GONE);
        button2.setVisibility(View.GONE);
        button3.setVisibility(View.GONE);
        bc.setVisibility(View.GONE);
        // Cancel is handled separately on its own button, so up to three other actions fill button1 to
        // button3. Extra actions are ignored.
        List<MessageAction> messageActionItems = message.getActionButtonsWithoutCancel();
        if (messageActionItems.size() > 0) {
            showButton(context, sessionId, 0, button1, message, messageActionItems);
        }
        if (messageActionItems.size() > 1) {
            showButton(context, sessionId, 1, button2, message, messageActionItems);
        }
        if (messageActionItems.size() > 2) {
            showButton(context, sessionId, 2, button3, message, messageActionItems);

        }
        // The cancel button appears only when the message has a cancel action, and it is labelled
        // with that action's title.
        if (message.getActionCancel() != null) {
            bc.setText(message.getActionCancel().getTitle());
            createActionItems(context, sessionId, bc, message.getActionCancel(), message);
            bc.setVisibility(View.VISIBLE);
        }
        messageShown(context, sessionId, message);
    }

    /**
     * Fills an inline view group: the headline and subtitle appear only when the title or content
     * is non-null, and up to three action buttons plus a separate cancel button are wired as in
     * the fullscreen form.
     */
    public void createInlineMessage(final Context context, String sessionId, final Message message, final ViewGroup
            message_holder) {

        EosUiButton button1;
        EosUiButton button2;
        EosUiButton button3;

        TextView tv1;
        TextView tv2;

        EosUiButton bc;

        tv1 = message_holder.findViewById(R.id.message_inline_headline);
        tv2 = message_holder.findViewById(R.id.message_inline_subtitle);
        button1 = message_holder.findViewById(R.id.message_inline_button_1);
        button2 = message_holder.findViewById(R.id.message_inline_button_2);
        button3 = message_holder.findViewById(R.id.message_inline_button_3);
        bc = message_holder.findViewById(R.id.message_inline_button_cancel);
        tv1.setVisibility(View.GONE);
        tv2.setVisibility(View.GONE);
        button1.setVisibility(View.GONE);
        button2.setVisibility(View.GONE);
        button3.setVisibility(View.GONE);
        bc.setVisibility(View.GONE);

        if (message.getTitle() != null)

        {
            tv1.setText(message.getTitle());
            tv1.setVisibility(View.VISIBLE);

        }
        if (message.getContent() != null)

        {
            tv2.setText(message.getContent());
            tv2.setVisibility(View.VISIBLE);
        }
        List<MessageAction> messageActionItems = message.getActionButtonsWithoutCancel();
        if (messageActionItems.size() > 0) {
            showButton(context, sessionId, 0, button1, message, messageActionItems);

        }
        if (

                messageActionItems.size() > 1)

        {

            showButton(context, sessionId, 1, button2, message, messageActionItems);
        }

        if (

                messageActionItems.size() > 2)

        {
            showButton(context, sessionId, 2, button3, message, messageActionItems);
        }

        // The cancel handler records the cancel and, for inline message types, reports an inline
        // cancel to the listener.
        if (message.getActionCancel() != null) {
            createActionItems(context, sessionId, bc, message.getActionCancel(), message);
            bc.setVisibility(View.VISIBLE);

        }

        messageShown(context, sessionId, message);
    }

    /**
     * For fullscreen and inline messages, this must run before the create method, because their
     * buttons check the listener while they are being wired.
     */
    public void setListener(MessagesHandlerInterface mListener) {
        this.listener = mListener;
    }

    /**
     * Dialog click dispatch. "web" and "store" only notify the listener, while "cancel" and
     * "never-show-again" update the history and then dismiss the dialog explicitly.
     */
    private void setListener(Context context, String sessionId, Message message, MessageAction item, DialogInterface
            dialog) {
        if (listener != null && item.getType() != null) {
            switch (item.getType()) {
                case "web":
                    listener.notifyMessageOpenWebLinkClicked(item.getLink());
                    break;
                case "store":
                    listener.notifyMessageOpenStoreLinkClicked(item.getLink());

                    break;
                case "cancel":
                    messageCanceled(context, sessionId, message);
                    dialog.dismiss();
                    break;
                case "never-show-again":
                    messageNeverShowAgain(message);
                    dialog.dismiss();
                    break;

                default:
                    break;
            }

        }
    }

}
