/*
 * Fragment extensions that read a required serializable or string argument inside lazyValue,
 * throwing IllegalArgumentException naming the key when it is absent.
 */
@file:JvmName("FragmentUtilsKt")

package de.talnolor.utils

import android.os.Build
import androidx.fragment.app.Fragment
import app.core.lazyValue
import java.io.Serializable

fun <T : Serializable> Fragment.requireSerializableArgument(key: String, clazz: Class<T>) = lazyValue {
    requireNotNull(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getSerializable(key, clazz)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getSerializable(key) as T?
        }
    ) { "argument $key not passed" }
}

fun Fragment.requireStringArgument(key: String) = lazyValue {
    requireNotNull(requireArguments().getString(key)) { "argument $key not passed" }
}
