/*
 * SwitchFlag backed by one boolean flag with default true, built once at class load from a
 * measurement content URI; isEnabled reads it via b() on each call, and isSupported is always
 * true.
 */
package app.analytics;

import android.net.Uri;
import com.google.android.gms.internal.measurement.x0_2;

public final class RefactorFlagSource implements SwitchFlag {
  public static final x0_2<Boolean> SIDE_SCREEN_FLAG;

  static {
    Uri uri = FlagUris.getContentUri("com.google.android.gms.measurement");
    SIDE_SCREEN_FLAG = new UriFlagFactory(null, uri, true).newBooleanFlag("measurement.service.refactor.package_side_screen", true);
  }

  @Override
  public boolean isEnabled(){
    return SIDE_SCREEN_FLAG.b();
  }

  @Override
  public boolean isSupported(){
    return true;
  }
}
