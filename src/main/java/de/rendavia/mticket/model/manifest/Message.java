/*
 * Model of a manifest message with an id, a validity window from from to to, a placement type, a
 * repeat interval, a title and content, a list of actions, and a history. The type, interval and
 * action fields hold plain strings, and the public constants list the values compared against. The
 * action helpers split the list on the "cancel" type: getActionCancel picks out a cancel action,
 * and getActionButtonsWithoutCancel returns every other action. Both helpers, and getActions,
 * treat a null list as having no actions.
 */
package de.rendavia.mticket.model.manifest;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class Message {
    /**
     * These constants are only reference values; setInterval and setType accept any string, and
     * nothing here checks them.
     */
    public static final String INTERVAL_TYPE_ONCE = "once";
    public static final String INTERVAL_TYPE_DAILY = "daily";
    public static final String INTERVAL_TYPE_WEEKLY = "weekly";
    public static final String INTERVAL_TYPE_MONTHLY = "monthly";
    public static final String INTERVAL_TYPE_ALWAYS = "always";

    /**
     * Compared with MessageAction.getType(); only ACTION_TYPE_CANCEL is used by the helpers in
     * this class.
     */
    public static final String ACTION_TYPE_NEVER_SHOW_AGAIN = "never-show-again";
    public static final String ACTION_TYPE_WEB = "web";
    public static final String ACTION_TYPE_CANCEL = "cancel";
    public static final String ACTION_TYPE_STORE = "store";

    public static final String MESSAGES_TYPE_INLINE_DASHBOARD = "inline_dashboard";
    public static final String MESSAGES_TYPE_DIALOG_LAUNCH = "dialog_launch";
    public static final String MESSAGES_TYPE_INLINE_CART = "inline_cart";
    public static final String MESSAGES_TYPE_FULLSCREEN_LAUNCH = "fullscreen_launch";

    private String id;

    /**
     * Nothing here checks that from comes before to, and either may be null.
     */
    private Date from;
    private Date to;

    /**
     * {@link Message#MESSAGES_TYPE_INLINE_DASHBOARD}
     * {@link Message#MESSAGES_TYPE_DIALOG_LAUNCH}
     * {@link Message#MESSAGES_TYPE_INLINE_CART}
     * {@link Message#MESSAGES_TYPE_FULLSCREEN_LAUNCH}
     */
    private String type;
    /**
     * {@link Message#INTERVAL_TYPE_ONCE}
     * {@link Message#INTERVAL_TYPE_DAILY}
     * {@link Message#INTERVAL_TYPE_WEEKLY}
     * {@link Message#INTERVAL_TYPE_MONTHLY}
     * {@link Message#INTERVAL_TYPE_ALWAYS}
     */
    private String interval;

    private String title;
    private String content;

    private List<MessageAction> actions;

    /**
     * Null until setHistory is called.
     */
    private MessageHistory history;

    /**
     * Returns the first action whose type equals "cancel", and ignores any later cancel actions.
     * For example, [web, cancel(A), cancel(B)] returns A. Objects.equals lets an action with a
     * null type pass without error. The result is null when the list is null or no action matches.
     */
    public MessageAction getActionCancel() {
        if (actions != null) {
            for (MessageAction a : actions) {
                if (Objects.equals(a.getType(), ACTION_TYPE_CANCEL)) {
                    return a;
                }
            }
        }
        return null;
    }

    /**
     * Builds a new list on each call and keeps the original order. For example, [store, cancel,
     * web] gives [store, web]. An action whose type is null is kept, because Objects.equals(null,
     * "cancel") is false. Each element must be non-null, or a.getType() throws. A null list gives
     * Collections.emptyList(), which cannot be changed.
     */
    @NonNull
    public List<MessageAction> getActionButtonsWithoutCancel() {
        if (actions != null) {
            ArrayList<MessageAction> list = new ArrayList<>();
            for (MessageAction a : actions) {
                if (!Objects.equals(a.getType(), ACTION_TYPE_CANCEL)) {
                    list.add(a);
                }
            }
            return list;
        }
        return Collections.emptyList();
    }

    /**
     * When the list is set, the stored list itself is returned, so changes to it reach this
     * message. When it is null, an empty list that cannot be changed is returned instead.
     */
    @NonNull
    public List<MessageAction> getActions() {
        return actions == null
                ? Collections.emptyList()
                : actions;
    }

    public String getContent() {
        return content;
    }

    public Date getFrom() {
        return from;
    }

    public MessageHistory getHistory() {
        return history;
    }

    public String getId() {
        return id;
    }

    public String getInterval() {
        return interval;
    }

    public String getTitle() {
        return title;
    }

    public Date getTo() {
        return to;
    }

    public String getType() {
        return type;
    }

    public void setActions(List<MessageAction> actions) {
        this.actions = actions;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFrom(Date from) {
        this.from = from;
    }

    public void setHistory(MessageHistory history) {
        this.history = history;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTo(Date to) {
        this.to = to;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "Message{" +
                "id='" + id + '\'' +
                ", from=" + from +
                ", to=" + to +
                ", type='" + type + '\'' +
                ", interval='" + interval + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", actions=" + actions +
                ", history=" + history +
                '}';
    }
}
