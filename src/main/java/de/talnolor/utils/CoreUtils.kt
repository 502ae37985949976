package de.talnolor.utils

/** Whether the value is true; null counts as false. */
fun Boolean?.isItTrue(): Boolean = this == true

/** Whether the value is true; null counts as false. */
@JvmName("isItTrueValue")
fun isItTrue(value: Boolean?): Boolean = value == true
