package app.wiki;

import kotlin.jvm.internal.Intrinsics;

/**
 * Helper collapsing three Kotlin parameter null checks into one call.
 */
public final class NullChecks {
	// Checks three values, each paired with the name reported on failure.
	public static void requireNonNullPairs(String str, String str2, String str3, String str4, String str5, String str6) {
		Intrinsics.checkNotNullParameter(str, str2);
		Intrinsics.checkNotNullParameter(str3, str4);
		Intrinsics.checkNotNullParameter(str5, str6);
	}
}
