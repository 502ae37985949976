/*
 * Immutable bh1 event carrying a non-null payload, DEFAULT priority and a code that is always
 * null. equals compares against any bh1 through its a(), b() and c() accessors, so it works across
 * implementations. hashCode folds in the same three values.
 */
package app.core;

import androidx.annotation.Nullable;

import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

public final class ResultEvent<T> extends bh1<T>
{

    @Nullable
    public final Integer code = null;
    public final T payload;
    public final ix4 priority;

    public ResultEvent(MessagingClientEventExtension payload)
    {
        super();
        ix4 p = ix4.DEFAULT;
        // A null payload fails here, which lets equals and hashCode dereference payload without
        // further checks.
        if (payload == null)
        {
            throw new NullPointerException("Null payload");
        }
        this.payload = (T) payload;
        this.priority = p;
    }

    @Override
    @Nullable
    public final Integer a()
    {
        return code;
    }

    @Override
    public final T b()
    {
        return payload;
    }

    @Override
    public final ix4 c()
    {
        return priority;
    }

    @Override
    public final boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        if (o instanceof bh1)
        {
            bh1<?> that = (bh1<?>) o;
            // A null code matches only a null a() on the other event.
            return (this.code == null ? that.a() == null : this.code.equals(that.a()))
                    && (this.payload.equals(that.b()))
                    && (this.priority.equals(that.c()));
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        // Starting from 1, each field is folded in as h = (h * 1000003) ^ fieldHash, and a null
        // code contributes 0. Because of this, the order of the fields affects the result.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (code == null) ? 0 : this.code.hashCode();
        h$ *= 1000003;
        h$ ^= this.payload.hashCode();
        h$ *= 1000003;
        h$ ^= this.priority.hashCode();
        return h$;
    }

    @Override
    public final String toString()
    {
        return "Event{"
                + "code=" + code + ", "
                + "payload=" + payload + ", "
                + "priority=" + priority
                + "}";
    }

}
