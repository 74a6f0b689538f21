/*
 * Finishes a notification off the main thread. It downloads a remote image or falls back to a
 * bundled resource, adds the lights and sound defaults where allowed, then posts it under
 * notificationId. Everything it needs is captured in the constructor. From MyService it uses only
 * downloadBitmap, updateTimeFields and static fields.
 */
package ir.alrarex.hadis.kasa;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

class NotificationImageRunnable implements Runnable {
   final MyService service;
   private final String imageUrl;
   private final RemoteViews views;
   private final int imageResId;
   private final boolean lightsEnabled;
   private final Notification notification;
   private final boolean soundEnabled;
   private final NotificationManager manager;
   private final int notificationId;

   NotificationImageRunnable(MyService service, String imageUrl, RemoteViews views, int imageResId, boolean lightsEnabled, Notification notification, boolean soundEnabled, NotificationManager manager, int notificationId) {
      this.service = service;
      this.imageUrl = imageUrl;
      this.views = views;
      this.imageResId = imageResId;
      this.lightsEnabled = lightsEnabled;
      this.notification = notification;
      this.soundEnabled = soundEnabled;
      this.manager = manager;
      this.notificationId = notificationId;
   }

   @Override
   public void run() {
      Bitmap remoteBitmap = service.downloadBitmap(imageUrl);
      // A null download uses imageResId instead, so the image slot is never left empty.
      if (remoteBitmap != null)
         views.setImageViewBitmap(R.id.image, remoteBitmap);
      else
         views.setImageViewResource(R.id.image, imageResId);
      if (lightsEnabled) {
         notification.defaults |= Notification.DEFAULT_LIGHTS;
      }
      // Refreshes MyService.hour before the check below reads it.
      MyService.updateTimeFields();
      // Sound is added only for hour values 8 through 22 inclusive; for example, 7 or 23 stays
      // silent. Both the global pushSoundOn and this notification's soundEnabled must also be
      // true.
      if (MyService.hour <= 22 && MyService.hour >= 8 && MyService.pushSoundOn && soundEnabled) notification.defaults |= Notification.DEFAULT_SOUND;
      // Notifying again with the same id replaces the notification already shown.
      manager.notify(notificationId, notification);
   }
}
