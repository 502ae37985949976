package de.rendavia.mticket.utils;

import dagger.internal.Factory;

/**
 * No dependencies, so one shared factory serves every caller; each get() still builds new dispatchers.
 */
public final class CoDispatchersImpl_Factory implements Factory<CoDispatchersImpl> {

    public static CoDispatchersImpl_Factory create() {
        return CoDispatchersImpl_Factory.InstanceHolder.INSTANCE;
    }

    public static CoDispatchersImpl newInstance() {
        return new CoDispatchersImpl();
    }

    @Override
    public CoDispatchersImpl get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final CoDispatchersImpl_Factory INSTANCE = new CoDispatchersImpl_Factory();
    }
}
