/*
 * Runnable that sets the activity's doubleBackToExitPressedOnce flag back to false when it runs.
 */
package ir.garnoRen.plugin;

class BackPressResetTask implements Runnable {
	final adPlayActivity activity;

	BackPressResetTask(adPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.doubleBackToExitPressedOnce = false;
	}
}
