// Stand-in for jp.wasabeef:glide-transformations' RoundedCornersTransformation (library not served here):
// own code with only what the app calls, a Glide BitmapTransformation rounding the chosen corners.
package jp.wasabeef.glide.transformations

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class RoundedCornersTransformation(
    private val radius: Int,
    private val margin: Int,
    private val cornerType: CornerType = CornerType.ALL
) : BitmapTransformation() {

    enum class CornerType { ALL, LEFT }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setHasAlpha(true)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val m = margin.toFloat()
        val r = radius.toFloat()
        val right = width - m
        val bottom = height - m
        when (cornerType) {
            CornerType.ALL -> canvas.drawRoundRect(RectF(m, m, right, bottom), r, r, paint)
            CornerType.LEFT -> {
                canvas.drawRoundRect(RectF(m, m, m + 2 * r, bottom), r, r, paint)
                canvas.drawRect(RectF(m + r, m, right, bottom), paint)
            }
        }
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update((ID + radius + margin + cornerType).toByteArray(com.bumptech.glide.load.Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean =
        other is RoundedCornersTransformation && other.radius == radius && other.margin == margin &&
            other.cornerType == cornerType

    override fun hashCode(): Int = ID.hashCode() + radius * 10000 + margin * 1000 + cornerType.ordinal * 10

    override fun toString(): String = "RoundedTransformation(radius=$radius, margin=$margin, cornerType=$cornerType)"

    private companion object {
        const val ID = "jp.wasabeef.glide.transformations.RoundedCornersTransformation.1"
    }
}
