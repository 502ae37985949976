/*
 * Empty abstract base that implements ConfigItem without adding members.
 */
package app.core;

public abstract class AbstractConfigItem implements ConfigItem
{
}
