/*
 * Applies a bitmap-only transformation to a Drawable resource. It converts the drawable to a
 * bitmap resource through Glide's bitmap pool, runs the wrapped transformation on it and wraps the
 * result as a new BitmapDrawableResource. If conversion fails, required decides between throwing
 * and passing the input through unchanged. Cache key, equals and hashCode all delegate to wrapped,
 * so two instances with equal wrapped transformations count as equal whatever their required
 * flags.
 */
package app.backup;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

public final class DrawableBitmapTransformation implements ResourceTransformation {
    public final ResourceTransformation wrapped;
    public final boolean required;

    public DrawableBitmapTransformation(ResourceTransformation wrapped, boolean required) {
        this.wrapped = wrapped;
        this.required = required;
    }

    /** 核心转换方法 */
    @Override
    public final Provider transform(Context context, Provider toTransform, int width, int height) {
        BitmapPool pool = com.bumptech.glide.Glide.get(context).bitmapPool;
        Drawable drawable = (Drawable) toTransform.get();

        // 1. 尝试将 Drawable 转 Bitmap
        BitmapDrawableResource bitmapResource = ResultKt.toBitmapResource(pool, drawable, width, height);
        if (bitmapResource == null) {
            if (required) {
                throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
            }
            // 允许失败，直接返回原资源
            return toTransform;
        }

        // 2. 对生成的 Bitmap 调用内部的 Transformation
        Provider transformed = wrapped.transform(context, bitmapResource, width, height);
        // A transformed result equal to bitmapResource means the wrapped step produced no new
        // bitmap. In that case the converted bitmap resource is reset and the original drawable
        // resource is returned.
        if (transformed.equals(bitmapResource)) {
            // 转换没有实际变化，无需创建新的 BitmapDrawableResource。
            // 释放中间生成的资源。
            transformed.reset();
            // 返回最初进入的那个版本（Drawable），避免多余对象。
            return toTransform;
        }
        // >> 如果运行到这里，说明转换生成了新的资源，
        // >> 因此要包装成新的 BitmapDrawableResource 返回。

        // 3. 将最终转换完成的 Bitmap 重新封装为 Drawable
        Resources resources = context.getResources();
        return new BitmapDrawableResource(resources, transformed);
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest diges) {
        wrapped.updateDiskCacheKey(diges);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof DrawableBitmapTransformation) {
            DrawableBitmapTransformation other = (DrawableBitmapTransformation)o;
            return wrapped.equals(other.wrapped);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return wrapped.hashCode();
    }
}
