package de.rendavia.mticket.helper

import android.content.Context
import android.content.pm.PackageManager

/** The value of a <meta-data> entry of the app's manifest, or null when it has none. */
fun getMetaData(context: Context, key: ManifestMetaDataKey): String? =
    context.packageManager
        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        .metaData?.get(key.key)?.toString()
