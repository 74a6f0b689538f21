/*
 * Runnable that starts a stored intent through the launching task's service;
 * DelayedActivityLauncher posts it to the main handler.
 */
package ir.alrarex.hadis.kasa;

import android.content.Intent;

class ActivityStarter implements Runnable {
	private final Intent intent;
	final DelayedActivityLauncher task;

	ActivityStarter(DelayedActivityLauncher task, Intent intent) {
		this.task = task;
		this.intent = intent;
	}

	@Override
	public void run() {
		task.service.startActivity(intent);
	}
}
