/*
 * Builds one shared provider when the class loads, wrapping a c1_2 around a new DefaultSource, and
 * forwards each get() to that wrapped delegate.
 */
package app.analytics;

import common.Providers;

public final class SingletonProvider
        implements Provider {

    public static final SingletonProvider INSTANCE = new SingletonProvider();
    public final Provider<AppState> delegate;

    public SingletonProvider() {
        DefaultSource source = new DefaultSource();
        com.google.android.gms.internal.measurement.c1_2 value = new com.google.android.gms.internal.measurement.c1_2<>(source);
        this.delegate = Providers.wrap(value);
    }

    /**
     * Returns Object because Provider is implemented as a raw type.
     */
    @Override
    public final Object get() {
        return delegate.get();
    }

}
