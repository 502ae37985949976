/*
 * Returns an AvatarPicture's picture field, or null when the avatar itself is null.
 */
package app.core;

public final class ValueExtractor implements vy1 {
    @Override
    public final Object invoke(Object obj) {
        AvatarPicture avatarPicture = (AvatarPicture) obj;
        return avatarPicture != null ? avatarPicture.picture : null;
    }
}
