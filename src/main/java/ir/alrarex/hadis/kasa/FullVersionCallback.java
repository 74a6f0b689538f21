/*
 * Handles the callback only when result.c() is false. It sets host.isInitialized from
 * ResponseObject.a for this app's package, and a true value is saved as fullVerjen.
 */
package ir.alrarex.hadis.kasa;

class FullVersionCallback implements com.c.o {
    final MainActivity host;

    FullVersionCallback(MainActivity host) {
        this.host = host;
    }

    @Override
    public void a(com.c.p result, com.c.q ResponseObject) {
        if (!result.c()) {
            host.isInitialized = ResponseObject.a(KasaApp.ownPackageName);
            if (host.isInitialized) {
                MainActivity.prefsEditor.putBoolean("fullVerjen", true);
                MainActivity.prefsEditor.commit();
            } else if (!KasaApp.isNightMode && !MainActivity.prefs.getBoolean("fullVerjen", false)) {
                MainActivity.prefsEditor.putBoolean("fullVerjen", false);
                MainActivity.prefsEditor.commit();
            }
        }
    }
}
