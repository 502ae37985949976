/*
 * Loads the tariff filter configuration and publishes a TariffState for the current tariff list;
 * subclasses supply tariffList and tariffVariants. update reads and parses the config on the IO
 * dispatcher within the owner's lifecycle scope. It then works out whether filtering applies and
 * posts loading as false followed by the new state.
 */
package app.core

import android.content.Context
import android.content.res.Resources
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonParseException
import de.talnolor.data.TariffVariant
import de.talnolor.tariff.TariffList
import de.talnolor.tariff.filters.config.TariffFilterConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException
import java.io.InputStreamReader

abstract class TariffLoader(val context: Context, val lifecycleOwner: LifecycleOwner) {

    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val errorMessage: MutableLiveData<String> = MutableLiveData()
    val state: MutableLiveData<TariffState> = MutableLiveData()

    abstract val tariffList: LiveData<TariffList?>

    abstract val tariffVariants: LiveData<List<TariffVariant>>

    open fun update() {
        // Results are posted with postValue because this runs off the main thread, and the
        // coroutine is cancelled when the owner's lifecycle is destroyed.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val config: TariffFilterConfig = try {
                TariffFilterConfig.openStream(context).use { inputStream ->
                    InputStreamReader(inputStream).use { inputStreamReader ->
                        JsonMapper().fromJson(inputStreamReader, TariffFilterConfig::class.java)
                    }
                }
            } catch (e: Resources.NotFoundException) {
                // A missing resource, a read error and malformed JSON are all rethrown inside the
                // coroutine, wrapped in FilterConfigException, so no state is posted in those
                // cases.
                throw FilterConfigException(e)
            } catch (e: IOException) {
                throw FilterConfigException(e)
            } catch (e: JsonParseException) {
                throw FilterConfigException(e)
            }

            // filtering is only offered if the tariffs carry filter values and the config defines filters
            var filterable = false

            // Only the first definition of the first group is checked. If it has filter values and
            // filterRows is [[], [r]], filterable becomes true; all-empty rows or no list value
            // leave it false.
            tariffList.value?.let { tariffList ->
                val groups = tariffList.tariffGroups
                if (groups != null && groups.isNotEmpty()) {
                    val definitions = groups[0].tariffDefinitions
                    if (definitions.isNotEmpty() && definitions[0].filterValues.isNotEmpty()) filterable = config.filterRows.any { it.isNotEmpty() }
                }
            }
            loading.postValue(false)
            state.postValue(TariffState(config, TariffFilterState(config), filterable))
        }
    }
}
