/*
 * Pairs a Drawable with a string key, and equality and hashing use the key alone, so two instances
 * with the same key count as equal in sets and maps.
 */
package app.core;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Random;

public final class AvatarPicture {
    @NonNull
    public final String key;
    @NonNull
    public final Drawable picture;

    public AvatarPicture(@Nullable String key, @NonNull Drawable drawable) {
        // A null key is replaced with one built from the current time and a random int, so two
        // unkeyed pictures almost never compare equal.
        this.key = key == null ? "avatarPicture" + System.currentTimeMillis() + ":" + new Random().nextInt() : key;
        this.picture = drawable;
        // This sets bounds on the passed drawable itself, to its intrinsic size, so it can be
        // drawn without further sizing.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), this.picture.getIntrinsicHeight());
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return (obj instanceof AvatarPicture) && ((AvatarPicture) obj).key.equals(this.key);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.key.hashCode();
    }

    /**
     * The no-argument constructor always throws a NullPointerException through "throw null", so
     * usable instances come only from the two-argument constructor.
     */
    public AvatarPicture() {
        throw null;
    }
}
