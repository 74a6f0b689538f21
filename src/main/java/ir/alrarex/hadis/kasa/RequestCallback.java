/*
 * Callback whose a method calls b() on its request argument and nothing else.
 */
package ir.alrarex.hadis.kasa;

class RequestCallback implements com.c.k {
	final MainActivity host;

	RequestCallback(MainActivity host) {
		this.host = host;
	}

	@Override
	public void a(com.c.r responseObject, com.c.p request) {
		request.b();
	}
}
