/*
 * Exposes a name-to-values map as Parameters, printing its entries in toString.
 */
package app.core

class QueryParameters(values: Map<String, List<String>>) : StringValuesBase(values, true), Parameters { override fun toString(): String = "Parameters ${entries()}" }
