/*
 * Raw Provider singleton whose get returns the value from a ProviderFactory held in c1_2 and
 * wrapped by d.ChannelListNavigator.wrap.
 */
package app.analytics;

import com.google.android.gms.internal.measurement.c1_2;

public final class SingletonSupplier implements Provider {

  public static final SingletonSupplier INSTANCE = new SingletonSupplier();
  public final Provider<ProviderType> delegate;

  public SingletonSupplier() {
    c1_2 factoryHolder = new c1_2<>(new ProviderFactory());
    delegate = d.ChannelListNavigator.wrap(factoryHolder);
  }
  @Override
  public final Object get() {
    return delegate.get();
  }
}
