/*
 * Empty subclass of AbstractConfig that adds no members of its own.
 */
package app.core;

public class ConfigBase extends AbstractConfig
{
}
