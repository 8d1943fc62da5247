/*
 * Works out once, at construction, whether data collection starts enabled. It reads a per-key
 * shared-preferences file first and the application's manifest meta-data second. On API 24 and
 * above that file lives in device-protected storage, so it can be read before the user unlocks the
 * device. The chosen context, the preferences and the repository passed in are kept as fields.
 */
package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import compat.ColorResources;
import repository.AppsRepository;

public class DataCollectionState {
    public final Context context;
    public boolean dataCollectionEnabled;
    public final AppsRepository callbacks;
    public final SharedPreferences preferences;

    public DataCollectionState(Context context, String persistenceKey, AppsRepository appsRepository) {
        Context storageContext;
        if (Build.VERSION.SDK_INT >= 24) {
            Object lock = ColorResources.lock;
            if (Build.VERSION.SDK_INT >= 24) {
                storageContext = ColorResources.Api24.createDeviceProtectedStorageContext(context);
            } else {
                storageContext = null;
            }
        } else {
            storageContext = context;
        }
        this.context = storageContext;
        // Each persistence key gets its own preferences file, named by appending the key to a
        // fixed prefix; mode 0 makes it private to the app.
        this.preferences = storageContext.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, 0);
        this.callbacks = appsRepository;
        // A stored preference wins over the manifest meta-data; both default to enabled.
        boolean enabled = true;
        if (this.preferences.contains("firebase_data_collection_default_enabled")) {
            enabled = this.preferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            try {
                PackageManager packageManager = storageContext.getPackageManager();
                if (packageManager != null) {
                    // Flag 128 is PackageManager.GET_META_DATA; without it the returned
                    // ApplicationInfo carries no metaData bundle.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(storageContext.getPackageName(), 128);
                    if (applicationInfo != null) {
                        Bundle metaData = applicationInfo.metaData;
                        if (metaData != null && metaData.containsKey("firebase_data_collection_default_enabled")) {
                            enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        this.dataCollectionEnabled = enabled;
    }
}
