/*
 * Fixed set of four UiStateBase states: Loading, Empty, Failed and Content. None carries any data,
 * and each exposes a shared INSTANCE.
 */
package app.core;

public abstract class EmptyLayoutField extends UiStateBase {

    public static final class Loading extends EmptyLayoutField {

        /**
         * The constructor is public, so further instances can exist. Checking the state by type
         * holds even when identity with INSTANCE does not.
         */
        public static final Loading INSTANCE = new Loading();

        public Loading() {
            super(0);
        }
    }

    public static final class Empty extends EmptyLayoutField {

        public static final Empty INSTANCE = new Empty();

        public Empty() {
            super(0);
        }
    }

    public static final class Failed extends EmptyLayoutField {

        public static final Failed INSTANCE = new Failed();

        public Failed() {
            super(0);
        }
    }

    public static final class Content extends EmptyLayoutField {

        public static final Content INSTANCE = new Content();

        public Content() {
            super(0);
        }
    }

    public EmptyLayoutField(int i) {
    }
}
