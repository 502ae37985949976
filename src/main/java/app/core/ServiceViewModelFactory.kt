/*
 * Creates view models by reflection and passes them the shared ApiClient. AndroidViewModel
 * subclasses need a public (Application, ApiClient) constructor, and any other model needs a
 * public (ApiClient) constructor. Otherwise getConstructor throws NoSuchMethodException.
 */
package app.core

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class ServiceViewModelFactory(
    private val application: Application,
    private val service: ApiClient
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return if (AndroidViewModel::class.java.isAssignableFrom(modelClass)) {
            modelClass
                .getConstructor(Application::class.java, ApiClient::class.java)
                .newInstance(application, service)
        } else {
            modelClass
                .getConstructor(ApiClient::class.java)
                .newInstance(service)
        } as T
    }
}
