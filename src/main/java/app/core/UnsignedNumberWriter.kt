/*
 * Writes each integer width as its unsigned decimal text, either as a name or as a string value
 * depending on the flag.
 */
package app.core

/** A [ValueWriter] that writes numbers as their unsigned decimal string representation. */
public class UnsignedNumberWriter(
  writer: Sink,
  private val unsignedText: Boolean,
) : ValueWriter(writer) {
  override public fun writeByte(byte: Byte) {
    // Example: byte -1 becomes "255".
    val string = byte.toUByte().toString()
    // A true flag writes the text through writeName, and a false one through writeString.
    if (unsignedText) {
      writeName(string)
    } else {
      writeString(string)
    }
  }

  override public fun writeShort(short: Short) {
    val string = short.toUShort().toString()
    if (unsignedText) {
      writeName(string)
    } else {
      writeString(string)
    }
  }

  override public fun writeInt(int: Int) {
    // Example: int -1 becomes "4294967295".
    val string = int.toUInt().toString()
    if (unsignedText) {
      writeName(string)
    } else {
      writeString(string)
    }
  }

  override public fun writeLong(long: Long) {
    val string = long.toULong().toString()
    if (unsignedText) {
      writeName(string)
    } else {
      writeString(string)
    }
  }
}
