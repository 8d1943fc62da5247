/*
 * Bundles unrelated callbacks into one class whose shared instances differ only by kind, and only
 * e() reads kind. b() parses a JSON object into a record with a base address, a size, a name and
 * an optional uuid. c() reports the device form factor, d() reads a single long from a cursor, and
 * e() either tests for non-empty text or passes a Boolean through.
 */
package app.search.ui;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;

import com.quaranix.messenger.android.ui.custom.search.ToolbarWithSearch;

import if_.k_2;

import java.io.IOException;
import java.util.Objects;

import jsonutil.JsonReaders;

import textutil.StringConcat;

import vd.g_2;

import app.eventstore.n_2;

import ya.a0_2;

public final  class ContentRecordAdapter implements g_2, n_2.b_2, wb.g_2.a_2, za.a_2.a_3 {
	public static final ContentRecordAdapter IS_NON_EMPTY;
	public static final ContentRecordAdapter DEVICE_TYPE;
	public static final ContentRecordAdapter ENTRY_READER;
	public static final ContentRecordAdapter ROW_ID_READER;
	public static final ContentRecordAdapter CONNECTED_CHECK;
	/**
	 * No shared instance uses kind 1; in e(), kind 0 tests text and every other kind unboxes a
	 * Boolean.
	 */
	public final int kind;

	static {
		IS_NON_EMPTY = new ContentRecordAdapter(0);
		DEVICE_TYPE = new ContentRecordAdapter(2);
		ENTRY_READER = new ContentRecordAdapter(3);
		ROW_ID_READER = new ContentRecordAdapter(4);
		CONNECTED_CHECK = new ContentRecordAdapter(5);
	}

	public ContentRecordAdapter(int n) {
		this.kind = n;
	}

	@Override
	public Object b(final JsonReader jsonReader) throws IOException {
		ib.a_2 reportTransform = za.a_2.a;
		jsonReader.beginObject();
		Long baseAddress = null;
		Long size = null;
		String name = null;
		String uuid = null;
		while (jsonReader.hasNext()) {
			switch (JsonReaders.nextName(jsonReader)) {
				case "name": {
					name = jsonReader.nextString();
					Objects.requireNonNull(name, "Null name");
					continue;
				}
				case "size":
					size = jsonReader.nextLong();
					continue;
				case "uuid": {
					// The uuid is optional and arrives Base64-encoded with flag 2, Base64.NO_WRAP;
					// the decoded bytes become a String in the charset held by a0_2.a.
					byte[] bytes = Base64.decode(jsonReader.nextString(), 2);
					uuid = new String(bytes, a0_2.a);
					continue;
				}
				case "baseAddress":
					baseAddress = jsonReader.nextLong();
					continue;
				default:
					jsonReader.skipValue();
					continue;
			}
		}
		jsonReader.endObject();
		String missing;
		// Missing required fields are gathered into one message in the order baseAddress, size,
		// name, each with a leading space; for example, an object holding only a name throws
		// "Missing required properties: baseAddress size".
		if (baseAddress == null) {
			missing = " baseAddress";
		}
		else {
			missing = "";
		}
		if (size == null) {
			missing = StringConcat.concat(missing, " size");
		}
		if (name == null) {
			missing = StringConcat.concat(missing, " name");
		}
		if (!missing.isEmpty()) {
			throw new IllegalStateException(StringConcat.concat("Missing required properties:", missing));
		}
		return new ya.n_2(baseAddress, size, name, uuid, null);
	}

	@Override
	public String c(final Object o) {
		final Context context = (Context) o;
		final int sdkInt = Build.VERSION.SDK_INT;
		String s;
		// The checks run in a fixed order, so a device reporting both television and watch
		// features gives "tv"; the embedded feature is only queried on API 26 and later, and no
		// match gives "".
		if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
			s = "tv";
		}
		else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
			s = "watch";
		}
		else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
			s = "auto";
		}
		else if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
			s = "embedded";
		}
		else {
			s = "";
		}
		return s;
	}

	@Override
	public Object d(final Object o) {
		final Cursor cursor = (Cursor)o;
		final q7.b_2 p = n_2.p;
		Long value;
		// Returns column 0 of the next row as a Long, or 0 when the cursor has no further row.
		if (cursor.moveToNext()) {
			value = cursor.getLong(0);
		}
		else {
			value = 0L;
		}
		return value;
	}

	@Override
	public boolean e(final Object o) {
		switch (this.kind) {
			case 0: {
				final CharSequence charSequence = (CharSequence)o;
				final int noFlags = ToolbarWithSearch.NO_FLAGS;
				k_2.checkNotNullParameter(charSequence, "it");
				return charSequence.length() > 0;
			}
			default: {
				final Boolean b = (Boolean)o;
				final int l = vk.e_2.l;
				return b;
			}
		}
	}
}
