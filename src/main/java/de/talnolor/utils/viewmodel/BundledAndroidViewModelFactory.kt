/*
 * Builds view models for a ViewModelProvider, passing the stored Application and Bundle to any
 * BundledAndroidViewModel subclass through its (Application, Bundle) constructor, found by
 * reflection. Every other class goes to the AndroidViewModelFactory behaviour of the superclass.
 */
package de.talnolor.utils.viewmodel

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import java.lang.reflect.InvocationTargetException

class BundledAndroidViewModelFactory(
    private val application: Application,
    private val bundle: Bundle
) : ViewModelProvider.AndroidViewModelFactory(application) {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (BundledAndroidViewModel::class.java.isAssignableFrom(modelClass)) {
            return try {
                // getConstructor finds only a public constructor with exactly these two parameter
                // types. If there is none, or it throws, the catches below wrap the cause in a
                // RuntimeException naming the class.
                val constructor = modelClass.getConstructor(
                    Application::class.java,
                    Bundle::class.java
                )

                constructor.newInstance(application, bundle)
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InvocationTargetException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
        }

        return super.create(modelClass)
    }
}
