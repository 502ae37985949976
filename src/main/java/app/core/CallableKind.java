package app.core;

/** An enum with constants corresponding to the different kinds of callables. */
public enum CallableKind implements ProtoInternal.NumberedEnum {
  DECLARATION(0),
  FAKE_OVERRIDE(1),
  DELEGATION(2),
  SYNTHESIZED(3),
  ;
  /**
   * This is the value getNumber exposes. Keep each constant's number unchanged when adding or
   * moving constants.
   */
  public final int number;

  private CallableKind(int number) {
    this.number = number;
  }

  @Override
  public final int getNumber() {
    return number;
  }
}
