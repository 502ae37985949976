/*
 * Extends List with operations to add an entry, look up an item by index, make a copy and list
 * children.
 */
package app.core;

import java.util.List;

public interface EntryList extends List {

   void addEntry(EntryValue value);

   Object getItemAt(int index);

   EntryList copy();

   List<?> getChildren();
}
