package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings;
/* unreachable Google Analytics/Play services internals, used only by commented-out methods:
import com.google.android.gms.internal.measurement.c_2;
import com.google.android.gms.internal.measurement.e1_2;

import app.analytics.AnalyticsFunction;
import app.analytics.AnalyticsNumber;
import app.analytics.AnalyticsUndefined;
import app.analytics.AnalyticsValue;
import app.analytics.IdentityCallable;
*/
import app.model.Contact;
import app.model.NewColleague;
/* renamed or unreachable classes, replaced by the imports below (script: commented-out methods only):
import app.transform.CornerTransform;

import app.script.ExecutionContext;

import app.disposable.DisposableBag;

import app.bitmap.ImageTransform;
*/
import app.transform.PolaroidCornersTransformation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/* renamed Intrinsics, replaced by the nested k_2 below:
import if_.k_2;
*/
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Static helpers. The parcel writers share one field layout: a header int with the field id in its
 * low 16 bits and the size in its high 16 bits, or 0xffff there with the size in the next int.
 */
public class RecyclerViewUtils {
    public static void describeObject(Object object, StringBuilder builder) {
        if (object == null) {
            builder.append("null");
        } else {
            String simpleName = object.getClass().getSimpleName();
            String name = simpleName;
            // Anonymous classes have an empty simple name, so they fall back to the class name
            // after its last '.', which is char code 46.
            if (simpleName.length() <= 0) {
                String className = object.getClass().getName();
                int lastDot = className.lastIndexOf(46);
                name = className;
                if (lastDot > 0) {
                    name = className.substring(lastDot + 1);
                }
            }

            // The output is the name, '{' and the identity hash in hex; no closing brace is
            // written here.
            builder.append(name);
            builder.append('{');
            builder.append(Integer.toHexString(System.identityHashCode(object)));
        }
    }

    public static final boolean canScrollDown(RecyclerView $this$canScrollDown) {
        k_2.checkNotNullParameter($this$canScrollDown, "<this>");
        // A positive direction asks whether content remains below; the next method uses -1 for
        // content above.
        return $this$canScrollDown.canScrollVertically(1);
    }

    public static final boolean canScrollUp(RecyclerView $this$canScrollUp) {
        k_2.checkNotNullParameter($this$canScrollUp, "<this>");
        return $this$canScrollUp.canScrollVertically(-1);
    }
    public static String getBiometricErrorString(Context context, int errorCode) {
        String string;

        // A null context yields an empty string rather than a message.
        if(context == null)
            return "";
        switch (errorCode) {
            case 10:
                string = context.getString(R.string.fingerprint_error_user_canceled);
                break;
            case 1:
                string = context.getString(R.string.fingerprint_error_hw_not_available);
                break;
            case 12:
                string = context.getString(R.string.fingerprint_error_hw_not_present);
                break;
            case 11:
                string = context.getString(R.string.fingerprint_error_no_fingerprints);
                break;
            // Codes 7 and 9 both show the lockout message.
            case 7:
            case 9:
                string = context.getString(R.string.fingerprint_error_lockout);
                break;
            // Unknown codes are logged and get the generic error text.
            default:
                Log.e("BiometricUtils", "Unknown error code: " + errorCode);
                string = context.getString(R.string.default_error_msg);
        }
        return string;

    }

    public static final Boolean isMultipleChoice(WidgetSettings.PollWidgetSettings $this$isMultipleChoice) {
        k_2.checkNotNullParameter($this$isMultipleChoice, "<this>");
        Number maxAnswers = $this$isMultipleChoice.getMaxAnswers();
        // An unset maxAnswers gives null, not false. intValue truncates, so 1.9 counts as a single
        // answer.
        return maxAnswers == null ? null : maxAnswers.intValue() > 1;
    }

    public static final void addDisposable(CompositeDisposable $this$addDisposable, Disposable disposable) {
        k_2.checkNotNullParameter($this$addDisposable, "<this>");
        k_2.checkNotNullParameter(disposable, "disposable");
        $this$addDisposable.add(disposable);
    }


    public static final com.bumptech.glide.load.Transformation<Bitmap> createCornerTransformation(int radius) {
        // The same radius is used for all four corners.
        return new com.bumptech.glide.load.MultiTransformation<>(new CenterCrop(),
                new PolaroidCornersTransformation(radius, 0, PolaroidCornersTransformation.CornerType.TOP_LEFT),
                new PolaroidCornersTransformation(radius, 0, PolaroidCornersTransformation.CornerType.TOP_RIGHT),
                new PolaroidCornersTransformation(radius, 0, PolaroidCornersTransformation.CornerType.BOTTOM_RIGHT),
                new PolaroidCornersTransformation(radius, 0, PolaroidCornersTransformation.CornerType.BOTTOM_LEFT));
    }

    public static final Contact copyFields(NewColleague $this$copyFields) {
        k_2.checkNotNullParameter($this$copyFields, "<this>");
        // NewColleague has no such fields and Contact.copy was the Kotlin copy$default synthetic; nothing calls this.
        throw new UnsupportedOperationException("copyFields");
        /*
        String id = $this$copyFields.id;
        String firstName = $this$copyFields.firstName;
        String lastName = $this$copyFields.lastName;
        String imageUrl = $this$copyFields.imageUrl;
        String jobTitle = $this$copyFields.jobTitle;
        String department = $this$copyFields.department;
        String displayName = $this$copyFields.displayName;
        // A null display name becomes an empty string; every other field is passed through as it
        // is, nulls included.
        return Contact.copy(Contact.EMPTY, id, 0L, firstName, lastName, displayName == null ? "" : displayName, false, false, imageUrl, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, $this$copyFields.location, jobTitle, department, null, false, null, 0L, null, null, 536870754, 63);
        */
    }

    public static NewColleague copyWithTimestamp(Contact $this$copyWithTimestamp, long timeStamp, int flags) {
        // Bit 0 of flags replaces the given timeStamp with the current time. For example, flags 1
        // ignores timeStamp.
        if ((flags & 1) != 0) {
            timeStamp = System.currentTimeMillis();
        }

        k_2.checkNotNullParameter($this$copyWithTimestamp, "<this>");
        String id = $this$copyWithTimestamp.getId();
        long createdAt = timeStamp;
        return new NewColleague(id, createdAt, $this$copyWithTimestamp.getFirstName(), $this$copyWithTimestamp.getLastName(), $this$copyWithTimestamp.getEmail(), $this$copyWithTimestamp.getColor(), $this$copyWithTimestamp.getAvatar(), $this$copyWithTimestamp.getDisplayName(), $this$copyWithTimestamp.getDisplayNameInitials(), false);
    }

    public static void writeBundle(Parcel out, int parcelableId, Bundle bundle, boolean writeIfNull) {
        // A null bundle writes a size-0 header only when writeIfNull is set, and nothing
        // otherwise. The other writers follow the same pattern.
        if (bundle == null) {
            if (writeIfNull) {
                writeIntHeader(out, parcelableId, 0);
            }
        } else {
            int headerPosition = beginParcelHeader(out, parcelableId);
            out.writeBundle(bundle);
            endParcelHeader(out, headerPosition);
        }
    }

    public static void writeBinder(Parcel out, int parcelableId, IBinder binder, boolean writeIfNull) {
        if (binder == null) {
            if (writeIfNull) {
                writeIntHeader(out, parcelableId, 0);
            }
        } else {
            int headerPosition = beginParcelHeader(out, parcelableId);
            out.writeStrongBinder(binder);
            endParcelHeader(out, headerPosition);
        }
    }

    // IdentityCallable was an unreachable Play services internal; nothing calls this.
    public static <V> V callWithIdentity(Object $this$callWithIdentity) {
        throw new UnsupportedOperationException("callWithIdentity");
    }
    /*
    public static <V> V callWithIdentity(IdentityCallable<V> $this$callWithIdentity) {
        Object result;
        try {
            result = $this$callWithIdentity.call();
        } catch (SecurityException e) {
            // The retry runs with the incoming caller's identity cleared, so the call acts as this
            // process. If the retry throws too, the exception propagates after the identity is
            // restored.
            long token = Binder.clearCallingIdentity();

            try {
                result = $this$callWithIdentity.call();
            } finally {
                Binder.restoreCallingIdentity(token);
            }
        }
        return (V) result;
    }
    */

    public static void writeParcelable(Parcel out, int parcelableId, Parcelable toWrite, int flags, boolean writeIfNull) {
        if (toWrite == null) {
            if (writeIfNull) {
                writeIntHeader(out, parcelableId, 0);
            }
        } else {
            int headerPosition = beginParcelHeader(out, parcelableId);
            toWrite.writeToParcel(out, flags);
            endParcelHeader(out, headerPosition);
        }
    }

    public static void writeString(Parcel out, int parcelableId, String string, boolean writeIfNull) {
        if (string == null) {
            if (writeIfNull) {
                writeIntHeader(out, parcelableId, 0);
            }
        } else {
            int headerPosition = beginParcelHeader(out, parcelableId);
            out.writeString(string);
            endParcelHeader(out, headerPosition);
        }
    }

    // Writes the field header with a placeholder length and returns where the data starts.
    public static int beginParcelHeader(Parcel $this$beginParcelHeader, int parcelableId) {
        // 0xffff in the high half marks that the length follows in its own int. The 0 after it
        // reserves that slot, which endParcelHeader overwrites.
        $this$beginParcelHeader.writeInt(parcelableId | -65536);
        $this$beginParcelHeader.writeInt(0);
        return $this$beginParcelHeader.dataPosition();
    }

    // Fills in the length left open by beginParcelHeader.
    public static void endParcelHeader(Parcel $this$endParcelHeader, int startPosition) {
        int endPosition = $this$endParcelHeader.dataPosition();
        // startPosition - 4 is the placeholder int just before the data. Example: header at 100,
        // placeholder at 104, data from 108 to 140, so 32 is written at 104 and the position
        // returns to 140.
        $this$endParcelHeader.setDataPosition(startPosition - 4);
        $this$endParcelHeader.writeInt(endPosition - startPosition);
        $this$endParcelHeader.setDataPosition(endPosition);
    }

    public static String readStreamAsString(InputStream stream, long numSkip, int maxBytes) {
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        try {
            stream.skip(numSkip);
            // A non-positive maxBytes means read to the end of the stream.
            if (maxBytes <= 0) {
                maxBytes = Integer.MAX_VALUE;
            }
            int remainingBytes = maxBytes;
            while (remainingBytes > 0) {
                // Each read takes at most the buffer size or what is left. For example, maxBytes
                // 2500 reads 1024, then 1024, then 452.
                int bytesRead = stream.read(buffer, 0, Math.min(remainingBytes, buffer.length));
                if (bytesRead == -1) {
                    // In case the RAW file has less data than maxBytes.
                    break;
                }
                byteStream.write(buffer, 0, bytesRead);
                remainingBytes -= bytesRead;
            }
            stream.close();
        } catch (IOException e) {
            throw new RuntimeException("Failed to read license or metadata text.", e);
        }
        try {
            return byteStream.toString("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Unsupported encoding UTF8. This should always be supported.",
                    e);
        }
    }

    public static String readRawResource(Context packageContext,
                                                 String name, long numSkip, int maxBytes) {
        Resources resources = packageContext.getApplicationContext().getResources();
        // The package name comes from a resource id in this app, so the lookup searches the app's
        // own package. getIdentifier returns 0 for an unknown name, and opening id 0 throws
        // Resources.NotFoundException.
        int id = resources.getIdentifier(name, "raw", resources.getResourcePackageName(R.dimen.abc_alert_dialog_button_dimen));
        return readStreamAsString(resources.openRawResource(id), numSkip, maxBytes);
    }

    public static <T extends Parcelable> void writeSizedParcelable(Parcel out, T prefix, int flags) {
        int sizePosition = out.dataPosition();
        // This placeholder is overwritten with the item's byte count once the item is written. The
        // count excludes the size int itself.
        out.writeInt(1);
        int dataStart = out.dataPosition();
        prefix.writeToParcel(out, flags);
        int dataEnd = out.dataPosition();
        out.setDataPosition(sizePosition);
        out.writeInt(dataEnd - dataStart);
        out.setDataPosition(dataEnd);
    }

    public static <T extends Parcelable> void writeParcelableArray(Parcel out, int heapSize, T[] toWrite, int flags, boolean writeIfNull) {
        if (toWrite == null) {
            if (writeIfNull) {
                writeIntHeader(out, heapSize, 0);
            }
        } else {
            int headerPosition = beginParcelHeader(out, heapSize);
            int length = toWrite.length;
            // The element count comes first. Each null element is a single 0 int, and every other
            // element is a size int followed by its data.
            out.writeInt(length);

            for(int index = 0; index < length; ++index) {
                T item = toWrite[index];
                if (item == null) {
                    out.writeInt(0);
                } else {
                    writeSizedParcelable(out, item, flags);
                }
            }

            endParcelHeader(out, headerPosition);
        }
    }

    // Sizes of 0xffff or more need their own length int after the header.
    public static void writeIntHeader(Parcel $this$writeIntHeader, int parcelableId, int size) {
        if (size >= '\uffff') {
            $this$writeIntHeader.writeInt(parcelableId | -65536);
            $this$writeIntHeader.writeInt(size);
        } else {
            $this$writeIntHeader.writeInt(parcelableId | size << 16);
        }
    }

    // Calls the callback for each present element: stops at stopValue and keeps the results matching keepValue.
    // Same unreachable Google Analytics script internals as reduceArray; nothing calls this.
    public static Object applyToElements(Object array, Object executionContext, Object callback, Boolean stopValue, Boolean keepValue) {
        throw new UnsupportedOperationException("applyToElements");
    }
    /*
    public static c_2 applyToElements(c_2 array, ExecutionContext executionContext, AnalyticsFunction callback,
                                      Boolean stopValue, Boolean keepValue) {
        c_2 results = new c_2();
        Iterator<Integer> iterator = array.r();
        while (iterator.hasNext()) {
            int index = iterator.next().intValue();
            if (array.v(index)) {
                AnalyticsValue value = callback.call(executionContext, Arrays.asList(array.p(index), new AnalyticsNumber((double) index), array));
                if (value.asBoolean().equals(stopValue)) {
                    // Results gathered before the stopping element are returned; the stopping
                    // element itself is not added.
                    return results;
                }
                // A null keepValue keeps every result.
                if (keepValue != null && !value.asBoolean().equals(keepValue)) {
                    continue;
                }
                results.u(index, value);
            }
        }
        return results;
    }
    */

    // c_2/e1_2 and the Analytics*/ExecutionContext types were an inlined Google Analytics script
    // evaluator's internals this build cannot reach; nothing calls this.
    public static Object reduceArray(Object $this$arrayReduce, Object executionContext, List<?> rawParameters, boolean isReversed) {
        throw new UnsupportedOperationException("reduceArray");
    }
    /*
    public static AnalyticsValue reduceArray(c_2 $this$arrayReduce, final ExecutionContext executionContext,
                                                     final List<AnalyticsValue> rawParameters, final boolean isReversed) {
        e1_2.r("reduce", 1, rawParameters);
        e1_2.t("reduce", 2, rawParameters);

        AnalyticsValue initialValue;

        // The parameters are the callback, then an optional initial value.
        AnalyticsValue callback = executionContext.resolve(rawParameters.get(0));
        if (!(callback instanceof AnalyticsFunction)) {
            throw new IllegalArgumentException("Callback should be a method");
        }

        if(rawParameters.size() == 2) {
            initialValue = executionContext.resolve(rawParameters.get(1));
            // An undefined initial value is rejected rather than treated as absent.
            if (initialValue instanceof AnalyticsUndefined) {
                throw new IllegalArgumentException("Failed to parse initial value");
            }
        } else {
            initialValue = null;
            if($this$arrayReduce.o() == 0)
                throw new IllegalStateException("Empty array with no initial value error");
        }
        AnalyticsFunction function = (AnalyticsFunction) callback;
        int size = $this$arrayReduce.o();
        // isReversed true walks from index 0 upward, and false walks from the last index down. For
        // example, size 3 with false visits 2, 1, 0.
        int start = isReversed ? 0 : size - 1;
        int end = isReversed ? size - 1 : 0;
        int step = true == isReversed ? 1 : -1;
        // Without an initial value the first visited element becomes the seed and the walk starts
        // one step later. Size 3 with false seeds from index 2, then visits 1 and 0.
        if(initialValue == null) {
            initialValue = $this$arrayReduce.p(start);
            start += step;
        }

        // The product stays non-negative until index passes end, in either direction. For an empty
        // array with an initial value the loop never runs, and that value is returned.
        for(int index = start; (end - index) * step >= 0; index += step) {
            if ($this$arrayReduce.v(index)) {
                AnalyticsValue result = function.call(executionContext, Arrays.asList(initialValue, $this$arrayReduce.p(index), new AnalyticsNumber((double)index), $this$arrayReduce));
                // An undefined callback result aborts the whole reduce.
                if (result instanceof AnalyticsUndefined) {
                    throw new IllegalStateException("Reduce operation failed");
                }

                initialValue = result;
            }
        }

        return initialValue;
    }
    */

    public static boolean isUtf8Start(byte b) {
        // As signed bytes, continuation bytes 0x80 to 0xBF are -128 to -65. This is true for ASCII
        // and lead bytes, e.g. 0xC3 (-61) is true and 0xBF is false.
        return b > (byte)-65;
    }
    public static boolean isAscii(byte b) {
        // Bytes 0x00 to 0x7F are the non-negative signed bytes.
        return b >= 0;
    }

    // Stands in for the renamed kotlin.jvm.internal.Intrinsics (if_.k_2) the file was written against.
    private static final class k_2 {
        static void checkNotNullParameter(Object value, String name) {
            Intrinsics.checkNotNullParameter(value, name);
        }
    }
}
