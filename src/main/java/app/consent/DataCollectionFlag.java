/*
 * Resolves one data-collection switch at construction and keeps it in an immutable field. A value
 * stored in the app's private preferences under a fixed key wins. Otherwise a boolean manifest
 * meta-data entry with the same key is used, and if neither exists the result is true. An existing
 * instance does not see later changes to either source.
 */
package app.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import util.ContextUtils;

public final class DataCollectionFlag {
   public final boolean dataCollectionEnabled;

   public DataCollectionFlag(Context context, String persistenceKey) {
      Context appContext = ContextUtils.getApplicationContext(context);
      // Each persistenceKey gets its own preferences file, whose name is a fixed prefix followed
      // by the key, so different keys keep separate overrides.
      SharedPreferences preferences = appContext.getSharedPreferences("com.google.firebase.common.prefs:" + persistenceKey, Context.MODE_PRIVATE);
      boolean contains = preferences.contains("firebase_data_collection_default_enabled");
      // This is the result when neither the preferences nor the manifest meta-data hold the key.
      boolean enabled = true;
      if (contains) {
         enabled = preferences.getBoolean("firebase_data_collection_default_enabled", true);
      } else {
         try {
            PackageManager packageManager = appContext.getPackageManager();
            if (packageManager != null) {
               ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
               if (applicationInfo != null) {
                  BaseBundle metaData = applicationInfo.metaData;
                  // containsKey is checked first because getBoolean returns false for an absent
                  // key, which would wrongly replace the true default.
                  if (metaData != null && metaData.containsKey("firebase_data_collection_default_enabled")) {
                     enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                  }
               }
            }
         } catch (PackageManager.NameNotFoundException e) {
            // keep the default when the package info is unavailable
         }
      }

      this.dataCollectionEnabled = enabled;
   }
}
