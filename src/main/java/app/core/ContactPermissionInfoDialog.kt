/*
 * Shows a bottom sheet that explains access to contacts and offers several actions. It can request
 * the permission through an activity-result launcher, open this app's system settings page, or
 * close the sheet. When the dialog is shown, the sheet is forced to open fully expanded.
 */
package app.core

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import de.talnolor.android.R
import kotlinx.coroutines.launch

class ContactPermissionInfoDialog : BottomSheetDialogFragment() {

    /**
     * This is registered as a property initializer, so the launcher exists before the fragment
     * starts. The activity-result API requires that registration happens this early.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionsResultCallback(this))

    var allowAccessGroup: Group? = null
    var accessSettingsGroup: Group? = null

    override fun getTheme(): Int = R.style.HaConTheme_BottomSheet

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without attaching it to container. The fragment attaches the
        // returned view itself.
        return inflater.inflate(R.layout.haf_view_contact_permission_learn_more, container, false).also { view ->
            allowAccessGroup = view.findViewById(R.id.group_contact_permission_allow_access)
            accessSettingsGroup = view.findViewById(R.id.group_contact_permission_access_settings)
            view.findViewById<ImageButton>(R.id.button_close_contact_permission_infos)?.setOnClickListener {
                dismiss()
            }
            view.findViewById<Button>(R.id.button_contact_permission_continue)?.setOnClickListener {
                // The coroutine runs in the fragment's lifecycleScope, so it is cancelled when
                // that lifecycle ends.
                lifecycleScope.launch {
                    ScopedLifecycleCollector(
                        permissionLauncher,
                        ContactsPermissionChecker(requireContext()),
                        null,
                        CursorLongMapper()
                    ).request()
                }
            }
            view.findViewById<Button>(R.id.button_contact_permission_settings)?.setOnClickListener {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // The "package" URI targets this app's own details page in the system
                    // settings.
                    data = Uri.fromParts("package", requireContext().packageName, null)
                    addCategory(Intent.CATEGORY_DEFAULT)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }.also { intent ->
                    startActivity(intent)
                }
            }
            view.findViewById<Button>(R.id.button_contact_permission_close)?.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener waits until the dialog is shown, because the bottom-sheet container is the
        // view's parent and is looked up here.
        dialog?.setOnShowListener {
            val bottomSheetLayout = view.parent as ViewGroup
            BottomSheetBehavior.from(bottomSheetLayout).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                // With skipCollapsed set, dragging the sheet down dismisses it instead of stopping
                // at a collapsed height.
                skipCollapsed = true
            }
        }
    }
}
