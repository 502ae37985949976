/*
 * Holds a message schema, an info string and an object array. The constructor derives a flags
 * integer, and a and c each answer from one bit of it.
 */
package app.core;

public final class ProtoMessageInfo implements j34 {
    public final o34 schema;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public ProtoMessageInfo(kx6 defaultInstance, Object[] objArr) {
        this.schema = defaultInstance;
        this.info = "";
        this.objects = objArr;
        // the flags are a variable-length integer stored in the leading chars of the info string
        char first = ""
                .charAt(0);
        // Each char at or above 0xD800 adds its low 13 bits, 13 bits further left each time, and
        // the first char below 0xD800 supplies the top bits. For chars 0xD801 then 0x0002, value
        // is 1 and flags become 2 << 13 | 1 = 16385.
        if (first >= '\ud800') {
            int value = first & 0x1fff;
            int index = 1;
            int shift = 13;
            char next;
            while (true) {
                int nextIndex = index + 1;
                next = ""
                        .charAt(index);
                if (next < '\ud800') {
                    break;
                }
                value |= (next & 0x1fff) << shift;
                shift += 13;
                index = nextIndex;
            }
            this.flags = next << shift | value;
            return;
        }
        this.flags = first;
    }

    @Override
    public final boolean a() {
        return (this.flags & 2) == 2;
    }

    @Override
    public final o34 b() {
        return this.schema;
    }

    @Override
    public final int c() {
        // Bit 1 set yields 1, otherwise 2.
        return (this.flags & 1) != 0 ? 1 : 2;
    }

    public final Object[] getObjects() {
        return this.objects;
    }

    public final String getInfo() {
        return this.info;
    }
}
