/*
 * Parcelable name-version pair for a module. Its effective version comes from versionCode, or from
 * legacyVersion when versionCode is -1. Equality, hashing, toString and the parcel form all use
 * that effective version, so instances whose raw fields differ can still be equal.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

/**
 * Module name-version pair.
 */
public final class ModuleVersion extends ParcelableBase {

  @NonNull
  public static final Parcelable.Creator<ModuleVersion> CREATOR = new ModuleVersionCreator();

  public final String name;

  @Deprecated
  public final int legacyVersion;

  /**
   * Package version, where available. If the information is not available, it may have a value of
   * -1.
   */
  public final long versionCode;

  public ModuleVersion(@NonNull String name, int legacyVersion, long versionCode) {
    this.name = name;
    this.legacyVersion = legacyVersion;
    this.versionCode = versionCode;
  }

  /** Returns the package version. */
  public final long getVersion() {
    // -1 marks a missing versionCode. For example, versionCode -1 with legacyVersion 7 yields 7,
    // and versionCode 12 yields 12 whatever legacyVersion holds.
    return versionCode == -1 ? legacyVersion : versionCode;
  }

  @Override
  public final boolean equals(@Nullable Object obj) {
    if (!(obj instanceof ModuleVersion)) {
      return false;
    }
    ModuleVersion other = (ModuleVersion) obj;
    // Names match when both are null or when they are equal. For example, ("x", 7, -1) equals
    // ("x", -1, 7) because both resolve to version 7.
    return (name != null && name.equals(other.name)
        || (name == null && other.name == null))
        && getVersion() == other.getVersion();
  }

  @Override
  public final int hashCode() {
    // Hashes the same name and effective version that equals compares, so equal objects always
    // hash alike.
    return Arrays.hashCode(new Object[] {name, getVersion()});
  }

  @Override
  @NonNull
  public final String toString() {
    ObjectsHelper.ToStringBuilder builder = new ObjectsHelper.ToStringBuilder(this);
    builder.add(name, "name");
    builder.add(getVersion(), "version");
    return builder.toString();
  }


  @Override
  public final void writeToParcel(@NonNull Parcel dest, int flags) {
    // Fields are written as numbered entries 1 to 3 between this header and finishObjectHeader,
    // which closes the header at the returned start position.
    int start = ParcelWriter.beginObjectHeader(dest, 20293);
    ParcelWriter.writeString(dest, 1, name);
    ParcelWriter.writeInt(2, legacyVersion, dest);
    // Entry 3 holds the effective version rather than the raw versionCode, so a -1 there is
    // replaced by legacyVersion.
    ParcelWriter.writeLong(dest, 3, getVersion());
    ParcelWriter.finishObjectHeader(dest, start);
  }

  /**
   * For callers that have no legacy version: legacyVersion becomes -1, so getVersion returns
   * versionCode even when versionCode is also -1.
   */
  public ModuleVersion(@NonNull String name, long versionCode) {
    this.name = name;
    this.versionCode = versionCode;
    this.legacyVersion = -1;
  }
}
