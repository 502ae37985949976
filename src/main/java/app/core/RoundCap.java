package app.core;

import androidx.annotation.NonNull;

/**
 * Line cap that passes 2 and two nulls to LineCap and prints as [RoundCap].
 */
public final class RoundCap extends LineCap {

  public RoundCap() {
    super(2, null, null);
  }

  @Override
  @NonNull
  public final String toString() {
    return "[RoundCap]";
  }

}
