/*
 * Extends the library crop activity so its menu follows CropImageOptions taken from the launching
 * intent, and provides a result contract that builds that intent and reads back the outcome. The
 * contract puts the source URI and the options into a bundle stored under CROP_IMAGE_EXTRA_BUNDLE.
 * onCreate unpacks the options with the same keys and falls back to default options.
 * onCreateOptionsMenu reads only those options, and parseResult turns anything that is not a crop
 * result into CancelledResult.
 */
package de.talnolor.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.Menu

import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.ContextCompat

import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.R

import app.core.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView.CropResult
import com.canhub.cropper.CropImage.CancelledResult

/**
 * A custom image cropper activity to be able to overwrite the menu items and to take the crop options from the
 * launching intent.
 */
class TalnolorImageCropperActivity : CropImageActivity() {

    /**
     * Assigned in onCreate. Reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cropImageOptions: CropImageOptions

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // The safe calls and the as? cast give null when the bundle or the key is missing or holds
        // another type. Each of these cases leads to default options.
        val extraCropOptions = intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE")
            ?.getParcelable<Parcelable>("CROP_IMAGE_EXTRA_OPTIONS") as? CropImageOptions

        if (extraCropOptions != null) {
            cropImageOptions = extraCropOptions
        } else {
            cropImageOptions = CropImageOptions()
        }
    }

    /**
     * Builds the crop menu according to the crop image options.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // When editing is skipped the menu stays empty, but returning true still counts it as
        // created.
        if (cropImageOptions.skipEditing) {
            return true
        }

        menuInflater.inflate(R.menu.crop_image_menu, menu)

        // Disabling rotation removes both rotate items. When rotation is allowed and
        // counter-rotation is on, the left rotate item is made visible explicitly.
        if (!cropImageOptions.allowRotation) {
            menu.removeItem(R.id.ic_rotate_left_24)
            menu.removeItem(R.id.ic_rotate_right_24)
        } else if (cropImageOptions.allowCounterRotation) {
            menu.findItem(R.id.ic_rotate_left_24).isVisible = true
        }
        if (!cropImageOptions.allowFlipping) {
            menu.removeItem(R.id.ic_flip_24)
        }
        if (cropImageOptions.cropMenuCropButtonTitle != null) {
            val cropItem = menu.findItem(R.id.crop_image_menu_crop)
            cropItem.title = cropImageOptions.cropMenuCropButtonTitle
        }
        // Kept outside the try so that the crop item is tinted only when a custom icon was
        // actually loaded.
        var cropIcon: Drawable? = null
        try {
            if (cropImageOptions.cropMenuCropButtonIcon != 0) {
                cropIcon = ContextCompat.getDrawable(this, cropImageOptions.cropMenuCropButtonIcon)
                menu.findItem(R.id.crop_image_menu_crop).icon = cropIcon
            }
        } catch (e: Exception) {
            Log.w("AIC", "Failed to read menu crop drawable", e)
        }
        // A value of 0 means no icon color was set, and the icons keep their own color.
        if (cropImageOptions.activityMenuIconColor != 0) {
            updateMenuItemIconColor(menu, R.id.ic_rotate_left_24, cropImageOptions.activityMenuIconColor)
            updateMenuItemIconColor(menu, R.id.ic_rotate_right_24, cropImageOptions.activityMenuIconColor)
            updateMenuItemIconColor(menu, R.id.ic_flip_24, cropImageOptions.activityMenuIconColor)
            if (cropIcon != null) {
                updateMenuItemIconColor(menu, R.id.crop_image_menu_crop, cropImageOptions.activityMenuIconColor)
            }
        }
        val tintColor = cropImageOptions.activityMenuTextColor
        if (tintColor != null) {
            // Only the crop item gets a text color, and the loop covers that single id.
            for (menuId in listOf(R.id.crop_image_menu_crop)) {
                updateMenuItemTextColor(menu, menuId, tintColor)
            }
        }
        return true
    }

    /**
     * Contract that launches the [TalnolorImageCropperActivity] with a crop source and crop options.
     */
    class ImageCropperContract : ActivityResultContract<CropImageContractOptions, CropResult>() {
        override fun createIntent(context: Context, input: CropImageContractOptions) =
            Intent(context, TalnolorImageCropperActivity::class.java).apply {
                // Sized for its two entries. The options key must match the one onCreate reads, or
                // the activity silently uses default options.
                val bundle = Bundle(2)
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", input.uri)
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", input.cropOptions)
                putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
            }

        override fun parseResult(resultCode: Int, intent: Intent?): CropResult {
            val result = if (intent != null) {
                // Anything that is not a CropResult, including a missing extra, becomes null here.
                val parcelable = intent.getParcelableExtra<Parcelable>("CROP_IMAGE_EXTRA_RESULT")
                if (parcelable is CropResult) parcelable
                else null
            } else {
                null
            }
            // A missing intent, a result of another type, or RESULT_CANCELED all become
            // CancelledResult, so callers never receive null.
            return if (result == null || resultCode == Activity.RESULT_CANCELED) CancelledResult else result
        }
    }

}
