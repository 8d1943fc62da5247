/*
 * Static helpers for views, themes, touch input and colors: they bound ints, resolve theme
 * attributes through MaterialAttributes, test bit flags and mouse buttons, blend and classify
 * colors, copy an ancestor's hint into EditorInfo, and compute an id range over Updatable items.
 * No state is shared; resolveTimestamp builds on hasFlag and the button checks on hasButton, while
 * the rest stand alone.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.sync.Updatable;

public class ViewUtils {

    /**
     * Min is checked first, so with min greater than max, values below min give min and all others
     * give max.
     */
    public static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        return value > max ? max : value;
    }

    public static int getStyledAttr(View view, int attr) {
        // Throws when the attribute cannot be resolved, naming the view's class in the error
        // message.
        return MaterialAttributes.resolveOrThrow(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    public static int getThemeInt(Context context, int attr, int defaultValue) {
        TypedValue value = MaterialAttributes.resolve(context, attr);
        // Returns the raw data word of the resolved value, or defaultValue when the theme lacks
        // the attribute.
        return value != null ? value.data : defaultValue;
    }

    public static long resolveTimestamp(long timestamp, int flags) {
        // Flag bit 1 forces the current time, and a timestamp of -1 also means now: (5000, 0)
        // gives 5000, while (5000, 1) and (-1, 0) give System.currentTimeMillis().
        if (hasFlag(flags, 1)) {
            timestamp = -1L;
        }
        return timestamp == -1L ? System.currentTimeMillis() : timestamp;
    }

    // Widens the requested range so that it covers the highest updated id of the given items.
    public static final <T extends Updatable> Pair<Long, Long> computeLongRange(Long lower, Long upper, List<? extends T> values, boolean withZeroMaximum) {
        Intrinsics.checkNotNullParameter(values, "items");
        // Long.MIN_VALUE marks a bound the caller did not supply; it can still be returned when
        // the list is empty.
        long requestedLower = lower == null ? Long.MIN_VALUE : lower.longValue();
        long requestedUpper = upper == null ? Long.MIN_VALUE : upper.longValue();
        Collection<Long> userIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(values, 10));
        for (Updatable value : values) {
            userIds.add(value.getUpdatedId());
        }

        long trueLower;
        // With withZeroMaximum the lower candidate is -1; otherwise both candidates are the
        // highest updated id, so the lowest id never affects the result.
        if (withZeroMaximum) {
            trueLower = -1L;
        } else {
            Long maybeLower = CollectionsKt.maxOrNull(userIds);
            trueLower = maybeLower == null ? requestedLower : maybeLower;
        }

        Long maybeUpper = CollectionsKt.maxOrNull(userIds);
        long trueUpper = maybeUpper == null ? requestedUpper : maybeUpper;
        // A supplied bound is kept only when it is wider than its candidate: lower 10, upper 20
        // and ids {5, 30} give (10, 30), or (-1, 30) with withZeroMaximum, since 10 is not below
        // -1.
        long resolvedLower = requestedLower < trueLower && requestedLower != Long.MIN_VALUE ? requestedLower : trueLower;
        long resolvedUpper = requestedUpper > trueUpper && requestedUpper != Long.MIN_VALUE ? requestedUpper : trueUpper;
        return new Pair<>(resolvedLower, resolvedUpper);
    }

    public static boolean hasFlag(int value, int flag) {
        // True when any bit of flag is set, so hasFlag(0b100, 0b110) is true, unlike hasButton,
        // which needs every bit.
        return (flag & value) != 0;
    }

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static Point toPoint(MotionEvent event) {
        // The casts truncate toward zero, so 10.9 becomes 10 and -0.5 becomes 0.
        return new Point((int) event.getX(), (int) event.getY());
    }

    public static boolean isMoveEvent(MotionEvent event) {
        return event.getActionMasked() == MotionEvent.ACTION_MOVE;
    }

    public static boolean hasButton(MotionEvent event, int buttonMask) {
        // A zero mask is always false, since every button state would otherwise match it.
        return buttonMask != 0 && (event.getButtonState() & buttonMask) == buttonMask;
    }

    public static boolean isPrimaryButton(MotionEvent event) {
        // 1 is MotionEvent.BUTTON_PRIMARY.
        return hasButton(event, 1);
    }

    public static boolean isTertiaryButton(MotionEvent event) {
        // 4 is MotionEvent.BUTTON_TERTIARY.
        return hasButton(event, 4);
    }

    public static int blendColor(int bottomColor, int topColor, float topAlpha) {
        // topAlpha scales the top color's own alpha before compositing: alpha 200 with topAlpha
        // 0.5 becomes 100, and that color is then drawn over bottomColor.
        int color = ColorUtils.setAlphaComponent(topColor, Math.round(Color.alpha(topColor) * topAlpha));
        return ColorUtils.compositeColors(color, bottomColor);
    }

    public static boolean isLightColor(int color) {
        // 0 is fully transparent black and is treated as not light without computing luminance.
        if (color == 0) {
            return false;
        }
        // Relative luminance (the Y component of CIE XYZ) above the midpoint.
        return ColorUtils.calculateLuminance(color) > 0.5;
    }

    public static InputConnection applyHintText(InputConnection connection, EditorInfo editorInfo, View view) {
        // EditorInfo is left alone when there is no connection or a hint is already set, and the
        // same connection is always returned.
        if (connection == null || editorInfo.hintText != null) {
            return connection;
        }

        // Walks up through View ancestors only; the nearest WithHint ancestor supplies the hint,
        // and if there is none, hintText stays null.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof WithHint) {
                editorInfo.hintText = ((WithHint) parent).getHint();
                break;
            }
        }

        return connection;
    }

    /**
     * Hides the soft keyboard from the window of {@code view}.
     */
    public static void hideKeyboard(View view) {
        app.ui3.ViewExtensionsKt.hideKeyboard(view);
    }
}
