// Stand-in for the store's update-check service binding (as compiled into the app under this name):
// turns the bound service's binder into an AdProvider. The stand-in store knows one version code
// for the app; the caller treats a value above 0 as a newer version.
// Test hook (only tests set it): latestVersionCode, default -1 (no newer version).
package com.b.a;

import android.os.IBinder;

import com.ads.banner.AdProvider;

public class b {
    public static long latestVersionCode = -1;

    public static AdProvider a(IBinder binder) {
        return new AdProvider() {
            @Override
            public long a(String packageName) {
                return latestVersionCode;
            }
        };
    }
}
