/*
 * Holds an annotation set, a list of keyed entries and an optional primary key id, and gives both
 * the holder and each entry value-based equality, hashing and a readable string form. Fields are
 * final, but the list is stored as passed, so its contents can still change through the caller's
 * reference.
 */
package app.core;

import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

public final class AnnotatedEntries {

    public final AnnotationSet annotations;
    public final List<KeyedEntry> entries;
    /**
     * May be null; equals compares it with Objects.equals, so two null ids match.
     */
    @Nullable
    public final Integer primaryKeyId;

    public AnnotatedEntries(AnnotationSet annotations, List<KeyedEntry> entries, Integer primaryKeyId) {
        this.annotations = annotations;
        this.entries = entries;
        this.primaryKeyId = primaryKeyId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AnnotatedEntries)) return false;
        AnnotatedEntries that = (AnnotatedEntries) o;
        return this.annotations.equals(that.annotations) && this.entries.equals(that.entries) && Objects.equals(this.primaryKeyId, that.primaryKeyId);
    }

    @Override
    public int hashCode() {
        // Leaves primaryKeyId out of the hash; this stays consistent with equals because equal
        // objects already share annotations and entries.
        return Objects.hash(this.annotations, this.entries);
    }

    @Override
    public String toString() {
        return String.format("(annotations=%s, entries=%s, primaryKeyId=%s)", this.annotations, this.entries, this.primaryKeyId);
    }

    public AnnotatedEntries() {
        throw null;
    }

    /**
     * One key record; two records are equal only when status, id, type and prefix all match.
     */
    public static final class KeyedEntry {
        public final ComponentState status;
        public final int keyId;
        public final String keyType;
        public final String keyPrefix;

        public KeyedEntry(ComponentState status, int keyId, String keyType, String keyPrefix) {
            this.status = status;
            this.keyId = keyId;
            this.keyType = keyType;
            this.keyPrefix = keyPrefix;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof KeyedEntry)) return false;
            KeyedEntry that = (KeyedEntry) o;
            // status is compared by reference with ==, while the two strings are compared by
            // content.
            return this.status == that.status && this.keyId == that.keyId && this.keyType.equals(that.keyType) && this.keyPrefix.equals(that.keyPrefix);
        }

        @Override
        public int hashCode() {
            return Objects.hash(this.status, this.keyId, this.keyType, this.keyPrefix);
        }

        @Override
        public String toString() {
            return String.format("(status=%s, keyId=%s, keyType='%s', keyPrefix='%s')", this.status, this.keyId, this.keyType, this.keyPrefix);
        }
    }
}
