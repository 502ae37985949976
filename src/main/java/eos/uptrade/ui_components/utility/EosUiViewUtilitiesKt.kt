/*
 * Kotlin extensions on Context for theme color lists and fraction resources, plus the color-type
 * test used by the color-list resolver. The fixed JVM class name is what Java callers use.
 */
@file:JvmName("EosUiViewUtilitiesKt")

package eos.uptrade.ui_components.utility

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue

import androidx.annotation.AttrRes
import androidx.annotation.FractionRes

private const val DEFAULT_BASE = 1

private const val DEFAULT_PARENT_BASE = 1

/**
 * Inline color literals in the ARGB8, RGB8, ARGB4 and RGB4 forms all fall within this type range.
 */
internal fun TypedValue.isColorTypeCompat() =
	this.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT


fun Context.getColorStateListFromAttr(@AttrRes attrColor: Int): ColorStateList? =
	EosUiViewUtilities.getColorStateListFromAttr(context = this, colorAttr = attrColor)

/**
 * Both bases are 1, so "50%" and "50%p" each resolve to 0.5.
 */
fun Context.getFraction(@FractionRes fractionRes: Int) =
	resources.getFraction(fractionRes, DEFAULT_BASE, DEFAULT_PARENT_BASE)
