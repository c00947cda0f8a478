package com.google.android.gms.internal.measurement;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the backend-factory look-up of the Firebase upload path (no served package provides
 * it in this form): the app's manifest names backends in the meta-data of the service
 * TransportBackendDiscovery, as "backend:<factory class>" = "name1,name2"; getFactory(name) builds that
 * factory, or gives null for a name nobody declared.
 */
public final class BackendFactoryLookup {
    private static final String BACKEND_KEY_PREFIX = "backend:";
    private static final String DISCOVERY_SERVICE = "com.google.android.datatransport.runtime.backends.TransportBackendDiscovery";

    public final int kind;
    public final Context context;
    private Map<String, String> factoryClasses;

    public BackendFactoryLookup(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    public CctBackendFactory getFactory(String name) {
        String className = factoryClasses().get(name);
        if (className == null) {
            return null;
        }
        try {
            return Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }

    private Map<String, String> factoryClasses() {
        if (factoryClasses == null) {
            factoryClasses = new HashMap<>();
            Bundle metadata = metadata();
            if (metadata != null) {
                for (String key : metadata.keySet()) {
                    Object value = metadata.get(key);
                    if (value instanceof String && key.startsWith(BACKEND_KEY_PREFIX)) {
                        for (String backend : ((String) value).split(",", -1)) {
                            backend = backend.trim();
                            if (!backend.isEmpty()) {
                                factoryClasses.put(backend, key.substring(BACKEND_KEY_PREFIX.length()));
                            }
                        }
                    }
                }
            }
        }
        return factoryClasses;
    }

    private Bundle metadata() {
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return null;
            }
            ServiceInfo info = packageManager.getServiceInfo(new ComponentName(context, DISCOVERY_SERVICE), PackageManager.GET_META_DATA);
            return info == null ? null : info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
