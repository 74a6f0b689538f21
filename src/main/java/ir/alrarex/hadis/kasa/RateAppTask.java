package ir.alrarex.hadis.kasa;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Opens the store rating page after a 2 s delay. It may play a sound, then hides the rate view and
 * counts catalogEnter.
 */
class RateAppTask implements Runnable {
    final HomePage page;

    RateAppTask(HomePage page) {
        this.page = page;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);

            // Persisted before the store launch, so the request is recorded even when no store app
            // is found.
            HomePage.prefsEditor.putBoolean("ideaRquiest", true);
            HomePage.prefsEditor.commit();
            page.supportPending = true;
            Intent i2;
            // Only "myket" selects Myket. Any other storeName goes to Bazaar.
            if (KasaApp.storeName.equals("myket")){
                i2 = new Intent(Intent.ACTION_VIEW);
                i2.setData(Uri.parse("myket://comment/#Intent;scheme=comment;package=" + HomePage.packageName + ";end"));
                i2.setPackage("ir.mservices.market");
            }else {
                i2 = new Intent(Intent.ACTION_EDIT);
                i2.setData(Uri.parse("bazaar://details?id=" + HomePage.packageName));
                i2.setPackage("com.farsitel.bazaar");
            }
            try {
                page.startActivity(i2);
                // Sound needs all of these: soundON and btnFirstVideoSound (both default true), an
                // hour from 8 to 22 or NightSound, no silent mode, and bellSoundName not "empty".
                if (HomePage.prefs.getBoolean("soundON", true) && HomePage.prefs.getBoolean("btnFirstVideoSound", true) && ((HomePage.hour < 23 && HomePage.hour > 7) || (HomePage.prefs.getBoolean("NightSound", false))) && !page.silentMode && !KasaApp.bellSoundName.equals("empty")) {
                    // bellSoundName is looked up as the name of a raw resource in this package.
                    int bellSound = page.getResources().getIdentifier(KasaApp.bellSoundName, "raw", page.getPackageName());
                    // A name without a raw resource plays nothing; a played sound is released.
                    if (bellSound != 0) {
                        MediaPlayer bell = MediaPlayer.create(KasaApp.currentActivity, bellSound);
                        bell.setOnCompletionListener(MediaPlayer::release);
                        bell.start();
                    }
                }

            } catch (ActivityNotFoundException e) {
                // Posted because this thread is the one that slept, so the toast is shown via
                // mainHandler instead.
                KasaApp.mainHandler.post(new RateAppErrorToast(this));
            }

            KasaApp.mainHandler.post(new HideAnimationTask(this));

            // A missing key counts from 0. For example, 3 is stored as 4.
            HomePage.prefsEditor.putInt("catalogEnter", HomePage.prefs.getInt("catalogEnter",0)+1);
            HomePage.prefsEditor.commit();
            HomePage.ideaPromptRunning = false;

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
