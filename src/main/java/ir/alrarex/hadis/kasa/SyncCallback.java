/*
 * Callback whose a method first calls b() on its result. It then passes host.bannerManager to
 * host.pushManager.a.
 */
package ir.alrarex.hadis.kasa;

class SyncCallback implements com.c.n {
    final MainActivity host;

    SyncCallback(MainActivity host) {
        this.host = host;
    }

    @Override
    public void a(com.c.p result) {
        result.b();
        host.pushManager.a(host.bannerManager);
    }
}
