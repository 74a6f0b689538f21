/*
 * Main-thread step that puts the two downloaded bitmaps into the ad images and builds the home
 * page's launchIntent from the ad settings. It then attaches click listeners and starts a thread
 * that rotates the images.
 */
package ir.alrarex.hadis.kasa;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

class ImageLoadedRunnable implements Runnable {

    final ImageLoadTask imageTask;
    private final Bitmap bmp;
    private final Bitmap bmp2;

    ImageLoadedRunnable(ImageLoadTask imageTask,Bitmap bmp,Bitmap bmp2) {
        this.imageTask = imageTask;
        this.bmp = bmp;
        this.bmp2 = bmp2;
    }

    @Override
    public void run() {
        imageTask.loader.homePage.adImage1.setImageBitmap(bmp);
        imageTask.loader.homePage.adImage2.setImageBitmap(bmp2);


        if (HomePage.advAction)
            imageTask.loader.homePage.launchIntent = new Intent(Intent.ACTION_VIEW);
        else imageTask.loader.homePage.launchIntent = new Intent(Intent.ACTION_EDIT);

        if (HomePage.advDataIntent.length() >= 3 && HomePage.advDataIntent.substring(0, 3).equals("www"))
            HomePage.advDataIntent = "http://" + HomePage.advDataIntent;

        imageTask.loader.homePage.launchIntent.setData(Uri.parse(HomePage.advDataIntent));
        // A package name of three or more characters limits the intent to that app; a null or
        // shorter value leaves the intent open to any app.
        if (HomePage.advPackageIntent != null && HomePage.advPackageIntent.length() > 2) {
            imageTask.loader.homePage.launchIntent.setPackage(HomePage.advPackageIntent);
        }


        imageTask.loader.homePage.adImage2.setOnClickListener(new HomeAdImage2ClickListener(this));

        imageTask.loader.homePage.adImage1.setOnClickListener(new HomeAdImage1ClickListener(this));

        // Start rotating adv images in new thread
        final Thread rotateAdv = new Thread(new AdRotationRunnable(this));
        rotateAdv.start();
    }

}
