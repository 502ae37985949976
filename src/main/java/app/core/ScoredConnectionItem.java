/*
 * Describes a connection entry in an overview list: its display data, position, ticket info, and
 * expanded, highlighted and selectable flags, plus copy and withSelection.
 */
package app.core;

public interface ScoredConnectionItem extends TrackedResource, OverviewItem {
    DisplayInfo getDisplayInfo();

    int getIndex();

    KotlinType getTicketInfo();

    boolean isExpanded();

    boolean isHighlighted();

    boolean isSelectable();

    ScoredConnectionItem copy();

    ScoredConnectionItem withSelection(ConnectionSelection connectionSelection, LocalizedText localizedText, int i);
}
