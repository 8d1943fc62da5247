/*
 * Singleton provider of AdIdZeroSettings: an AdIdZeroFlags instance is held in c1_2, wrapped by
 * d.ChannelListNavigator.wrap, and every get delegates to that wrapper.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.c1_2;

public final class ServiceConfigSupplier implements Provider<AdIdZeroSettings> {

  public static final ServiceConfigSupplier INSTANCE = new ServiceConfigSupplier();
  public final Provider<AdIdZeroSettings> delegate;

  public ServiceConfigSupplier() {
    c1_2 factoryHolder = new c1_2<>(new AdIdZeroFlags());
    delegate = d.ChannelListNavigator.wrap(factoryHolder);
  }

  /**
   * Forces one get and an isSupported call, discarding its value; returns true regardless.
   */
  public static boolean ensureInitialized() {
    INSTANCE.get().isSupported();
    return true;
  }

  @Override
  public final AdIdZeroSettings get() {
    return delegate.get();
  }
}
