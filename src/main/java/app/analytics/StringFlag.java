/*
 * Flag with a caller-chosen key and default whose a() returns the stored value unchanged, with no
 * parsing.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.x0_2;

public final class StringFlag extends x0_2 {
  public StringFlag(UriFlagFactory uriFlagFactory, String key, String defaultValue) {
    super(uriFlagFactory, key, defaultValue);
  }

  @Override
  public final Object a(Object value) {
    return value;
  }
}
