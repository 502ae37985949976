/*
 * Makes bf6 available as a concrete class that adds no members.
 */
package app.core;

public class BasicContainer extends bf6 {}
