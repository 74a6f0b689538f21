/*
 * Runnable that puts a loaded bitmap on the owning push screen's icon and may play the default
 * notification sound. The sound plays only between hours 8 and 22 and only when three owner flags
 * allow it.
 */
package ir.alrarex.hadis.kasa;

import android.graphics.Bitmap;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

class BitmapUpdateRunnable implements Runnable {
	
	final PushImageLoadTask task;
	private final Bitmap bitmap;
	
	BitmapUpdateRunnable (PushImageLoadTask PushImageLoadTask, Bitmap b) {
		this.task = PushImageLoadTask;
		this.bitmap = b;
	}

	@Override
	public void run() {
		
		// A null bitmap leaves the icon as it was, but the sound check below still runs.
		if(bitmap!=null) task.owner.pushIcon.setImageBitmap(bitmap);
		
		// Both ends are inclusive: an hour of 22 still plays, while 23 does not.
		if(ActivityPush.currentHour<=22 && ActivityPush.currentHour>=8){
			
			if (task.owner.allSoundEnabled&&task.owner.soundOn && !task.owner.directOpen ) {
			
			try {
			Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
	        Ringtone r = RingtoneManager.getRingtone(task.owner.getApplicationContext(), notification);
	        r.play();
			} catch (Exception e) {
				e.printStackTrace();
			}
			}
		}
	}
	
}
