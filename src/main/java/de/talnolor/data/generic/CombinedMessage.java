/*
 * Groups several messages into one message: children are appended with addMessage and kept in
 * insertion order, and the combined message reports their count and the union of their tags. Most
 * other Message properties are fixed placeholders, such as null text and ids, -1 stop indices,
 * priority 500 and the largest int sort value. Only the icon name can be changed after
 * construction. It always reports itself as volatile and never as global.
 */
package de.talnolor.data.generic;

import androidx.annotation.NonNull;

import de.talnolor.data.ExternalContentObject;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Message;

import app.core.ProvidedBy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@ProvidedBy
public class CombinedMessage extends Message {

    /**
     * Backs the count, the indexed access and the tag union; the same list object is returned by
     * getMessages.
     */
    private final List<Message> messages = new ArrayList<>();
    private int color;
    private String iconName;

    public CombinedMessage() {
        color = 0;
        // Default icon until setIconName replaces it.
        iconName = "combined";
    }

    public void addMessage(Message m) {
        messages.add(m);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CombinedMessage)) {
            return false;
        }

        CombinedMessage other = (CombinedMessage) o;

        // Copies are taken so that the containment checks below run on snapshots of both lists.
        List<Message> messages = new ArrayList<>(this.getMessages());
        List<Message> otherMessages = new ArrayList<>(other.getMessages());

        // Order is ignored: lists of the same size that each contain every element of the other
        // compare equal, using the children's own equals.
        return messages.size() == otherMessages.size() && messages.containsAll(otherMessages) && otherMessages.containsAll(messages);
    }

    @Override
    public int getColor() {
        return color;
    }

    public int getCount() {
        return messages.size();
    }

    @Override
    public int getEndStopIndex() {
        return -1;
    }

    @Override
    public ExternalContentObject getExternalContent() {
        return null;
    }

    @Override
    public String getHead() {
        return null;
    }

    @Override
    public String getIconName() {
        return iconName;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getLead() {
        return null;
    }

    public Message getMessage(int idx) {
        return messages.get(idx);
    }

    @Override
    public TalnolorDataTypes.MessageStyleType getMessageStyleType() {
        return null;
    }

    /**
     * Returns the internal list itself, so a caller that adds or removes entries changes this
     * message's count and tags.
     */
    public List<Message> getMessages() {
        return messages;
    }

    @Override
    public int getPriority() {
        return 500;
    }

    @Override
    public String getReferenceName() {
        return null;
    }

    @Override
    public int getSort() {
        // The largest possible int, so this message orders after any message with a smaller sort
        // value when sorted ascending.
        return Integer.MAX_VALUE;
    }

    @Override
    public int getStartStopIndex() {
        return -1;
    }

    @NonNull
    @Override
    public Set<String> getTags() {
        // A fresh set on every call; tags shared by several children appear once, and no children
        // give an empty set.
        Set<String> tags = new HashSet<>();

        for (Message message : messages) {
            for (String tag : message.getTags()) {
                tags.add(tag);
            }
        }

        return tags;
    }

    @Override
    public String getText() {
        return null;
    }

    @Override
    public String getUrl(int idx) {
        return null;
    }

    @Override
    public int getUrlCount() {
        return 0;
    }

    @Override
    public String getUrlText(int idx) {
        return null;
    }

    @Override
    public boolean isGlobal() {
        return false;
    }

    @Override
    public boolean isVolatile() {
        return true;
    }

    @Override
    public void setIconName(String iconName) {
        this.iconName = iconName;
    }
}
