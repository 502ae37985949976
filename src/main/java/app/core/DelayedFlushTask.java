/*
 * bn6 task whose a() calls owner.y.f(block, end, true) and passes any IOException to owner.b. It
 * returns -1 whether or not the call succeeds.
 */
package app.core;

import java.io.IOException;

public final class DelayedFlushTask extends bn6 {
    public final gk2 owner;
    public final int block;
    public final int end;

    /**
     * The name and the true flag go straight to the bn6 constructor.
     */
    public DelayedFlushTask(String str, gk2 owner, int block, int end) {
        super(str, true);
        this.owner = owner;
        this.block = block;
        this.end = end;
    }

    @Override
    public final long a() {
        int block = this.block;
        int end = this.end;
        gk2 owner = this.owner;
        try {
            owner.y.f(block, end, true);
            return -1;
        } catch (IOException e) {
            owner.b(e);
            return -1;
        }
    }
}
