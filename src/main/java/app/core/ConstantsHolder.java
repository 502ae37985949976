/*
 * Interface whose only member is one shared ConstantsHolderImpl instance, created when the
 * interface is initialised.
 */
package app.core;

public interface ConstantsHolder {
    ConstantsHolderImpl DEFAULT = new ConstantsHolderImpl();
}
