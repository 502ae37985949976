/*
 * BaseProvider subtype that exposes a shared Holder singleton through the HOLDER constant.
 */
package app.core;

public interface ResourceProvider extends BaseProvider {

    Holder HOLDER = Holder.INSTANCE;

    final class Holder {

        public static final Holder INSTANCE = new Holder();

    }

}
