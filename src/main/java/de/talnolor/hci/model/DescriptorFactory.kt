package de.talnolor.hci.model

import app.core.EnumDescriptors

// Builds the serializer of HCIJourneyTrackPointSourceType when it is first needed.
public object DescriptorFactory : () -> Any {
  override fun invoke(): Any {
    // Names follow the order of values(), so a new constant needs its name added at the same
    // position.
    return EnumDescriptors.createAnnotatedEnumSerializer(
        "de.talnolor.hci.model.HCIJourneyTrackPointSourceType", HCIJourneyTrackPointSourceType.values(),
        arrayOf("BEACON", "GPS", "MOBILE"), arrayOf<Array<Annotation>?>(null, null, null))
  }
}
