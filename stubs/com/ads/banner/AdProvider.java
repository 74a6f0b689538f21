// Stand-in for the store's update-check service interface (as compiled into the app under this name):
// asks the store for the latest version code of a package.
package com.ads.banner;

import android.os.RemoteException;

public interface AdProvider {
    long a(String packageName) throws RemoteException;
}
