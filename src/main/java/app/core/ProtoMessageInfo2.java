/*
 * Message metadata that holds a default instance, an info string and an object array. The
 * constructor decodes the flags once from the string's leading characters, and isProto2 and
 * getSyntax each read a single bit of them.
 */
package app.core;

public final class ProtoMessageInfo2 implements MessageInfo {
    public final MessageLite defaultInstance;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public ProtoMessageInfo2(LiteMessage liteMessage, String str, Object[] objArr) {
        this.defaultInstance = liteMessage;
        this.info = str;
        this.objects = objArr;
        // The flags are stored as a varint spread over 13-bit chars at the start of the info string.
        char charAt = str.charAt(0);
        if (charAt < 55296) {
            this.flags = charAt;
            return;
        }
        int i = charAt & 8191;
        int i2 = 1;
        int i3 = 13;
        while (true) {
            int i4 = i2 + 1;
            char charAt2 = str.charAt(i2);
            if (charAt2 < 55296) {
                this.flags = i | (charAt2 << i3);
                return;
            } else {
                i |= (charAt2 & 8191) << i3;
                i3 += 13;
                i2 = i4;
            }
        }
    }

    @Override
    public final boolean isProto2() {
        return (this.flags & 2) == 2;
    }

    @Override
    public final MessageLite getDefaultInstance() {
        return this.defaultInstance;
    }

    @Override
    public final int getSyntax() {
        // Bit value 1 selects 1 and otherwise 2; this bit is independent of the bit value 2 that
        // isProto2 tests.
        return (this.flags & 1) == 1 ? 1 : 2;
    }

    public final Object[] getObjects() {
        return this.objects;
    }

    public final String getInfo() {
        return this.info;
    }
}
