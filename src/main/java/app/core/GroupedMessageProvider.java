/*
 * Collects the messages of a tree of holders into a sorted banner list in which messages of two
 * group types are each merged into one combined message. getSortedMessages walks the tree breadth
 * first, copies every non-null message once, asks the resolver for its group, and either adds the
 * message alone or adds it to the warnings or infos combined entry. Each combined entry is placed
 * in the list when its first member is found. The lists inside the combined entries and the top
 * list are sorted with MessageComparator, which orders by sort value and then by the group's
 * position in the resolver's group list.
 */
package app.core;

import androidx.annotation.NonNull;

import de.talnolor.data.Message;
import de.talnolor.data.generic.CombinedMessage;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GroupedMessageProvider implements MessageCollector.Provider {

    public final MessageGroupResolver resolver;
    public final MessageComparator comparator;

    public GroupedMessageProvider(MessageGroupResolver resolver) {
        this.resolver = resolver;
        comparator = new MessageComparator(resolver);
    }

    @Override
    public synchronized ArrayList getSortedMessages(ChildMessageHolder root) {
        ArrayList<Message> sortedBannerList = new ArrayList<>();
        // A null resolver or root yields an empty list.
        if (resolver != null && root != null) {
            ArrayList<Message> allStandardMessages = new ArrayList<>();
            ArrayDeque<ChildMessageHolder> holdersToVisit = new ArrayDeque<>(128);
            holdersToVisit.add(root);
            while (!holdersToVisit.isEmpty()) {
                ChildMessageHolder currentHolder = holdersToVisit.poll();
                if (currentHolder != null) {
                    for (int i = 0; i < currentHolder.getMessageCount(); i++) {
                        if (currentHolder.getMessage(i) != null) {
                            Message copyOfCurrentMessage = Message.Companion.copy(currentHolder.getMessage(i));
                            // Duplicates are found by equals on the copies, so a message reached
                            // through several holders appears once.
                            if (!allStandardMessages.contains(copyOfCurrentMessage)) {
                                allStandardMessages.add(copyOfCurrentMessage);
                            }
                        }
                    }
                    // Only TripLike holders contribute children to the walk; other holders are
                    // leaves.
                    if (currentHolder instanceof TripLike) {
                        TripLike trip = (TripLike) currentHolder;
                        holdersToVisit.addAll(trip.getChildMessageHolders());
                    }
                }
            }
            CombinedMessage combinedWarnings = new CombinedMessage();
            CombinedMessage combinedInfos = new CombinedMessage();
            combinedInfos.setIconName("attr_info");
            int numCombinedAdds = 0, numCombinedInfos = 0;
            for (int i = 0; i < allStandardMessages.size(); i++) {
                Message message = allStandardMessages.get(i);
                MessageGroup messageInfo = resolver.getGroup(message);
                // Messages for which the resolver finds no group are left out.
                if (messageInfo != null) {
                    if (TabSelectionHelper.matchesCase(2, messageInfo.type)) {
                        // The combined entry is added on its first member only, so it appears once
                        // however many messages it holds.
                        if (++numCombinedAdds == 1) {
                            sortedBannerList.add(combinedWarnings);
                        }
                        combinedWarnings.addMessage(message);
                    } else if (TabSelectionHelper.matchesCase(7, messageInfo.type)) {
                        if (++numCombinedInfos == 1) {
                            sortedBannerList.add(combinedInfos);
                        }
                        combinedInfos.addMessage(message);
                    } else {
                        sortedBannerList.add(message);
                    }
                }
            }
            List<Message> warnings = combinedWarnings.getMessages();
            if (warnings != null) {
                Collections.sort(warnings, comparator);
            }
            List<Message> infos = combinedInfos.getMessages();
            if (infos != null) {
                Collections.sort(infos, comparator);
            }
            // Combined entries are Messages too, so they take part in the top-level sort.
            Collections.sort(sortedBannerList, comparator);
            return sortedBannerList;
        }
        return sortedBannerList;
    }

    public static final class MessageComparator implements Comparator<Message> {

        public final MessageGroupResolver resolver;

        public MessageComparator(@NonNull MessageGroupResolver resolver) {
            this.resolver = resolver;
        }

        @Override
        public final int compare(Message o1, Message o2) {
            // Lower sort values come first; for example 1 against 4 gives -3.
            int sort = o1.getSort() - o2.getSort();
            if (sort != 0) {
                return sort;
            }
            MessageGroupResolver r = resolver;
            ArrayList<MessageGroup> parts = r.groups;
            MessageGroup p1 = r.getGroup(o1);
            MessageGroup p2 = r.getGroup(o2);
            // Ties are broken by group position in the resolver's list; a group not in the list
            // gets -1 and sorts before all listed ones.
            return parts.indexOf(p1) - parts.indexOf(p2);
        }
    }
}
