package de.rendavia.mticket.view.viewtypes;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;

import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolder;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolderDumbView;
import de.tickeos.mobile.android.R;

import java.io.ByteArrayOutputStream;

/**
 * A photo field (a ticket user's profile image, the customer's photo): a tap takes a picture with
 * the camera, once the camera may be used. The picture goes into the form's values as a Base64
 * PNG unless the screen keeps it itself (setPutJsonValue(false)).
 */
public class ViewTypeProfileImage extends ViewType {

    /** Request code of the camera permission; the form's screen starts the capture once granted. */
    public static final int REQUEST_CAMERA_PERMISSION = 12;
    private static final int REQUEST_IMAGE_CAPTURE = 0x2b;

    private ImageView mImageView;
    @Nullable
    private Bitmap mBitmap;
    private boolean mPutJsonValue = true;

    public ViewTypeProfileImage(LayoutFieldManager layoutFieldManager) {
        super(layoutFieldManager);
    }

    @Override
    public EosUiViewHolder onCreateView(LayoutInflater inflater, BaseLayoutField model) {
        View layout = inflater.inflate(R.layout.eos_ms_tickeos_layoutfield_image,
                getLayoutFieldManager().getParentView(), false);
        mImageView = layout.findViewById(R.id.imageview);
        showBitmap();
        return new EosUiViewHolderDumbView((ViewGroup) layout);
    }

    @Override
    public void onViewClick(EosUiViewHolder holder) {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startImageCapture();
        } else {
            getFragment().requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    /** Opens the camera; the picture comes back through onActivityResult. */
    public void startImageCapture() {
        getFragment().startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_IMAGE_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK && data != null
                && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            setBitmap((Bitmap) data.getExtras().get("data"));
        }
    }

    @Override
    public void putJsonValue(JsonObject json, boolean ignoreLocalErrors, boolean saveFavourites) {
        if (mPutJsonValue && mBitmap != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            addPropertyToRequestBlock(json, Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP));
        }
    }

    @Nullable
    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setBitmap(@Nullable Bitmap bitmap) {
        mBitmap = bitmap;
        showBitmap();
    }

    /** Whether the picture goes into the form's values. */
    public void setPutJsonValue(boolean putJsonValue) {
        mPutJsonValue = putJsonValue;
    }

    private void showBitmap() {
        if (mImageView != null) {
            mImageView.setImageBitmap(mBitmap);
        }
    }
}
