/*
 * Redraws a bitmap at the requested output size with corners rounded to a fixed radius, for use as
 * a Glide transformation. A scaled shader stretches the source to fill the output, and the source
 * is painted into a rounded rectangle, which leaves the corners transparent.
 */
package com.rallevia.group.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * describe:Glide 圆角图片
 */
public class GlideRoundTransform extends BitmapTransformation {
    private final int radius;

    public GlideRoundTransform(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        }
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Scales each axis separately, so the aspect ratio is not kept; for example, a 20 by 20
        // source drawn into 40 by 30 gives factors 2.0 and 1.5.
        matrix.setScale((float) outWidth / toTransform.getWidth(), (float) outHeight / toTransform.getHeight());
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        new Canvas(result).drawRoundRect(new RectF(0, 0, outWidth, outHeight), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The radius is part of the cache id, so results with different radii are not mixed.
        return getClass().getName() + radius;
    }
}
