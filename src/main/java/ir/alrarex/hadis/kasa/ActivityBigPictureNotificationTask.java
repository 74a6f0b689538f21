/*
 * Fills a custom notification with downloaded images and posts it. The caller builds the
 * RemoteViews, both builders and the one-slot notifications array, then runs this task. run
 * downloads the small and big images through host.downloadBitmap and puts the small one into the
 * views and the large icon. On API 16 and up it builds a BigPictureStyle notification into
 * notifications[0], then adds the content intent, custom view, lights and, during allowed hours,
 * sound. Last, notify replaces any notification posted under the same id.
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

/**
 * Builds and posts an image notification; both downloads run on the calling thread. notifications
 * has one element, so a rebuilt notification replaces the caller's slot.
 */
class ActivityBigPictureNotificationTask implements Runnable {
    /**
     * imageUrl feeds the small image and the large icon; bigImageUrl feeds the expanded picture.
     */
    private final String imageUrl;
    private final String bigImageUrl;
    /**
     * Drawable shown in the views when the small image fails, and decoded as the big picture when
     * the big image fails.
     */
    private final int iconRes;
    private final RemoteViews views;
    private final Notification[] notifications;
    private final Intent intent;
    private final String title;
    private final String text;
    private final boolean lightsEnabled;
    /**
     * bigStyleBuilder is wrapped by BigPictureStyle; builder only receives the large icon in this
     * class.
     */
    private final Notification.Builder bigStyleBuilder;
    private final Notification.Builder builder;
    private final boolean soundEnabled;
    private final NotificationManager notificationManager;
    /**
     * Posting again with the same id replaces the shown notification instead of adding a second
     * one.
     */
    private final int notificationId;
    final  MainActivity host;

    ActivityBigPictureNotificationTask(MainActivity host, String imageUrl, String bigImageUrl, RemoteViews views,
                                Notification.Builder builder, int iconRes, Notification[] notifications,
                                Notification.Builder bigStyleBuilder, Intent intent, String title, String text,
                                boolean lightsEnabled, boolean soundEnabled, NotificationManager notificationManager, int notificationId) {
        this.host = host;
        this.imageUrl = imageUrl;
        this.bigImageUrl = bigImageUrl;
        this.views = views;
        this.builder = builder;
        this.iconRes = iconRes;
        this.notifications = notifications;
        this.bigStyleBuilder = bigStyleBuilder;
        this.intent = intent;
        this.title = title;
        this.text = text;
        this.lightsEnabled = lightsEnabled;
        this.soundEnabled = soundEnabled;
        this.notificationManager = notificationManager;
        this.notificationId = notificationId;
    }

    @Override
    public void run() {
        // Each download is checked for null separately below, so a missing big picture does not
        // drop a downloaded small image, and the reverse.
        Bitmap bitmap = host.downloadBitmap(imageUrl);
        Bitmap bigPicture = host.downloadBitmap(bigImageUrl);

        if (bitmap != null) {
            views.setImageViewBitmap(R.id.image, bitmap);
            // setLargeIcon needs API 11; older devices get only the RemoteViews image.
            if (Build.VERSION.SDK_INT >= 11) {
                builder.setLargeIcon(bitmap);
            }
        } else {
            // Without a downloaded image the row falls back to the icon resource.
            views.setImageViewResource(R.id.image, iconRes);
        }

        if (bigPicture != null) {
            // Below API 16 there is no BigPictureStyle, so notifications[0] must already hold the
            // caller's notification.
            if (Build.VERSION.SDK_INT >= 16) {
                notifications[0] = new Notification.BigPictureStyle(bigStyleBuilder)
                        .bigPicture(bigPicture)
                        .build();
            }
            // Assigning flags drops any flags the builder set; only auto-cancel remains.
            notifications[0].flags = Notification.FLAG_AUTO_CANCEL;
            // With request code 0 and flags 0, an existing PendingIntent for an equal intent is
            // reused with its original extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(host.getApplicationContext(), 0, intent, 0);
            notifications[0].setLatestEventInfo(host.getApplicationContext(), title, text, pendingIntent);
            // Assigned after setLatestEventInfo, so the custom views replace the layout that call
            // set.
            notifications[0].contentView = views;
            notifications[0].flags |= Notification.FLAG_AUTO_CANCEL;
            // Lights and sound are added to defaults with |=, so defaults already on the built
            // notification are kept.
            if (lightsEnabled) {
                notifications[0].defaults |= Notification.DEFAULT_LIGHTS;
            }
            // updateTime refreshes MainActivity.hour first. Sound plays only for hours 8 to 22
            // inclusive: for example, hour 22 plays while 23 or 7 stays silent. It also needs both
            // the global allPushSound and this push's soundEnabled.
            MainActivity.updateTime();
            if (MainActivity.hour <= 22 && MainActivity.hour >= 8 && MainActivity.allPushSound && soundEnabled) {
                notifications[0].defaults |= Notification.DEFAULT_SOUND;
            }
            notificationManager.notify(notificationId, notifications[0]);
        } else {
            // With no big image, the icon resource is decoded and used as the big picture.
            if (Build.VERSION.SDK_INT >= 16) {
                notifications[0] = new Notification.BigPictureStyle(bigStyleBuilder)
                        .bigPicture(BitmapFactory.decodeResource(host.getResources(), iconRes))
                        .build();
            }
            // From here the steps mirror the big-picture branch and only the picture source
            // differs, so a change to one branch usually belongs in both.
            notifications[0].flags = Notification.FLAG_AUTO_CANCEL;
            PendingIntent pendingIntent = PendingIntent.getActivity(host.getApplicationContext(), 0, intent, 0);
            notifications[0].setLatestEventInfo(host.getApplicationContext(), title, text, pendingIntent);
            notifications[0].contentView = views;
            notifications[0].flags |= Notification.FLAG_AUTO_CANCEL;
            if (lightsEnabled) {
                notifications[0].defaults |= Notification.DEFAULT_LIGHTS;
            }
            MainActivity.updateTime();
            if (MainActivity.hour <= 22 && MainActivity.hour >= 8 && MainActivity.allPushSound && soundEnabled) {
                notifications[0].defaults |= Notification.DEFAULT_SOUND;
            }
            notificationManager.notify(notificationId, notifications[0]);
        }
    }
}
