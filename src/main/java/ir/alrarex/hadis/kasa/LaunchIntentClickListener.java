/*
 * Click handler that logs a ClickedActivityPush event and starts the stored intent from
 * KasaApp.currentActivity. If no activity can handle the intent, it shows a short toast instead.
 * In every case the push activity is then finished.
 */
package ir.alrarex.hadis.kasa;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class LaunchIntentClickListener implements View.OnClickListener {
	
	final ActivityPush activity;
	
	private final Intent launchIntent;
	
	LaunchIntentClickListener(ActivityPush activityPush, Intent intent) {
		
		this.activity = activityPush;
		this.launchIntent = intent;
		
	}
	
	@Override
	public void onClick(View v) {
		// dataIntent is the event label only when it is longer than three characters; otherwise
		// the push package name is logged.
		if(activity.dataIntent!=null && activity.dataIntent.length()>3){
       	 activity.trackEvent("ClickedActivityPush",activity.dataIntent);		
        } else {
       	 activity.trackEvent("ClickedActivityPush",activity.pushPackageName);		
        }

		try { 
			KasaApp.currentActivity.startActivity(launchIntent);
		} catch (ActivityNotFoundException exception) {
		Toast.makeText(
		KasaApp.currentActivity,
		"برای اجرا برنامه مورد نیاز را نصب کنید",
		Toast.LENGTH_SHORT).show();
        }	
		activity.finish();
	}
}
