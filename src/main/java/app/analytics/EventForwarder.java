/*
 * Adapter that hands each n(...) event call, with its two strings, bundle and long, straight to an
 * EventSink; d() returns the sink's identity hash, so forwarders wrapping the same sink yield
 * equal values.
 */
package app.analytics;

import android.os.Bundle;
import app.download.EventSink;
import com.google.android.gms.internal.measurement.q_2;

public final class EventForwarder extends q_2 {
  public final EventSink delegate;

  public EventForwarder(EventSink binderCallback) {
    this.delegate = binderCallback;
  }

  @Override
  public final int d() {
    return System.identityHashCode(delegate);
  }

  @Override
  public final void n(String str, String str2, Bundle bundle, long j) {
    delegate.onEvent(str, str2, bundle, j);
  }
}
