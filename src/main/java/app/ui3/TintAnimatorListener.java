/*
 * Animates an image's tint from one HSV color to another by interpolating each component on every
 * animator frame.
 */
package app.ui3;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class TintAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final float[] hsv;
    public final float[] from;
    public final float[] to;
    public final ImageView view;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float[] fArr = this.hsv;
        float[] fArr2 = this.from;
        float[] fArr3 = this.to;
        ImageView imageView = this.view;
        Intrinsics.checkNotNullParameter(fArr, "$hsv");
        Intrinsics.checkNotNullParameter(fArr2, "$from");
        Intrinsics.checkNotNullParameter(fArr3, "$to");
        Intrinsics.checkNotNullParameter(imageView, "$view");
        // Each component is from + (to − from) × fraction, so hue 0 to 120 at fraction 0.5 gives
        // 60. The hsv array is scratch space overwritten on every frame, and all three arrays need
        // at least three entries.
        fArr[0] = ((fArr3[0] - fArr2[0]) * valueAnimator.getAnimatedFraction()) + fArr2[0];
        fArr[1] = ((fArr3[1] - fArr2[1]) * valueAnimator.getAnimatedFraction()) + fArr2[1];
        fArr[2] = ((fArr3[2] - fArr2[2]) * valueAnimator.getAnimatedFraction()) + fArr2[2];
        // HSVToColor returns an opaque color, and valueOf applies that color to every view state.
        imageView.setImageTintList(ColorStateList.valueOf(Color.HSVToColor(fArr)));
    }

    public TintAnimatorListener(float[] fArr, float[] fArr2, float[] fArr3, ImageView imageView) {
        this.hsv = fArr;
        this.from = fArr2;
        this.to = fArr3;
        this.view = imageView;
    }
}
