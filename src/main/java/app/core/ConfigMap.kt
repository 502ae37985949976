/*
 * Wraps a read-only map from integer keys to ConfigValue entries.
 */
package app.core

class ConfigMap(val map: Map<Int, ConfigValue>)
