package pool;

import android.util.Log;

/**
 * Provides factory methods for creating commonly used pool implementations.
 */
public final class FactoryPools {

    /**
     * An interface to implement for objects that require individual reuse.
     */
    public interface Poolable {
        /**
         * Returns a {@link PoolState} to update when this resource is taken from the pool and
         * when it's returned to the pool.
         */
        PoolState getState();
    }

    /**
     * Implement this interface to create new instances of T that can be added to the pool.
     */
    public interface Factory<T> {
        T create();
    }

    /**
     * Implement this interface to reset any state before adding the item back into the pool.
     */
    public interface Resetter<T> {
        void reset(T object);
    }

    /**
     * Returns a new {@link l0.c_2} of given maximum size bounded by a synchronized {@link
     * l0.d_2}.
     *
     * @param max The maximum number of instances to keep in the pool.
     * @param factory The factory to create new instances.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Poolable> l0.c_2<T> createPool(int max,
            Factory<T> factory) {
        // The no-op resetter is shared across all element types, so the unchecked cast holds only
        // because it never touches its argument.
        return new FactoryPool<T>(new l0.d_2<T>(max), factory, (Resetter<T>) NO_OP_RESETTER);
    }

    public static final Resetter<Object> NO_OP_RESETTER =
            new Resetter<Object>() {
        @Override
        public void reset(Object object) {
            // Do nothing.
        }
    };

    /**
     * Wraps a backing pool so that a miss never yields null; instead a new instance is built by
     * the factory.
     */
    public static final class FactoryPool<T> implements l0.c_2<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final l0.c_2<T> pool;

        public FactoryPool(l0.c_2<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T b() {
            // An empty backing pool returns null, and that null is the signal to create a new
            // instance.
            T result = pool.b();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Poolable items have their state flag cleared on the way out and set on the way back
            // in. The cast assumes getState always returns a DefaultPoolState.
            if (result instanceof Poolable) {
                ((PoolState.DefaultPoolState) ((Poolable) result).getState()).released = false;
            }
            return result;
        }

        @Override
        public boolean a(T resource) {
            if (resource instanceof Poolable) {
                ((PoolState.DefaultPoolState) ((Poolable) resource).getState()).released = true;
            }
            // The item is reset before it is offered back. It is reset even when the backing pool
            // refuses it, and the refusal is reported through the return value.
            resetter.reset(resource);
            return pool.a(resource);
        }
    }
}
