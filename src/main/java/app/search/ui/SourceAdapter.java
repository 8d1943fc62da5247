/*
 * Bundles unrelated callbacks into one class whose shared instances differ only by kind, which d()
 * and e() read. b() parses a JSON object with a filename and Base64 contents, and c() returns the
 * app's target SDK version as text. d() either advances a cursor or loads transport contexts, and
 * e() tests for empty text or a CONNECTED state.
 */
package app.search.ui;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.JsonReader;

import com.quaranix.messenger.android.ui.custom.search.ToolbarWithSearch;

import app.di.RecordConverter;

import if_.k_2;

import java.io.IOException;
import java.util.Objects;

import ra.p_2;

import textutil.StringConcat;

import vd.g_2;

import app.eventstore.n_2;

import ya.f_2;

public final  class SourceAdapter implements g_2, n_2.b_2, wb.g_2.a_2, ob.a_2.a_3, za.a_2.a_3 {
	public static final SourceAdapter IS_EMPTY;
	public static final SourceAdapter MOVE_TO_NEXT;
	public static final SourceAdapter TRANSPORT_CONTEXTS;
	public static final SourceAdapter TARGET_SDK;
	public static final SourceAdapter SQL_ROW_READER;
	public static final SourceAdapter PROFILE_PARSER;
	/**
	 * Shared instances use 0, 1, 2, 4, 5 and 6; in e(), only 0 tests text, and every other kind
	 * expects a wk.c_2.
	 */
	public final int kind;

	static {
		IS_EMPTY = new SourceAdapter(0);
		MOVE_TO_NEXT = new SourceAdapter(2);
		TRANSPORT_CONTEXTS = new SourceAdapter(1);
		TARGET_SDK = new SourceAdapter(4);
		SQL_ROW_READER = new SourceAdapter(5);
		PROFILE_PARSER = new SourceAdapter(6);
	}

	public SourceAdapter(int n) {
		this.kind = n;
	}

	@Override
	public Object b(final JsonReader jsonReader) throws IOException {
		ib.a_2 reportTransform = za.a_2.a;
		jsonReader.beginObject();
		String filename = null;
		byte[] contents = null;
		while (jsonReader.hasNext()) {
			String name = jsonReader.nextName();
			if (!name.equals("filename")) {
				if (!name.equals("contents")) {
					jsonReader.skipValue();
					continue;
				}
				// Contents are Base64 with flag 2, Base64.NO_WRAP; both fields are required, so an
				// object holding only a filename throws "Missing required properties: contents".
				contents = Base64.decode(jsonReader.nextString(), 2);
				Objects.requireNonNull(contents, "Null contents");
				continue;
			}
			filename = jsonReader.nextString();
			Objects.requireNonNull(filename, "Null filename");
		}
		jsonReader.endObject();
		String missing;
		if (filename == null) {
			missing = " filename";
		}
		else {
			missing = "";
		}
		if (contents == null) {
			missing = StringConcat.concat(missing, " contents");
		}
		if (!missing.isEmpty()) {
			throw new IllegalStateException(StringConcat.concat("Missing required properties:", missing));
		}
		return new f_2(filename, contents, null);
	}

	@Override
	public String c(final Object o) {
		final ApplicationInfo applicationInfo = ((Context) o).getApplicationInfo();
		String valueOf;
		// A null ApplicationInfo yields "" rather than a number.
		if (applicationInfo != null) {
			valueOf = String.valueOf(applicationInfo.targetSdkVersion);
		}
		else {
			valueOf = "";
		}
		return valueOf;
	}

	@Override
	public Object d(final Object o) {
		// Only kind 1 (TRANSPORT_CONTEXTS) runs the query; every other kind just
		// advances the cursor.
		switch (this.kind) {
			default: {
				return ((Cursor)o).moveToNext();
			}
			case 1: {
				final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase)o;
				final q7.b_2 p = n_2.p;
				// The join keeps only transport contexts that at least one event refers to, and
				// distinct drops the repeats when several events share a context; the cursor then
				// goes to n_2.t0 with CURSOR_CONVERTER.
				return n_2.t0(sqLiteDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), RecordConverter.CURSOR_CONVERTER);
			}
		}
	}

	@Override
	public boolean e(final Object o) {
		switch (this.kind) {
			case 0: {
				final CharSequence charSequence = (CharSequence)o;
				final int noFlags = ToolbarWithSearch.NO_FLAGS;
				k_2.checkNotNullParameter(charSequence, "it");
				return charSequence.length() == 0;
			}
			default: {
				final wk.c_2 message = (wk.c_2)o;
				final int l = vk.e_2.l;
				// Compares the message's a field exactly with "CONNECTED", so case matters and any
				// other state gives false.
				return message.a.equals("CONNECTED");
			}
		}
	}

	@Override
	public void a(final ob.b_2 provider) {
		ob.a_2.a_3<Object> handler = p_2.c;
	}
}
