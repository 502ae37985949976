/*
 * Defines nine ViewState subclasses that add no fields, each exposed as one shared INSTANCE. No
 * instance holds data, so one object per state suffices, and callers can tell states apart with ==
 * or instanceof.
 */
package app.core;

public abstract class ViewState extends BaseState {

    public static final class StateA extends ViewState {
        public static final StateA INSTANCE = new StateA();
    }

    public static final class StateB extends ViewState {
        public static final StateB INSTANCE = new StateB();
    }

    public static final class StateC extends ViewState {
        public static final StateC INSTANCE = new StateC();
    }

    public static final class StateD extends ViewState {
        public static final StateD INSTANCE = new StateD();
    }

    public static final class StateE extends ViewState {
        public static final StateE INSTANCE = new StateE();
    }

    public static final class StateF extends ViewState {
        public static final StateF INSTANCE = new StateF();
    }

    public static final class StateG extends ViewState {
        public static final StateG INSTANCE = new StateG();
    }

    public static final class StateH extends ViewState {
        public static final StateH INSTANCE = new StateH();
    }

    public static final class StateI extends ViewState {
        public static final StateI INSTANCE = new StateI();
    }
}
