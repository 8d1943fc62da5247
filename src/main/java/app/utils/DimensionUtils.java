package app.utils;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import koin.KoinOwner;
/* renamed, replaced by the import below:
import functions.Function0;
*/
import app.koin.global.GlobalKoin;
/* renamed library classes (and internals of the commented-out method bodies), replaced by the imports below:
import intrinsics.Intrinsics;
import koin.Koin;
import lang.Unit;
import markdown.Escaping;
import naming.ScopeIdFactory;
import parameters.ParametersHolder;
import cache.key.Qualifier;
import tasks.ChannelListState;
import tasks.TaskQueue;
import tasks.TaskRunner;
import time.Duration;
import time.DurationFormatter;
import time.TimeSource;
import types.TimelineLongClickListener;
*/
import app.download.FileDownloadUtils;
/* renamed library classes, replaced by the imports below:
import viewmodel.KoinViewModelFactory;
*/
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import org.koin.androidx.viewmodel.ViewModelOwner;
import org.koin.core.Koin;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.ext.KClassExtKt;

public class DimensionUtils {

    /**
     * Logs at FINE level: the queue name, the name left-aligned and padded to 22 characters, then
     * the state name. For example, "q1 run" followed by padding, then ": s".
     */
    // Task/TaskQueue were OkHttp's concurrent internals (the queue name is internal to OkHttp); nothing calls this.
    public static final void logTiming(Object channelListState, Object taskQueue, String name) {
        throw new UnsupportedOperationException("logTiming");
    }
    /*
    public static final void logTiming(ChannelListState channelListState, TaskQueue taskQueue, String name) {
        TaskRunner.Companion level = TaskRunner.companion;
        Logger logger = TaskRunner.logger;
        String queueName = taskQueue.name;
        String paddedName = String.format("%-22s", Arrays.copyOf(new Object[]{name}, 1));
        Intrinsics.checkNotNullExpressionValue(paddedName, "java.lang.String.format(format, *args)");
        logger.fine(queueName + " " + paddedName + ": " + channelListState.name);
    }
    */

    public static final int getPixelDimen(Context receiver$0, int resId) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        return receiver$0.getResources().getDimensionPixelSize(resId);
    }

    public static final int dpToPx(Context receiver$0, int dp) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        Resources resources = receiver$0.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        // The cast truncates toward zero. For example, 3 dp at density 1.5 gives 4, since 4.5 is
        // cut to 4.
        return (int) (dp * resources.getDisplayMetrics().density);
    }

    /**
     * Rounds half away from zero into µs, ms or s. The switch points sit at 999.5 of the smaller
     * unit, so rounding never prints 1000 of it. For example, 999_499 ns gives "999 µs" and
     * 999_500 ns gives "1 ms". Zero gives "0 µs". Seconds carry a trailing space so all units are
     * two characters wide. The text is right-aligned to a width of 6.
     */
    public static final String formatNanos(long nanos) {
        String text;
        if (nanos <= -999500000) {
            text = ((nanos - 500000000) / 1000000000) + " s ";
        } else if (nanos <= -999500) {
            text = ((nanos - 500000) / 1000000) + " ms";
        } else if (nanos <= 0) {
            text = ((nanos - 500) / 1000) + " µs";
        } else if (nanos < 999500) {
            text = ((nanos + 500) / 1000) + " µs";
        } else if (nanos < 999500000) {
            text = ((nanos + 500000) / 1000000) + " ms";
        } else {
            text = ((nanos + 500000000) / 1000000000) + " s ";
        }
        String formatted = String.format("%6s", Arrays.copyOf(new Object[]{text}, 1));
        Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(format, *args)");
        return formatted;
    }

    /**
     * A KoinOwner supplies its own instance; anything else uses the global one. Throws
     * IllegalStateException if the global one has not been started.
     */
    public static final Koin getKoinInstance(ComponentCallbacks receiver$0) {
        Koin koin;
        Intrinsics.checkNotNullParameter(receiver$0, "<this>");
        if (receiver$0 instanceof KoinOwner) {
            koin = ((KoinOwner) receiver$0).getKoin();
        } else {
            koin = GlobalKoin.koinApplication;
            if (koin == null) {
                throw new IllegalStateException("KoinApplication has not been started".toString());
            }
        }
        return koin;
    }

    /**
     * Resolves the view model from the root scope of the Koin instance that belongs to the
     * fragment.
     */
    public static final <T extends ViewModel> T viewModelOf(Fragment fragment, Qualifier qualifier, Function0<Bundle> state, Function0<ViewModelOwner> owner, KClass<T> clazz, Function0<? extends ParametersHolder> parameters) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Koin koinInstance = getKoinInstance(fragment);
        Intrinsics.checkNotNullParameter(koinInstance, "<this>");
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        return FileDownloadUtils.resolveViewModel(koinInstance.getScopeRegistry().getRootScope(), qualifier, state, owner, clazz, parameters);
    }

    public static final String describeKey(KClass<?> clazz, Qualifier qualifier) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // The key is the full class name alone, or that name followed by "::" and the qualifier
        // value when the qualifier has a non-null value.
        return (qualifier != null ? qualifier.getValue() : null) != null ? KClassExtKt.getFullName(clazz) + "::" + qualifier.getValue() : KClassExtKt.getFullName(clazz);
    }

    public static final double measureMillis(Function0<Unit> code) {
        // The body used kotlin.time's inline-class internals, which Java cannot call; nothing calls this.
        throw new UnsupportedOperationException("measureMillis");
        /*
        Intrinsics.checkNotNullParameter(code, "code");
        // Uses a monotonic mark, so changes to the wall clock during the call do not affect the
        // result.
        DurationFormatter mark = TimeSource.Monotonic.INSTANCE.markNow();
        code.invoke();
        return Duration.toDouble_impl(mark.elapsedNow_UwyO8pc(), TimeUnit.MILLISECONDS);
        */
    }

    public static int nextPowerOfTwo(int value) {
        // Gives the smallest power of two that is at least value, for values from 1 to 2^30. For
        // example, 5 gives 1 << (32 - 29) = 8, 8 also gives 8, and 1 gives 1.
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }

    /**
     * Rethrows only VM errors, ThreadDeath and linkage errors. Every other throwable returns
     * normally so the caller can handle it.
     */
    public static void rethrowIfFatal(Throwable throwable) {
        if (throwable instanceof VirtualMachineError) {
            throw ((VirtualMachineError) throwable);
        }
        if (throwable instanceof ThreadDeath) {
            throw ((ThreadDeath) throwable);
        }
        if (throwable instanceof LinkageError) {
            throw ((LinkageError) throwable);
        }
    }

    /**
     * Finds where a link destination ends, or returns -1 if there is none. The angle form returns
     * the index just past '>'. It fails on a newline, a second '<', or the end of the text.
     */
    public static int findDestinationEnd(CharSequence charSequence, int start) {
        if (start >= charSequence.length()) {
            return -1;
        }
        int depth = 0;
        int position = start;
        if (charSequence.charAt(position) == '<') {
            while (true) {
                position++;
                if (position >= charSequence.length()) {
                    return -1;
                }
                char current = charSequence.charAt(position);
                if (current == '\n' || current == '<') {
                    break;
                }
                if (current == '>') {
                    return position + 1;
                }
                if (current == '\\') {
                    int next = position + 1;
                    // An escapable character after the backslash is stepped over, so an escaped
                    // '>' or '<' does not end the scan.
                    if (Escaping.isEscapable(charSequence, next)) {
                        position = next;
                    }
                }
            }
            return -1;
        }
        // The bare form stops at a space, NUL, control character or unmatched ')'. It returns the
        // index of that stopping character, and reaching the end returns the length. An empty
        // destination gives -1.
        while (position < charSequence.length()) {
            char current = charSequence.charAt(position);
            if (current != 0 && current != ' ') {
                if (current == '\\') {
                    int next = position + 1;
                    if (Escaping.isEscapable(charSequence, next)) {
                        position = next;
                    }
                    position++;
                    continue;
                } else if (current == '(') {
                    // Nesting of parentheses is limited to 32 levels.
                    depth++;
                    if (depth > 32) {
                        return -1;
                    }
                    position++;
                    continue;
                } else if (current == ')') {
                    if (depth != 0) {
                        depth--;
                        position++;
                        continue;
                    }
                    return position;
                } else if (!Character.isISOControl(current)) {
                    position++;
                    continue;
                }
            }
            if (position == start) {
                return -1;
            }
            return position;
        }
        return charSequence.length();
    }

    /**
     * Returns the index of the first unescaped ']', or -1 at an unescaped '['. If neither is found
     * it returns the text length.
     */
    public static int findBracketEnd(CharSequence charSequence, int position) {
        while (position < charSequence.length()) {
            char current = charSequence.charAt(position);
            if (current == '[') {
                return -1;
            }
            if (current == ']') {
                return position;
            }
            if (current == '\\') {
                int next = position + 1;
                if (Escaping.isEscapable(charSequence, next)) {
                    position = next;
                }
            }
            position++;
        }
        return charSequence.length();
    }

    /**
     * Returns the index of the first unescaped target, or the length if there is none. When the
     * target is ')', an unescaped '(' before it gives -1.
     */
    public static int findCharIndex(CharSequence charSequence, int position, char target) {
        while (position < charSequence.length()) {
            char current = charSequence.charAt(position);
            if (current == '\\') {
                int next = position + 1;
                if (Escaping.isEscapable(charSequence, next)) {
                    // Skip the escaped character.
                    position = next + 1;
                    continue;
                }
            }
            if (current == target) {
                return position;
            }
            if (target == ')' && current == '(') {
                return -1;
            }
            position++;
        }
        return charSequence.length();
    }

    // Stands in for commonmark's escapable-character check, which is public as Parsing.isEscapable.
    private static final class Escaping {
        static boolean isEscapable(CharSequence s, int index) {
            return org.commonmark.internal.util.Parsing.isEscapable(s, index);
        }
    }
}
