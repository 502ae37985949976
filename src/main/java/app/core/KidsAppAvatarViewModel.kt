/*
 * Onboarding page for picking an avatar. It inflates the avatar layout, binds the view model's
 * avatar drawable to the icon, and on a tap of the picture container asks the permission handler
 * to open the picker. The AvatarViewModel comes from a provider scoped to the fragment under a
 * fixed key. The permission handler is built from that view model in init, so both exist before
 * createView runs. When a permissions result grants camera, the handler goes on to take and crop a
 * photo. On release, the view model is released before the finish callback runs.
 */
package app.core

import android.Manifest
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import de.talnolor.android.R
import de.talnolor.app.dataflow.scopedViewModelProvider
import de.talnolor.utils.livedata.BindingUtils

/**
 * Onboarding page for choosing the kids app avatar.
 */
class KidsAppAvatarViewModel(
    fragment: ScreenFragment,
    provider: ViewNavigationProvider
) : OnboardingTextViewModel(fragment), PermissionsResultListener {

    private val viewModel: AvatarViewModel
    private var avatarIcon: ImageView? = null
    private var pictureContainer: FrameLayout? = null
    private val permissionHandler: AvatarPermissionHandler

    inner class AvatarClickListener : View.OnClickListener {

        override fun onClick(view: View) {
            try {
                permissionHandler.openPicker(fragment.parentFragmentManager, fragment)
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }

    init {
        viewModel = fragment.requireActivity().scopedViewModelProvider(fragment, "KidsAppAvatarViewModel")
            .get(AvatarViewModel::class.java)
        permissionHandler = AvatarPermissionHandler(
            context,
            fragment.permissionsRequest,
            provider,
            viewModel,
            fragment
        )
    }

    override fun onPermissionsResult(permissions: Map<String, Boolean>) {
        try {
            val cameraPermission = permissions[Manifest.permission.CAMERA]
            // Comparing with true treats a missing CAMERA entry (null) the same as a denial:
            // nothing happens.
            if (cameraPermission == true) {
                permissionHandler.cameraPermission.checkCameraPermissionTakePhotoAndCrop()
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    override fun createView(parent: ViewGroup): View? {
        val view = LayoutInflater.from(context).inflate(
            R.layout.haf_view_kidsapp_onboarding_avatar,
            parent,
            false
        )
        pictureContainer = view.findViewById(R.id.avatar_picture_container)
        avatarIcon = view.findViewById(R.id.kidsapp_avatar_icon)
        pictureContainer?.setOnClickListener(AvatarClickListener())
        BindingUtils.bindDrawable(avatarIcon, fragment, viewModel.avatarDrawable)
        return view
    }

    override fun getBinding(): LiveDataOwner? {
        return viewModel
    }

    override fun onReleased(onFinished: ReleaseCallback) {
        viewModel.release()
        onFinished.run()
    }
}
