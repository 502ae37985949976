/*
 * Handles clicks by kind, each branch casting target to its own type. Kind 0 passes to
 * LoginFragment.r. Kind 1 prepares the search view before launching its location search. Other
 * kinds open a ScopedDetailFragment whose arguments carry the lead-time fragment's scope.
 */
package app.core

import android.os.Bundle
import android.view.View
import androidx.activity.result.launch
import de.rendavia.mticket.fragment.login.LoginFragment
import de.talnolor.home.view.HomeModuleOneFieldSearchView

class ClickDispatcher2(val target: Any, val kind: Int) : View.OnClickListener {

   override fun onClick(view: View) {
      when (kind) {
         0 -> { LoginFragment.r(target as LoginFragment, view) }
         1 -> { val searchView = target as HomeModuleOneFieldSearchView; searchView.prepareSearch(); searchView.locationSearch.launcher.launch() }
         else -> { val fragment = target as LeadTimeFragment; val scope = fragment.scope; FragmentNavigation.of(fragment).show(ScopedDetailFragment().apply { this.arguments = Bundle().apply { putString("ScopedViewModels.scopeName", scope) } }, 7) }
      }
   }

}
