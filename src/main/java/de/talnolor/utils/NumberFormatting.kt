package de.talnolor.utils

/**
 * The number with at least [digits] digits, zeros put in front: 5 with 2 digits gives "05".
 */
fun Int.toStringWithLeadingZeros(digits: Int): String = toString().padStart(digits, '0')
