/*
 * Gives a Glide bitmap rounded corners inside a transparent margin by drawing the source through a
 * shader onto a same-sized bitmap taken from Glide's pool. transform checks the requested size,
 * then reads margin, radius, diameter and cornerType from the PolaroidCornersTransformation it is
 * cast to. It picks a set of shapes by the corner type's ordinal: a rounded rectangle gives the
 * curved corners and plain rectangles fill the rest square, so each corner is curved or square
 * depending on which shapes overlap it. The drawn bitmap is wrapped in a pool-backed resource
 * unless it is the source itself.
 */
package app.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.util.Util;

/**
 * transform is final, so subclasses only supply the geometry fields and the cache-key methods that
 * Glide's Transformation requires, while the drawing stays here.
 */
public abstract class RoundedCornersTransformation implements Transformation<Bitmap> {
    @Override
    public final Resource<Bitmap> transform(Context context, Resource<Bitmap> commentsParams, int outWidth, int outHeight) {
        // Glide accepts either a positive size or Target.SIZE_ORIGINAL (Integer.MIN_VALUE) for
        // each side; zero or any other negative throws before a pool bitmap is taken.
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: " + outWidth + " or height: " + outHeight + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        Bitmap bitmap = commentsParams.get();
        if (outWidth == Integer.MIN_VALUE) {
            bitmap.getWidth();
        }
        if (outHeight == Integer.MIN_VALUE) {
            bitmap.getHeight();
        }
        context.getApplicationContext();
        // Only PolaroidCornersTransformation instances get past this cast, and any other subclass
        // throws ClassCastException here; every geometry value below is read from the cast
        // reference.
        PolaroidCornersTransformation polaroidCornersTransformation = (PolaroidCornersTransformation) this;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The output matches the source size, not outWidth and outHeight, which are only
        // validated. Glide's BitmapPool.get hands back a bitmap cleared to transparent, so any
        // area no shape covers stays see-through.
        Bitmap result = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        // Marks the result as having alpha so the transparent corners and margin are kept when it
        // is drawn.
        result.setHasAlpha(true);
        // Copying the density keeps the rounded image at the same display scale as the source.
        result.setDensity(bitmap.getDensity());
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        // Because source and result are the same size, the shader maps each source pixel to the
        // same coordinates, so every shape drawn with this paint shows the part of the image
        // beneath it.
        paint.setShader(new BitmapShader(bitmap, tileMode, tileMode));
        // right and bottom are the inner edges after insetting by margin, while the left and top
        // edges use margin directly. Example: a 200 x 100 bitmap with margin 10 gives a drawing
        // box from (10, 10) to (190, 90).
        float right = width - polaroidCornersTransformation.margin;
        float bottom = height - polaroidCornersTransformation.margin;
        // Each corner type rounds its own set of corners; the rectangles fill the rest square.
        switch (polaroidCornersTransformation.cornerType.ordinal()) {
            // The cases follow the declaration order of the corner type enum, so reordering its
            // constants changes which corners get rounded. Ordinal 0 rounds all four corners, the
            // same as the default branch.
            case 0:
                canvas.drawRoundRect(new RectF(polaroidCornersTransformation.margin, polaroidCornersTransformation.margin, right, bottom), polaroidCornersTransformation.radius, polaroidCornersTransformation.radius, paint);
                break;
            // Top-left only. With margin 10, radius 20 and diameter 40 on the 200 x 100 bitmap,
            // the rounded square (10,10)-(50,50) curves the top-left corner. The strip
            // (10,30)-(30,90) fills the left edge below it, and (30,10)-(190,90) covers everything
            // to the right, leaving the other three corners square.
            case 1:
                canvas.drawRoundRect(new RectF(polaroidCornersTransformation.margin, polaroidCornersTransformation.margin, polaroidCornersTransformation.margin + polaroidCornersTransformation.diameter, polaroidCornersTransformation.margin + polaroidCornersTransformation.diameter), polaroidCornersTransformation.radius, polaroidCornersTransformation.radius, paint);
                canvas.drawRect(new RectF(polaroidCornersTransformation.margin, polaroidCornersTransformation.margin + polaroidCornersTransformation.radius, polaroidCornersTransformation.margin + polaroidCornersTransformation.radius, bottom), paint);
                canvas.drawRect(new RectF(polaroidCornersTransformation.margin + polaroidCornersTransformation.radius, polaroidCornersTransformation.margin, right, bottom), paint);
                break;
            // Top-right only: the rounded square sits against the right edge and the two
            // rectangles square off the rest, mirroring case 1.
            case 2:
                canvas.drawRoundRect(new RectF(right - polaroidCornersTransformation.diameter, polaroidCornersTransformation.margin, right, polaroidCornersTransformation.margin + polaroidCornersTransformation.diameter), polaroidCornersTransformation.radius, polaroidCornersTransformation.radius, paint);
                canvas.drawRect(new RectF(polaroidCornersTransformation.margin, polaroidCornersTransformation.margin, right - polaroidCornersTransformation.radius, bottom), paint);
                canvas.drawRect(new RectF(right - polaroidCornersTransformation.radius, polaroidCornersTransformation.margin + polaroidCornersTransformation.radius, right, bottom), paint);
                break;
            // Bottom-left only.
            case 3:
                canvas.drawRoundRect(new RectF(polaroidCornersTransformation.margin, bottom - polaroidCornersTransformation.diameter, polaroidCornersTransformation.margin + polaroidCornersTransformation.diameter, bottom), polaroidCornersTransformation.radius, polaroidCornersTransformation.radius, paint);
                canvas.drawRect(new RectF(polaroidCornersTransformation.margin, polaroidCornersTransformation.margin, polaroidCornersTransformation.margin + polaroidCornersTransformation.diameter, bottom - polaroidCornersTransformation.radius), paint);
                canvas.drawRect(new RectF(polaroidCornersTransformation.margin + polaroidCornersTransformation.radius, polaroidCornersTransformation.margin, right, bottom), paint);
                break;
            // Bottom-right only.
            case 4:
                canvas.drawRoundRect(new RectF(right - polaroidCornersTransformation.diameter, bottom - polaroidCornersTransformation.diameter, right, bottom), polaroidCornersTransformation.radius, polaroidCornersTransformation.radius, paint);
                canvas.drawRect(new RectF(polaroidCornersTransformation.margin, polaroidCornersTransformation.margin, right - polaroidCornersTransformation.radius, bottom), paint);
                canvas.drawRect(new RectF(right - polaroidCornersTransformation.radius, polaroidCornersTransformation.margin, right, bottom - polaroidCornersTransformation.radius), paint);
                break;
            // Cases 5 to 8 each round one whole side. A rounded strip one diameter deep runs along
            // that side (the top here), and a rectangle starting one radius in squares the strip's
            // inner corners.
            case 5:
                canvas.drawRoundRect(new RectF(polaroidCornersTransformation.margin, polaroidCornersTransformation.margin, right, polaroidCornersTransformation.margin + polaroidCornersTransformation.diameter), polaroidCornersTransformation.radius, polaroidCornersTransformation.radius, paint);
                canvas.drawRect(new RectF(polaroidCornersTransformation.margin, polaroidCornersTransformation.margin + polaroidCornersTransformation.radius, right, bottom), paint);
                break;
            // Bottom side.
            case 6:
                canvas.drawRoundRect(new RectF(polaroidCornersTransformation.margin, bottom - polaroidCornersTransformation.diameter, right, bottom), polaroidCornersTransformation.radius, polaroidCornersTransformation.radius, paint);
                canvas.drawRect(new RectF(polaroidCornersTransformation.margin, polaroidCornersTransformation.margin, right, bottom - polaroidCornersTransformation.radius), paint);
                break;
            // Left side.
            case 7:
                canvas.drawRoundRect(new RectF(polaroidCornersTransformation.margin, polaroidCornersTransformation.margin, polaroidCornersTransformation.margin + polaroidCornersTransformation.diameter, bottom), polaroidCornersTransformation.radius, polaroidCornersTransformation.radius, paint);
                canvas.drawRect(new RectF(polaroidCornersTransformation.margin + polaroidCornersTransformation.radius, polaroidCornersTransformation.margin, right, bottom), paint);
                break;
            // Right side.
            case 8:
                canvas.drawRoundRect(new RectF(right - polaroidCornersTransformation.diameter, polaroidCornersTransformation.margin, right, bottom), polaroidCornersTransformation.radius, polaroidCornersTransformation.radius, paint);
                canvas.drawRect(new RectF(polaroidCornersTransformation.margin, polaroidCornersTransformation.margin, right - polaroidCornersTransformation.radius, bottom), paint);
                break;
            // Cases 9 to 12 round three corners using two overlapping side strips. Here the bottom
            // and right strips curve every corner but the top-left, and the rectangle ending one
            // radius short of right and bottom squares the top-left.
            case 9:
                canvas.drawRoundRect(new RectF(polaroidCornersTransformation.margin, bottom - polaroidCornersTransformation.diameter, right, bottom), polaroidCornersTransformation.radius, polaroidCornersTransformation.radius, paint);
                canvas.drawRoundRect(new RectF(right - polaroidCornersTransformation.diameter, polaroidCornersTransformation.margin, right, bottom), polaroidCornersTransformation.radius, polaroidCornersTransformation.radius, paint);
                canvas.drawRect(new RectF(polaroidCornersTransformation.margin, polaroidCornersTransformation.margin, right - polaroidCornersTransformation.radius, bottom - polaroidCornersTransformation.radius), paint);
                break;
            // Left and bottom strips: every corner but the top-right is curved.
            case 10:
                canvas.drawRoundRect(new RectF(polaroidCornersTransformation.margin, polaroidCornersTransformation.margin, polaroidCornersTransformation.margin + polaroidCornersTransformation.diameter, bottom), polaroidCornersTransformation.radius, polaroidCornersTransformation.radius, paint);
                canvas.drawRoundRect(new RectF(polaroidCornersTransformation.margin, bottom - polaroidCornersTransformation.diameter, right, bottom), polaroidCornersTransformation.radius, polaroidCornersTransformation.radius, paint);
                canvas.drawRect(new RectF(polaroidCornersTransformation.margin + polaroidCornersTransformation.radius, polaroidCornersTransformation.margin, right, bottom - polaroidCornersTransformation.radius), paint);
                break;
            // Top and right strips: every corner but the bottom-left is curved.
            case 11:
                canvas.drawRoundRect(new RectF(polaroidCornersTransformation.margin, polaroidCornersTransformation.margin, right, polaroidCornersTransformation.margin + polaroidCornersTransformation.diameter), polaroidCornersTransformation.radius, polaroidCornersTransformation.radius, paint);
                canvas.drawRoundRect(new RectF(right - polaroidCornersTransformation.diameter, polaroidCornersTransformation.margin, right, bottom), polaroidCornersTransformation.radius, polaroidCornersTransformation.radius, paint);
                canvas.drawRect(new RectF(polaroidCornersTransformation.margin, polaroidCornersTransformation.margin + polaroidCornersTransformation.radius, right - polaroidCornersTransformation.radius, bottom), paint);
                break;
            // Top and left strips: every corner but the bottom-right is curved.
            case 12:
                canvas.drawRoundRect(new RectF(polaroidCornersTransformation.margin, polaroidCornersTransformation.margin, right, polaroidCornersTransformation.margin + polaroidCornersTransformation.diameter), polaroidCornersTransformation.radius, polaroidCornersTransformation.radius, paint);
                canvas.drawRoundRect(new RectF(polaroidCornersTransformation.margin, polaroidCornersTransformation.margin, polaroidCornersTransformation.margin + polaroidCornersTransformation.diameter, bottom), polaroidCornersTransformation.radius, polaroidCornersTransformation.radius, paint);
                canvas.drawRect(new RectF(polaroidCornersTransformation.margin + polaroidCornersTransformation.radius, polaroidCornersTransformation.margin + polaroidCornersTransformation.radius, right, bottom), paint);
                break;
            // Cases 13 and 14 round two opposite corners with small rounded squares. Two
            // overlapping rectangles cover the rest, each stopping one radius short of a rounded
            // corner; here the rounded corners are top-left and bottom-right.
            case 13:
                canvas.drawRoundRect(new RectF(polaroidCornersTransformation.margin, polaroidCornersTransformation.margin, polaroidCornersTransformation.margin + polaroidCornersTransformation.diameter, polaroidCornersTransformation.margin + polaroidCornersTransformation.diameter), polaroidCornersTransformation.radius, polaroidCornersTransformation.radius, paint);
                canvas.drawRoundRect(new RectF(right - polaroidCornersTransformation.diameter, bottom - polaroidCornersTransformation.diameter, right, bottom), polaroidCornersTransformation.radius, polaroidCornersTransformation.radius, paint);
                canvas.drawRect(new RectF(polaroidCornersTransformation.margin, polaroidCornersTransformation.margin + polaroidCornersTransformation.radius, right - polaroidCornersTransformation.radius, bottom), paint);
                canvas.drawRect(new RectF(polaroidCornersTransformation.margin + polaroidCornersTransformation.radius, polaroidCornersTransformation.margin, right, bottom - polaroidCornersTransformation.radius), paint);
                break;
            // Top-right and bottom-left.
            case 14:
                canvas.drawRoundRect(new RectF(right - polaroidCornersTransformation.diameter, polaroidCornersTransformation.margin, right, polaroidCornersTransformation.margin + polaroidCornersTransformation.diameter), polaroidCornersTransformation.radius, polaroidCornersTransformation.radius, paint);
                canvas.drawRoundRect(new RectF(polaroidCornersTransformation.margin, bottom - polaroidCornersTransformation.diameter, polaroidCornersTransformation.margin + polaroidCornersTransformation.diameter, bottom), polaroidCornersTransformation.radius, polaroidCornersTransformation.radius, paint);
                canvas.drawRect(new RectF(polaroidCornersTransformation.margin, polaroidCornersTransformation.margin, right - polaroidCornersTransformation.radius, bottom - polaroidCornersTransformation.radius), paint);
                canvas.drawRect(new RectF(polaroidCornersTransformation.margin + polaroidCornersTransformation.radius, polaroidCornersTransformation.margin + polaroidCornersTransformation.radius, right, bottom), paint);
                break;
            // Ordinals past 14 fall back to rounding all four corners.
            default:
                canvas.drawRoundRect(new RectF(polaroidCornersTransformation.margin, polaroidCornersTransformation.margin, right, bottom), polaroidCornersTransformation.radius, polaroidCornersTransformation.radius, paint);
                break;
        }
        // When the result is the same bitmap object as the source, the incoming resource is
        // returned as is. Otherwise BitmapResource ties the new bitmap to the pool so Glide can
        // reuse it once it is released.
        return bitmap.equals(result) ? commentsParams : BitmapResource.obtain(result, bitmapPool);
    }
}
