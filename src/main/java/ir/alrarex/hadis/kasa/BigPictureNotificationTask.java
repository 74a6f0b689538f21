/*
 * Downloads two bitmaps, then builds and posts one notification from them, filling a custom
 * RemoteViews layout and, on API 16 and above, a big-picture style. The first URL's bitmap goes
 * into the layout's image view and the large-icon builder, and the second's becomes the big
 * picture; a bundled placeholder stands in for either one when its download returns null. Both
 * branches then set auto-cancel, the content intent, the custom view and optional lights, add
 * sound only for hours 8 through 22 when enabled, and notify under the given id.
 */
package ir.alrarex.hadis.kasa;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.RemoteViews;

class BigPictureNotificationTask implements Runnable {
	private final RemoteViews remoteViews;
	private final String bigImageUrl;
	private final String iconUrl;
	private final int placeholderResId;
	private final int notificationId;
	/**
	 * Single-element holder shared with the caller: run replaces element 0 on API 16 and above,
	 * and below that it changes the fields of the notification the caller put there.
	 */
	private final Notification[] notifications;
	private final Notification.Builder pictureBuilder;
	private final Intent intent;
	private final String title;
	private final String text;
	private final boolean lights;
	private final boolean sound;
	private final NotificationManager manager;
	private final Notification.Builder largeIconBuilder;
	final MyService service;

	BigPictureNotificationTask(MyService service, String bigImageUrl, String iconUrl, RemoteViews remoteViews,
			Notification.Builder largeIconBuilder, int placeholderResId, Notification[] notifications,
			Notification.Builder pictureBuilder, Intent intent, String title, String text, boolean lights,
			boolean sound, NotificationManager manager, int notificationId) {
		this.service = service;
		this.bigImageUrl = bigImageUrl;
		this.iconUrl = iconUrl;
		this.remoteViews = remoteViews;
		this.largeIconBuilder = largeIconBuilder;
		this.placeholderResId = placeholderResId;
		this.notifications = notifications;
		this.pictureBuilder = pictureBuilder;
		this.intent = intent;
		this.title = title;
		this.text = text;
		this.lights = lights;
		this.sound = sound;
		this.manager = manager;
		this.notificationId = notificationId;
	}

	@Override
	public void run() {
		// The two downloads run one after the other before anything is shown, so the notification
		// appears only after both have finished or failed.
		final Bitmap pictureBitmap = service.downloadBitmap(bigImageUrl);
		final Bitmap icon = service.downloadBitmap(iconUrl);
		if (pictureBitmap != null) {
			remoteViews.setImageViewBitmap(R.id.image, pictureBitmap);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				largeIconBuilder.setLargeIcon(pictureBitmap);
		} else {
			remoteViews.setImageViewResource(R.id.image, placeholderResId);
		}
		if (icon != null) {
			// BigPictureStyle exists only from API 16, so on older devices element 0 keeps the
			// caller's notification and only its fields are changed below.
			if (Build.VERSION.SDK_INT >= 16) {
				notifications[0] = new Notification.BigPictureStyle(pictureBuilder).bigPicture(icon).build();
			}
			notifications[0].flags = Notification.FLAG_AUTO_CANCEL;
			PendingIntent pendingIntent = PendingIntent
					.getActivity(service.getApplicationContext(), 0, intent, 0);
			notifications[0].setLatestEventInfo(service.getApplicationContext(), title,
					text, pendingIntent);
			// Assigned after setLatestEventInfo, so the custom layout replaces the standard
			// content view that call filled in.
			notifications[0].contentView = remoteViews;
			notifications[0].flags |= Notification.FLAG_AUTO_CANCEL;
			if (lights) {
				notifications[0].defaults |= Notification.DEFAULT_LIGHTS;
			}
			// Runs before MyService.hour is read; the check admits hours 8 through 22, so at 22:45
			// sound can be added but at 23:10 or 07:59 it cannot, whatever the other flags.
			MyService.updateTimeFields();
			// Sound only between 8 and 22 o'clock
			if (MyService.hour <= 22 && MyService.hour >= 8 && MyService.pushSoundOn && sound) {
				notifications[0].defaults |= Notification.DEFAULT_SOUND;
			}
			manager.notify(notificationId, notifications[0]);
		} else {
			// Same steps as the branch above, except the big picture is the placeholder resource
			// decoded to a bitmap.
			if (Build.VERSION.SDK_INT >= 16) {
				notifications[0] = new Notification.BigPictureStyle(pictureBuilder).bigPicture(
						BitmapFactory.decodeResource(service.getResources(), placeholderResId)).build();
			}
			notifications[0].flags = Notification.FLAG_AUTO_CANCEL;
			PendingIntent pendingIntent = PendingIntent
					.getActivity(service.getApplicationContext(), 0, intent, 0);
			notifications[0].setLatestEventInfo(service.getApplicationContext(), title,
					text, pendingIntent);
			notifications[0].contentView = remoteViews;
			notifications[0].flags |= Notification.FLAG_AUTO_CANCEL;
			if (lights) {
				notifications[0].defaults |= Notification.DEFAULT_LIGHTS;
			}
			MyService.updateTimeFields();
			if (MyService.hour <= 22 && MyService.hour >= 8 && MyService.pushSoundOn && sound) {
				notifications[0].defaults |= Notification.DEFAULT_SOUND;
			}
			manager.notify(notificationId, notifications[0]);
		}
	}
}
