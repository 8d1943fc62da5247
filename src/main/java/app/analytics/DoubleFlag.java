/*
 * Flag bound to the fixed key measurement.test.double_flag whose a() converts a stored string to a
 * Double.
 */
package app.analytics;

import android.util.Log;
import com.google.android.gms.internal.measurement.x0_2;
import app.viewmodel.callbacks.LogFormat;

public final class DoubleFlag extends x0_2 {
  public DoubleFlag(UriFlagFactory uriFlagFactory, Double defaultValue) {
    super(uriFlagFactory, "measurement.test.double_flag", defaultValue);
  }

  @Override
  public final Object a(Object value) {
    try {
      return Double.parseDouble((String) value);
    } catch (NumberFormatException e) {
      String valueOf = String.valueOf(c());
      String str = (String) value;
      // Capacity 27 covers the two literals, 25 characters in the prefix plus 2 in the separator;
      // after logging, null is returned instead of throwing.
      Log.e("PhenotypeFlag", LogFormat.format(new StringBuilder(valueOf.length() + 27 + str.length()), "Invalid double value for ", valueOf, ": ", str));
      return null;
    }
  }
}
