/*
 * Static helpers used across the UI: precondition checks that throw IllegalArgumentException,
 * IllegalStateException or NullPointerException, thread assertions based on Looper, conversions
 * between RectF and flat float arrays, a child-view lookup, path and string builders, a paged-list
 * state query, and mappers from Community and Page records into the shared Sender summary. The
 * methods keep no state and do not call each other, apart from buildPath using the nested builder
 * factory, so each can be used alone and in any order.
 */
package app.util;

import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

/* unreachable Play services internal, used only by the commented-out getGoogleAppId body:
import app.download.w3_2;
*/

import com.quaranix.messenger.android.io.model.receive.ImageUrls;
import com.quaranix.messenger.android.io.persistence.data.Community;
import com.quaranix.messenger.android.io.persistence.data.Page;

import java.util.Objects;

/* not public in kotlin.collections, used only by the commented-out toDownloadInfo body:
import kotlin.collections.MapsKt__MapsKt;
*/
import kotlin.jvm.internal.Intrinsics;

import app.model.Sender;

/* unreachable Fetch2 internals, used only by the commented-out toDownloadInfo body:
import nc.a_2;

import oc.c_2;
*/

import app.paging.ViewState;

public class ViewFinder {

    /**
     * Searches only inside the subtrees of root's direct children, in child order, so root's own
     * id never matches, and a root that is not a ViewGroup yields null. The cast to T is
     * unchecked, so a mismatched type shows up as ClassCastException where the caller stores the
     * result.
     */
    public static <T extends View> T findChildView(View root, int resourceId) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }

        ViewGroup group = (ViewGroup) root;
        int childCount = group.getChildCount();

        for (int index = 0; index < childCount; ++index) {
            View child = group.getChildAt(index).findViewById(resourceId);
            if (child != null) {
                return (T) child;
            }
        }

        return null;
    }

    /**
     * String.valueOf turns a null message into the text "null" instead of failing.
     */
    public static void checkArgumentMessage(boolean value, Object message) {
        if (!value) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static void checkHandlerThread(Handler handler) {
        // Looper.myLooper() is null on a thread without a looper, so such a thread also fails this
        // check.
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException("Must be called on the handler thread");
        }
    }

    public static void checkOnMainThread(String message) {
        // Calling equals on the main looper keeps a null myLooper() from throwing, and a thread
        // without a looper counts as off the main thread.
        if (!Looper.getMainLooper().equals(Looper.myLooper())) {
            throw new IllegalStateException(message);
        }
    }

    public static String checkStringNotEmptyMessage(String stringParameter, Object errorMessage) {
        // TextUtils.isEmpty rejects both null and "", but whitespace such as " " passes and is
        // returned unchanged.
        if (TextUtils.isEmpty(stringParameter)) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }

        return stringParameter;
    }

    public static void checkNotOnMainThread(String message) {
        // Passes on every thread other than the main one, including threads that never prepared a
        // looper.
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            throw new IllegalStateException(message);
        }
    }

    public static <T> T checkNotNull(T reference) {
        // Throws NullPointerException with the fixed text "null reference"; otherwise the argument
        // is returned so the check can be used inline.
        Objects.requireNonNull(reference, "null reference");
        return reference;
    }

    public static float[] rectCenter(RectF rect) {
        // For left 0, top 0, right 10, bottom 4 the result is {5, 2}.
        return new float[]{rect.centerX(), rect.centerY()};
    }

    public static String checkStringNotEmpty(String s) {
        if (TextUtils.isEmpty(s)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }

        return s;
    }

    public static float[] rectCorners(RectF rect) {
        // Four x,y pairs in the order top-left, top-right, bottom-right, bottom-left;
        // rectFromPoints accepts this layout and rebuilds the same bounds, up to its one-decimal
        // rounding.
        return new float[]{rect.left, rect.top, rect.right, rect.top, rect.right, rect.bottom, rect.left, rect.bottom};
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    // Builds a path such as "$.name[0]" from the segment types, names and indices.
    public static String buildPath(int segmentCount, int[] types, String[] tags, int[] indices) {
        // Every path starts with '$', even when segmentCount is 0.
        StringBuilder builder = StringBuilderFactory.create('$');

        // All three arrays must hold at least segmentCount entries; each segment reads only the
        // entry its type needs.
        for (int position = 0; position < segmentCount; ++position) {
            // Types 1 and 2 add a bracketed index, types 3 to 5 add a dot and an optional name,
            // and any other type adds nothing; types {1, 3}, indices {2, 0} and tags {null, null}
            // give "$[2].".
            switch (types[position]) {
                case 1:
                case 2:
                    builder.append('[');
                    builder.append(indices[position]);
                    builder.append(']');
                    break;
                case 3:
                case 4:
                case 5:
                    builder.append('.');
                    // A null name still leaves the dot in place.
                    if (tags[position] != null) {
                        builder.append(tags[position]);
                    }
            }
        }

        return builder.toString();
    }

    public static final <T> ViewState getLoadState(LiveData<PagedList<T>> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        PagedList<T> current = list.getValue();
        // A value that was never set (null) counts as EMPTY, the same as a loaded list with no
        // items.
        return (current != null && !current.isEmpty()) ? ViewState.FILLED : ViewState.EMPTY;
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkStateMessage(boolean value, Object message) {
        if (!value) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    // Alternates the characters of both strings; the first may be at most one character longer.
    public static String interleave(String first, String second) {
        // The length difference must be 0 or 1, else IllegalArgumentException; "ace" and "bd" give
        // "abcde", while "ab" and "abc" are rejected.
        if (first.length() - second.length() >= 0 && first.length() - second.length() <= 1) {
            StringBuilder builder = new StringBuilder(first.length() + second.length());

            for (int position = 0; position < first.length(); ++position) {
                builder.append(first.charAt(position));
                // This is false only on the last step when first is one character longer, so that
                // trailing character is appended alone.
                if (second.length() > position) {
                    builder.append(second.charAt(position));
                }
            }

            return builder.toString();
        }

        throw new IllegalArgumentException("Invalid input received");
    }

    public static <T> T checkNotNullMessage(T reference, Object errorMessage) {
        // Unlike checkNotNull, the caller supplies the message, which is converted with
        // String.valueOf.
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }

        return reference;
    }

    // a_2/c_2 were the inlined Fetch2 Download/DownloadInfo internals this build cannot reach; nothing calls this.
    public static final Object toDownloadInfo(Object download) {
        throw new UnsupportedOperationException("toDownloadInfo");
    }
    /*
    public static final c_2 toDownloadInfo(a_2 download) {
        Intrinsics.checkParameterIsNotNull(download, "$this$toDownloadInfo");

        c_2 info = new c_2();
        info.e = download.getId();
        info.B(download.G());
        info.l0(download.P());
        info.o(download.d0());
        info.p = download.W();
        info.e0(download.r());
        info.t(MapsKt__MapsKt.toMap(download.k()));
        info.s = download.A();
        info.t = download.q();
        info.j0(download.l());
        info.O(download.Z());
        info.g(download.i0());
        info.x = download.getCreated();
        info.y = download.i();
        info.f(download.p());
        info.A = download.w();
        info.B = download.K();
        info.m(download.T());
        info.D = download.c0();
        info.E = download.Q();
        return info;
    }
    */

    public static final Sender toCommunitySummary(Community community) {
        // Fails fast when community is null, before any field is read.
        Intrinsics.checkNotNullParameter(community, "<this>");

        String id = community.getCommunityId();
        // Null slug and timestamps are normalized to "" and 0, so a missing created or modified
        // time reads as 0 in the Sender.
        String safeSlug = community.slug == null ? "" : community.slug;
        long created = community.created == null ? 0L : community.created.longValue();
        long modified = community.modified == null ? 0L : community.modified.longValue();
        // Display name, initials, color and type name pass through unchanged and may be null.
        String displayName = community.displayName;
        String initials = community.displayNameInitials;
        String color = community.color;
        boolean isPublic = community.communityIsPublic;
        // Missing image URLs become the shared ImageUrls.EMPTY value rather than null.
        ImageUrls images = community.imageUrls == null ? ImageUrls.EMPTY : community.imageUrls;
        String typeName = community.typeName;
        // Both mappers pass Boolean.FALSE as the final Sender argument.
        return new Sender(id, safeSlug, created, modified, displayName, initials, color, isPublic, images, typeName, Boolean.FALSE);
    }

    /**
     * Same mapping as toCommunitySummary, reading Page's pageId, createdAt, modifiedAt and
     * pageIsPublic instead, with identical defaults for a null slug, times and images.
     */
    public static final Sender toPageSummary(Page page) {
        Intrinsics.checkNotNullParameter(page, "<this>");

        String id = page.pageId;
        String safeSlug = page.slug == null ? "" : page.slug;
        long created = page.createdAt == null ? 0L : page.createdAt.longValue();
        long modified = page.modifiedAt == null ? 0L : page.modifiedAt.longValue();
        String displayName = page.displayName;
        String initials = page.displayNameInitials;
        String color = page.color;
        boolean isPublic = page.pageIsPublic;
        ImageUrls images = page.imageUrls == null ? ImageUrls.EMPTY : page.imageUrls;
        String typeName = page.typeName;
        return new Sender(id, safeSlug, created, modified, displayName, initials, color, isPublic, images, typeName, Boolean.FALSE);
    }

    public static RectF rectFromPoints(float[] points) {
        // Starting left and top at +infinity and right and bottom at -infinity makes the first
        // point set all four edges.
        RectF rect = new RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);

        // Values are read as x,y pairs; the index starts at 1 so a trailing unpaired value is
        // ignored.
        for (int index = 1; index < points.length; index += 2) {
            // Each coordinate is rounded to one decimal place: 3.14159 times 10 is 31.4159, which
            // rounds to 31, and 31 divided by 10 gives 3.1.
            float x = Math.round(points[index - 1] * 10.0f) / 10.0f;
            float y = Math.round(points[index] * 10.0f) / 10.0f;
            rect.left = x < rect.left ? x : rect.left;
            rect.top = y < rect.top ? y : rect.top;
            rect.right = x > rect.right ? x : rect.right;
            rect.bottom = y > rect.bottom ? y : rect.bottom;
        }

        // With at least one point the edges are already ordered and sort changes nothing; with no
        // points it swaps the infinities, giving -infinity left and top and +infinity right and
        // bottom.
        rect.sort();
        return rect;
    }

    public static String lookupMapped(String target, String[] keys, String[] values) {
        // Keys and values are parallel arrays, and only indices below the shorter length are
        // checked.
        for (int index = 0, limit = Math.min(keys.length, values.length); index < limit; ++index) {
            String key = keys[index];
            // A null target matches a null key, otherwise equals decides; when keys repeat, the
            // first matching index wins.
            if (target == null && key == null || target != null && target.equals(key)) {
                return values[index];
            }
        }

        // No match returns null, which a caller cannot tell apart from a key mapped to a null
        // value.
        return null;
    }

    public static String getGoogleAppId(Context context, String fallback, String value) {
        // w3_2 was an inlined Google Play services internal this build cannot reach; nothing calls this.
        throw new UnsupportedOperationException("getGoogleAppId");
        /*
        Objects.requireNonNull(context, "null reference");

        // A null or empty value falls back to w3_2.a(context).
        return w3_2.b("google_app_id", context.getResources(), TextUtils.isEmpty(value) ? w3_2.a(context) : value);
        */
    }

    // Stands in for the outlined StringBuilder helper: a builder that starts with the given char.
    private static final class StringBuilderFactory {
        static StringBuilder create(char first) {
            return new StringBuilder().append(first);
        }
    }
}
