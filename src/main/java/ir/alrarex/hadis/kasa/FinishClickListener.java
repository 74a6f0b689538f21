package ir.alrarex.hadis.kasa;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

/**
 * Logs the click, then closes the push screen and plays the click sound.
 */
class FinishClickListener implements View.OnClickListener {
	
	final ActivityPush activity;
	
	FinishClickListener(ActivityPush ActivityPush) {
		this.activity = ActivityPush;
	}
	
	@Override
	public void onClick(View v) {

    	   // Same label rule as LaunchIntentClickListener: dataIntent only if longer than 3
    	   // characters.
    	   if(activity.dataIntent!=null && activity.dataIntent.length()>3){
       	 activity.trackEvent("ClickedActivityPush",activity.dataIntent);		
        } else {
       	 activity.trackEvent("ClickedActivityPush",activity.pushPackageName);		
        }
    	   
        
        try { 
        	   
           // finish() does not end this method, so playClickSound still runs after it. The catch covers
           // only ActivityNotFoundException.
           activity.finish();
           
           activity.playClickSound();
            
            } catch (ActivityNotFoundException exception) {
		
		Toast.makeText(
		KasaApp.currentActivity,
		"برای اجرا برنامه مورد نیاز را نصب کنید",
		Toast.LENGTH_SHORT).show();
        }	
		activity.finish();
	}
}
