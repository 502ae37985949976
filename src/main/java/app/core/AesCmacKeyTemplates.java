/*
 * Builds a shared set of static descriptors for one key type URL once, when the class loads, and
 * maps output prefix types to the key proto's prefix enum. The type URL is converted to bytes
 * first because the template holder and the template factory are both built from that value.
 */
package app.core;

import java.security.GeneralSecurityException;

public final class AesCmacKeyTemplates {
  public static final KeyManagerEntry keyType;
  public static final ValueListHolder keyTemplate;
  public static final ModelLoaderFactoryEntry keyManagerInfo;
  public static final KeyTemplateFactory keyDataFactory;

  static {
    TypeUrlBytes keyName =
        KeyTemplateRegistry.toBytes("type.googleapis.com/google.crypto.tink.AesCmacKey");
    keyType = new KeyManagerEntry(AesCmacKeyProto.class);
    keyTemplate = new ValueListHolder(keyName);
    keyManagerInfo = new ModelLoaderFactoryEntry(AesCmacPrimitive.class);
    final KeyFormatSupplier keyFormatFactory =
        new KeyFormatSupplier();

    keyDataFactory =
        new KeyTemplateFactory(keyFormatFactory, keyName);
  }

  /** Converts an {@link OutputPrefixType} to the matching {@link AesCmacKeyProto.OutputPrefix}. */
  public static AesCmacKeyProto.OutputPrefix toOutputPrefix(final OutputPrefixType prefixType)
          throws GeneralSecurityException {
    // Switches on the enum's ordinal, not its number. Ordinals 1 to 4 map in turn to TINK, LEGACY,
    // RAW and CRUNCHY, and any other ordinal, 0 included, throws with the value's number.
    switch (prefixType.ordinal()) {
      case 1:
        return AesCmacKeyProto.OutputPrefix.TINK;
      case 2:
        return AesCmacKeyProto.OutputPrefix.LEGACY;
      case 3:
        return AesCmacKeyProto.OutputPrefix.RAW;
      case 4:
        return AesCmacKeyProto.OutputPrefix.CRUNCHY;
      default:
        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getNumber());
    }
  }
}
