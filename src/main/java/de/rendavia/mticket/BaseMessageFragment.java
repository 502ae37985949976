/*
 * Shows at most one inline message above a screen's content. After the view is created, a
 * MessageViewModel is built from the injected factory and its present messages are observed. The
 * messages of the screen's type that their history still lets through are kept, and the first of
 * them is inserted as the root's top child. The MessagesHandler that builds that view reports back
 * here: history writes go to the view model, a cancel removes the view, and link buttons open a
 * viewing activity.
 */
package de.rendavia.mticket;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.messages.MessageViewModel;
import de.rendavia.mticket.model.manifest.Message;
import de.rendavia.mticket.model.manifest.MessageHistory;
import de.rendavia.mticket.viewmodels.MobileShopViewModelFactory;
import de.tickeos.mobile.android.R;

/**
 * A shop screen that shows the shop's inline messages of its type above its content, each until
 * the customer cancels it or its interval hides it.
 */
public abstract class BaseMessageFragment extends BaseCartFragment implements MessageHistorySaveCallback, MessagesHandlerInterface {

    private static final String TAG = "BaseMessageFragment";

    public MobileShopViewModelFactory messageViewModelFactory;

    private MessageViewModel mMessageViewModel;
    private View mMessageView;
    /**
     * Set once a message view has been inserted. While it is true, later emissions of the present
     * messages are ignored, so a history update caused by the shown message cannot swap it or
     * bring it back.
     */
    private boolean mMessageShown;

    /** The type of the inline messages the screen shows (Message.MESSAGES_TYPE_INLINE_*); empty for none. */
    public abstract String getInlineMessageType();

    /** Called when the screen starts loading its messages. */
    public void setLoading() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final String type = getInlineMessageType();
        // With no message type, a root that cannot hold children, or a factory that was never
        // injected, the screen shows no messages and setLoading is not called.
        if (type == null || type.isEmpty() || !(view instanceof ViewGroup) || messageViewModelFactory == null) {
            return;
        }
        setLoading();
        // A fragment's view can be created again while the fragment object lives on; without this
        // reset, a new view would never get a message.
        mMessageShown = false;
        // The view model is scoped to the fragment and outlives a view, while the observer is tied
        // to the view's lifecycle owner, so callbacks stop when the view is gone.
        mMessageViewModel = new ViewModelProvider(this, messageViewModelFactory).get(MessageViewModel.class);
        mMessageViewModel.getPresentMessages().observe(getViewLifecycleOwner(), messages -> {
            // One message a screen: once shown, the history its showing (and a cancel) writes must
            // not show it again or bring it back.
            if (mMessageShown) {
                return;
            }
            final List<Message> ofType = new ArrayList<>();
            for (Message message : messages) {
                if (type.equals(message.getType())) {
                    ofType.add(message);
                }
            }
            // For example, two messages of this type where one is hidden by its history leave a
            // one-entry list, and that entry is shown. An empty list passes null, which only
            // removes an earlier view.
            final List<Message> shown = mMessageViewModel.filterMessagesByHistory(ofType);
            showInlineMessage((ViewGroup) view, shown.isEmpty() ? null : shown.get(0));
        });
    }

    private void showInlineMessage(ViewGroup root, @Nullable Message message) {
        // An earlier view is taken out first, so the root never holds two message views.
        if (mMessageView != null) {
            root.removeView(mMessageView);
            mMessageView = null;
        }
        if (message == null) {
            return;
        }
        // The holder is not attached on inflation because it must go in at index 0 below, not at
        // the end.
        final ViewGroup holder = (ViewGroup) LayoutInflater.from(requireContext()).inflate(R.layout.eos_ms_message_inline, root, false);
        final MessagesHandler handler = new MessagesHandler(this);
        handler.setListener(this);
        handler.createInlineMessage(requireContext(), mMessageViewModel.getCurrentSessionId(), message, holder);
        root.addView(holder, 0);
        mMessageView = holder;
        mMessageShown = true;
    }

    @Override
    public void saveMessageHistory(MessageHistory history) {
        // Null when onViewCreated returned early, in which case no history is kept.
        if (mMessageViewModel != null) {
            mMessageViewModel.updateHistory(history);
        }
    }

    @Override
    public void notifyMessageInlineDialogCancelClick() {
        // The view is removed from whatever parent it has now. mMessageShown stays true, so the
        // cancelled message does not return for this view.
        if (mMessageView != null && mMessageView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mMessageView.getParent()).removeView(mMessageView);
        }
        mMessageView = null;
    }

    @Override
    public void notifyMessageFullscreenDialogCancelClick() {
    }

    @Override
    public void notifyMessageOpenWebLinkClicked(@Nullable String action) {
        openLink(action);
    }

    @Override
    public void notifyMessageOpenStoreLinkClicked(@Nullable String action) {
        openLink(action);
    }

    private void openLink(@Nullable String link) {
        if (link == null) {
            return;
        }
        // startActivity throws when no app handles the link; the click is then only logged.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            LogCat.stackTrace(TAG, e);
        }
    }
}
