/*
 * Derives a JVM member signature for a property proto: null when the proto has no property
 * signature extension, otherwise chosen by the flags.
 */
package app.core

object ProtoPropertyMapper {
    fun mapProperty(
        proto: ProtoMessageType,
        nameResolver: NameResolver,
        typeTable: TypeTable,
        mapSetter: Boolean = false,
        mapAnnotations: Boolean = false,
        mapDelegate: Boolean = true,
      ): MemberSignatureType? {
        val signature = ProtoBufExtensions
          .getExtensionOrNull(
            proto,
            JvmProtoSignatures.propertySignature,
          ) ?: return null
        return when {
            // mapSetter takes priority over mapAnnotations and yields the field signature, passing
            // mapDelegate through; with both flags false, as by default, the result is null.
            mapSetter -> {
                JvmProtoBufUtil
                  .getFieldSignature(
                    proto,
                    nameResolver,
                    typeTable,
                    mapDelegate,
                  )?.let {
                    MemberSignatureType.of(it)
                  }
            }
            mapAnnotations &&
              signature
                .hasSyntheticMethod() -> {
                // Concatenates the synthetic method's resolved name and descriptor, so a name of
                // get and a desc of ()V give get()V.
                MemberSignatureType(
                  nameResolver.getString(
                    signature.syntheticMethod.getName(),
                  ) +
                    nameResolver.getString(
                      signature.syntheticMethod.getDesc(),
                    ),
                )
            }
            else -> {
                null
            }
        }
    }
}
