/*
 * Shows build-configuration values by reflection. For each listed class that exists at runtime, it
 * adds a titled group with one item per declared field, showing that field's value as text. The
 * groups hang under a root node in a tree adapter, which fills the RecyclerView.
 */
package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.utils.classExists
import de.talnolor.utils.tryGetClass
import de.talnolor.utils.tryGetValue

class BuildInfoFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflated = inflater.inflate(R.layout.haf_tab_build_info, container, false)

        val listBuildInfo = inflated.findViewById<RecyclerView>(R.id.list_build_info)

        val tree = NodeAdapterImpl().apply {
            root =
                NodeAdapter.Node().apply {
                    // Classes that are not on the classpath are skipped, so they add no empty
                    // group, and the map's insertion order sets the order of the groups.
                    buildConfigNames.forEach { (name, title) ->
                        if (classExists(name)) {
                            add(TitledItem(title).apply {
                                // Each field is read with a null receiver, as a static field is
                                // read, and a null result is shown as the text null.
                                tryGetClass(name)?.declaredFields?.forEach { field ->
                                    add(
                                        FieldItem(
                                            field.name,
                                            field.tryGetValue(null)?.toString() ?: "null"
                                        )
                                    )
                                }
                            })
                        }
                    }
                }
        }

        listBuildInfo.adapter = tree

        return inflated
    }

    companion object {
        val buildConfigNames = mapOf(
            "de.talnolor.android.BuildConfig" to "TALNOLOR App",
            "com.siemens.sdk.flow.BuildConfig" to "TRM",
        )
    }
}
