package app.preference;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;

/**
 * Typed entries of one SharedPreferences file: each entry reads, writes and clears its key, and
 * can be observed (the current value first when there is one, then every change of the key).
 */
public final class PreferenceFactory {
    /**
     * The count a counting entry starts from.
     */
    public static final int DEFAULT_COUNT = 0;

    private final SharedPreferences preferences;
    /** The change listeners of the entries' subscribed observers, which SharedPreferences holds only weakly. */
    private final Set<SharedPreferences.OnSharedPreferenceChangeListener> listeners = ConcurrentHashMap.newKeySet();

    private PreferenceFactory(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PreferenceFactory create(SharedPreferences preferences) {
        return new PreferenceFactory(preferences);
    }

    public Preference<String> string(String key, String defaultValue) {
        return new Preference<>(preferences, key, prefs -> prefs.getString(key, defaultValue));
    }

    public Preference<Boolean> bool(String key, boolean defaultValue) {
        return new Preference<>(preferences, key, prefs -> prefs.getBoolean(key, defaultValue));
    }

    public Preference<Integer> integer(String key, int defaultValue) {
        return new Preference<>(preferences, key, prefs -> prefs.getInt(key, defaultValue));
    }

    public Preference<Set<String>> stringSet(String key) {
        return new Preference<>(preferences, key, prefs -> {
            Set<String> stored = prefs.getStringSet(key, null);
            return stored == null ? new HashSet<>() : new HashSet<>(stored);
        });
    }

    public Preference<Set<String>> stringSetOrDefault(String key, Set<String> defaultValue) {
        return new Preference<>(preferences, key, prefs -> prefs.getStringSet(key, defaultValue));
    }

    /**
     * The stored value whatever its type; an absent key reads as null.
     */
    @SuppressWarnings("unchecked")
    public <T> Preference<T> untyped(String key) {
        return new Preference<>(preferences, key, prefs -> (T) prefs.getAll().get(key));
    }

    public Preference<Object> entry(String key) {
        return untyped(key);
    }

    /**
     * The String entry under the name of SharedPreferences' reader.
     */
    public Preference<String> getString(String key, String defaultValue) {
        return string(key, defaultValue);
    }

    /**
     * The Boolean entry under the name of SharedPreferences' reader.
     */
    public Preference<Boolean> getBoolean(String key, boolean defaultValue) {
        return bool(key, defaultValue);
    }

    public interface Reader<T> {
        T read(SharedPreferences preferences);
    }

    public final class Preference<T> {
        private final SharedPreferences preferences;
        private final String key;
        private final Reader<T> reader;

        Preference(SharedPreferences preferences, String key, Reader<T> reader) {
            this.preferences = preferences;
            this.key = key;
            this.reader = reader;
        }

        public T get() {
            return reader.read(preferences);
        }

        /**
         * Takes any value the file can hold (a String, Boolean, Integer, Long, Float or set of
         * Strings); null removes the key.
         */
        @SuppressWarnings("unchecked")
        public void set(Object value) {
            SharedPreferences.Editor editor = preferences.edit();
            if (value == null) {
                editor.remove(key);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Set) {
                editor.putStringSet(key, (Set<String>) value);
            } else {
                throw new IllegalArgumentException("Unsupported preference type for " + key);
            }
            editor.apply();
        }

        public void clear() {
            preferences.edit().remove(key).apply();
        }

        public Observable<T> getObservable() {
            return Observable.create(emitter -> {
                SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, changed) -> {
                    if (key.equals(changed)) {
                        emitter.onNext(get());
                    }
                };
                listeners.add(listener);
                preferences.registerOnSharedPreferenceChangeListener(listener);
                emitter.setCancellable(() -> {
                    listeners.remove(listener);
                    preferences.unregisterOnSharedPreferenceChangeListener(listener);
                });
                T current = get();
                if (current != null) {
                    emitter.onNext(current);
                }
            });
        }
    }
}
