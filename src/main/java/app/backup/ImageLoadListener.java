package app.backup;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tellalor.digitStorageAndroid.FilePreviewActivity;
import com.tellalor.digitStorageAndroid.R;

/**
 * Ends the image preview's loading state: a loaded image also shows its pixel size; a failed load
 * shows the error panel. Glide still sets the image itself.
 */
public final class ImageLoadListener implements RequestListener<Drawable> {
    public final FilePreviewActivity activity;

    public ImageLoadListener(FilePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.activity.showError("图片加载失败");
        // false lets Glide go on to the target's own failure handling, such as an error drawable.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        FilePreviewActivity activity = this.activity;
        activity.hideLoading();
        if (activity.imageControls != null) {
            activity.imageControls.setVisibility(View.VISIBLE);
        }
        if (activity.originalSize != null) {
            activity.originalSize.setText(activity.getString(R.string.resolution_format, resource.getIntrinsicWidth(), resource.getIntrinsicHeight()));
        }
        activity.applyImageZoom();
        // false lets Glide still set the image on its target.
        return false;
    }
}
