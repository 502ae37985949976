package de.rendavia.mticket.sharedprefs

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides

/**
 * Provides the shop's preferences file (SharedPrefs.FILE_NAME), the one SharedPrefsWrapper works on.
 */
@Module
open class SharedPrefsModule {

    @Provides
    open fun provideSharedPreferences(context: Context): SharedPreferences = SharedPrefs.getInstance(context)
}
