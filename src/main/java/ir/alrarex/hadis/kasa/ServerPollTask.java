/*
 * Polls the server from a background thread. It clears the shared MainActivity results, then makes
 * up to three attempts. Each attempt posts to the endpoint, parses the JSON reply into
 * serverConfig, applies it, refreshes the home page and saves and reloads the free counts. It then
 * waits and hands push scheduling to the main thread, stopping once serverAddress is set or the
 * network is gone.
 */
package ir.alrarex.hadis.kasa;

import org.json.JSONException;
import org.json.JSONObject;

class ServerPollTask implements Runnable {
	final MainActivity host;

	ServerPollTask(MainActivity host) {
		this.host = host;
	}

	@Override
	public void run() {
		// These are cleared first so that values from an earlier poll cannot end the loop or
		// trigger pushes.
		MainActivity.serverAddress = null;
		MainActivity.pollResponse = null;
		MainActivity.allSleepBeforePush = false;
		MainActivity.pushSleepTime = 0;
		if (!host.isNetworkAvailable()) {
			return;
		}
		int i = 0;
		// Up to three attempts. With no reply at all, each attempt is followed by a 3 s sleep,
		// including the third, and then the loop exits.
		while (MainActivity.serverAddress == null && i < 3) {
			i++;
			MainActivity.pollResponse = HttpPoster.postForm(
					"http://server.example/android3221289.php?action="
							+ host.getApplication().getPackageName(), null);
			if (MainActivity.pollResponse != null) {
				try {
					MainActivity.serverConfig = new JSONObject(
							MainActivity.pollResponse);
					host.parseServerConfig();
					MainActivity.applyServerConfig(host);
					if (MainActivity.serverAddress!= null) {
						MainActivity.showAdPlayIfDue(host);
					}
					// adLoaded becomes true whenever the reply parses, even if serverAddress stays
					// null.
					MainActivity.adLoaded = true;
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				// The refresh and the save/reload run for every non-null reply, including one that
				// failed to parse.
				KasaApp.mainHandler.post(new RefreshHomePagesTask(this));
				host.saveFreeCounts();
				host.loadFreeState();
				try {
					// allSleepBeforePush was reset at the start of run, so only this reply's
					// handling can select the long wait.
					if (MainActivity.allSleepBeforePush && MainActivity.serverAddress != null) {
						try {
							if (KasaApp.fastPolling) {
								Thread.sleep(3000);
							} else {
								// The default wait is 600000 + 3 ms, just over ten minutes; it
								// drops to 3 s with fast polling on.
								Thread.sleep(MainActivity.prefs.getInt(
										"ALL_timeForSleepPush", 600000) + 3);
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					} else {
						Thread.sleep(3000);
					}
					// Push scheduling is posted only after the wait and only with an address;
					// CheckPushTask then calls schedulePushes on the main thread.
					if (MainActivity.serverAddress != null) {
						KasaApp.mainHandler.post(new CheckPushTask(this));
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// The task stops when an address is known or the network is down; otherwise it waits 3
			// s before the next attempt.
			if (MainActivity.serverAddress != null || !host.isNetworkAvailable()) {
				return;
			}
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
