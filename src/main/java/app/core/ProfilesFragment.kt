package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.LifecycleOwner
import de.talnolor.android.R
import de.talnolor.app.dataflow.FragmentResultManager

/**
 * Lists the request profiles to choose one, first the choice of none. The profile tapped (null for none) goes
 * back under the result key that the screen was opened with.
 */
class ProfilesFragment : ScreenFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val resultKey = requireArguments().getString(ARG_RESULT_KEY).orEmpty()
        val listView = ListView(requireContext())
        ProfileRepositoryProvider.getRepository().profiles.observe(viewLifecycleOwner) { profiles ->
            val names = listOf(getString(R.string.haf_profiles_none)) + profiles.map { it.name }
            listView.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, names)
            listView.setOnItemClickListener { _, _, position, _ ->
                FragmentResultManager.deliverResult(resultKey, bundleOf(RESULT_PROFILE_ID to profiles.getOrNull(position - 1)?.id))
                FragmentNavigation.of(this).goBack()
            }
        }
        return listView
    }

    companion object {
        private const val ARG_RESULT_KEY = "Profiles.ResultKey"

        /** The id of the chosen profile in the result bundle; absent for none. */
        const val RESULT_PROFILE_ID = "Profiles.ResultProfileId"

        @JvmStatic
        fun newInstance(resultKey: String): ProfilesFragment =
            ProfilesFragment().apply { arguments = bundleOf(ARG_RESULT_KEY to resultKey) }
    }
}

/**
 * Hears the request profile chosen in [ProfilesFragment] under [requestKey] (null for none), found by its id among the
 * stored profiles; the request code is 0. Callers type their lambda (Int, RequestProfile?), which the (String, Bundle)
 * listener of [FragmentResultManager] does not take.
 */
fun FragmentResultManager.registerListener(requestKey: String, owner: LifecycleOwner, listener: (Int, RequestProfile?) -> Unit) =
    registerListener(requestKey, owner, FragmentResultListener { _, result ->
        val id = result.getString(ProfilesFragment.RESULT_PROFILE_ID)
        listener(0, ProfileRepositoryProvider.getRepository().profiles.value?.firstOrNull { it.id == id })
    })
