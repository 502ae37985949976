/*
 * Single shared instance, built with a lazy factory named FallbackBuiltIns, whose member filter q
 * accepts every member.
 */
package app.core;

public final class FallbackBuiltIns extends ja3 {

    public static final FallbackBuiltIns INSTANCE = new FallbackBuiltIns();

    public FallbackBuiltIns() {
        super(new LazyImplFactory("FallbackBuiltIns"));
        this.d(true);
    }

    @Override
    public final MemberFilter q() {
        return MemberFilter.AcceptAll.INSTANCE;
    }
}
