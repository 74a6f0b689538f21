/*
 * Sends one key/value pair as a form POST to a reporting endpoint, with the app's package name as
 * the action query parameter; it is a Runnable so the caller chooses which thread makes the
 * network call.
 */
package ir.alrarex.hadis.kasa;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class ActionReporter implements Runnable {
	private final String value;
	private final String key;
	final MyService service;

	ActionReporter(MyService service, String key, String value) {
		this.service = service;
		this.key = key;
		this.value = value;
	}

	@Override
	public void run() {
		ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair(key, value));

		// The package name is concatenated into the query string without encoding.
		HttpPoster.postForm("http://reports.example/android3221289.php?action="
				+ service.getApplication().getPackageName(),
				nameValuePairs);
	}
}
