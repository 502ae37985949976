/*
 * A named storage holding a list of key/value items, mapped to JSON through Gson, with the item
 * list under "values". Lookups scan the list in order.
 */
package de.rendavia.mticket.model.storage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class Storage {

    @SerializedName("name")
    private String name;

    @SerializedName("values")
    @NonNull
    private List<StorageItem> storageItems;

    public Storage(String name, @NonNull List<StorageItem> storageItems) {
        this.name = name;
        this.storageItems = storageItems;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes rather than using instanceof means a subclass instance is never equal
        // to a Storage.
        if (o == null || getClass() != o.getClass()) return false;
        Storage storage = (Storage) o;
        return Objects.equals(name, storage.name) && Objects.equals(storageItems, storage.storageItems);
    }

    public String getName() {
        return name;
    }

    /**
     * Linear scan that returns the first item whose key equals the argument, or null. Every item
     * must have a non-null key because equals is called on it.
     */
    @Nullable
    public StorageItem getStorageItemByKey(String key) {
        for (StorageItem storageItem : storageItems) {
            if (storageItem.getKey().equals(key)) {
                return storageItem;
            }
        }
        return null;
    }

    @NonNull
    public List<StorageItem> getStorageItems() {
        return storageItems;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, storageItems);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStorageItems(@NonNull List<StorageItem> storageItems) {
        this.storageItems = storageItems;
    }

    @Override
    public String toString() {
        return "Storage{" + "name='" + name + '\'' + ", storageItems=" + storageItems + '}';
    }

}
