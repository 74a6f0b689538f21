/*
 * Each alarm broadcast calls startService; if MyService is already running, Android hands the
 * intent to it instead of creating a second instance.
 */
package ir.alrarex.hadis.kasa;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Target of the daily alarm set in MainActivity.onCreate: (re)starts the push service.
 */
public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, MyService.class));
	}
}
