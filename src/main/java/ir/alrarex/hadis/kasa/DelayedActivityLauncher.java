/*
 * Sleeps the given number of milliseconds on whatever thread runs it, then posts an
 * ActivityStarter to the main handler; an interrupt during the sleep skips the launch.
 */
package ir.alrarex.hadis.kasa;

import android.content.Intent;

class DelayedActivityLauncher implements Runnable {
	private final Intent intent;
	private final int delay;
	final MyService service;

	DelayedActivityLauncher(MyService service, int delay, Intent intent) {
		this.service = service;
		this.delay = delay;
		this.intent = intent;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(delay);
			KasaApp.mainHandler.post(new ActivityStarter(this, intent));
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
