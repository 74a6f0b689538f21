/*
 * Completes and posts a custom notification. It downloads the push image into the RemoteViews,
 * falls back to an icon resource, optionally adds lights and, at allowed hours, sound to the
 * defaults, then calls notify. The download happens inside run, so whoever runs this task decides
 * which thread blocks on it.
 */
package ir.alrarex.hadis.kasa;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

class NotificationImageTask implements Runnable {
    private final String imageUrl;
    private final int fallbackIcon;
    private final RemoteViews views;
    private final boolean lightsEnabled;
    private final Notification notification;
    private final boolean soundEnabled;
    private final NotificationManager notificationManager;
    private final int notificationId;
    final  MainActivity host;

    NotificationImageTask(MainActivity host, String imageUrl, RemoteViews views, int fallbackIcon, boolean lightsEnabled,
                          Notification notification, boolean soundEnabled, NotificationManager notificationManager, int notificationId) {
        this.host = host;
        this.imageUrl = imageUrl;
        this.views = views;
        this.fallbackIcon = fallbackIcon;
        this.lightsEnabled = lightsEnabled;
        this.notification = notification;
        this.soundEnabled = soundEnabled;
        this.notificationManager = notificationManager;
        this.notificationId = notificationId;
    }

    @Override
    public void run() {
        Bitmap bitmap = host.downloadBitmap(imageUrl);
        // When downloadBitmap returns null, the image view shows fallbackIcon instead.
        if (bitmap != null) {
            views.setImageViewBitmap(R.id.image, bitmap);
        } else {
            views.setImageViewResource(R.id.image, fallbackIcon);
        }
        if (lightsEnabled) {
            // Flags are OR-ed into defaults, so flags already set survive; lights plus sound gives
            // both.
            notification.defaults |= Notification.DEFAULT_LIGHTS;
        }
        MainActivity.updateTime();
        // Sound plays only from 8:00 through 22:59, and only when both the
        // global and per-push flags are on.
        if (MainActivity.hour <= 22 && MainActivity.hour >= 8 && MainActivity.allPushSound && soundEnabled) {
            notification.defaults |= Notification.DEFAULT_SOUND;
        }
        // Calling notify with an id already in use replaces that notification instead of adding a
        // second one.
        notificationManager.notify(notificationId, notification);
    }
}
