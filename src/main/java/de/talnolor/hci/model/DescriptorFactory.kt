package de.talnolor.hci.model

import app.core.zd1

// Builds the serializer of HCIJourneyTrackPointSourceType when it is first needed.
public object DescriptorFactory : () -> Any {
  override fun invoke(): Any {
    // Names follow the order of values(), so a new constant needs its name added at the same
    // position.
    return zd1.a(
        "de.talnolor.hci.model.HCIJourneyTrackPointSourceType", HCIJourneyTrackPointSourceType.values(),
        arrayOf("BEACON", "GPS", "MOBILE"), arrayOf<Array<Annotation>?>(null, null, null))
  }
}
