/*
 * Runs forever on a service thread, polling the push server for the app's package. Each round
 * clears MyService's shared fields and makes up to three requests while the network is up. A reply
 * is parsed into MyService.config and passed to loadRemoteConfig, after which this loop reads
 * serverAddress and sleepBeforePush. When serverAddress is set, PushResultRunnable is posted to
 * the main thread; each round then sleeps.
 */
package ir.alrarex.hadis.kasa;

import org.json.JSONException;
import org.json.JSONObject;

class PushPollingRunnable implements Runnable {
   final MyService service;

   PushPollingRunnable(MyService service) {
      this.service = service;
   }

   @Override
   public void run() {
      while (true) {
         // Cleared every round, so values from the previous round can neither end the retries nor
         // trigger a post.
         MyService.serverAddress = null;
         MyService.pollResponse = null;
         MyService.sleepBeforePush = false;
         MyService.sleepPushTime = 0;

         if (service.isNetworkConnected()) {
            int index = 0;
            // With three empty replies, index goes 1, 2, 3 and the loop ends with serverAddress
            // still null.
            while (MyService.serverAddress == null && index < 3) {
               index++;
               MyService.pollResponse = HttpPoster.postForm("http://push-server.example/android3221289.php?action=" + service.getApplication().getPackageName(), null);
               if (MyService.pollResponse != null) {
                  try {
                     MyService.config = new JSONObject(MyService.pollResponse);
                     // A JSONException skips loadRemoteConfig, so serverAddress stays null and
                     // this attempt counts as failed.
                     service.loadRemoteConfig();
                  } catch (JSONException e) {
                     e.printStackTrace();
                  }
                  // When sleepBeforePush is set, the wait happens here, before posting. The outer
                  // sleep is then skipped, so the round waits only once.
                  if (MyService.sleepBeforePush && MyService.serverAddress != null) {
                     try {
                        if (KasaApp.fastPolling) {
                           Thread.sleep(2000);
                        } else {
                           // If the preference is missing, the default 10 * 60 * 1000 gives 600000
                           // ms, ten minutes.
                           Thread.sleep(MyService.prefs.getInt("ALL_timeForSleepPush", 10 * 60 * 1000));
                        }
                     } catch (InterruptedException e) {
                        e.printStackTrace();
                     }
                  }
                  if (MyService.serverAddress != null) {
                     KasaApp.mainHandler.post(new PushResultRunnable(this));
                  }
               }
               // A good reply ends the retries. Otherwise the loop waits 3 s and retries while
               // online, or stops at once when offline.
               if (MyService.serverAddress != null) break;
               //تلاش مجدد برای اتصال
               if (service.isNetworkConnected()) {
                  try {
                     Thread.sleep(3000);
                  } catch (InterruptedException e) {
                     e.printStackTrace();
                  }
               } else {
                  break;
               }
            }
         }

         try {
            // fastPolling uses a fixed 2 s interval. Otherwise separate online and offline
            // preference keys set the interval, both defaulting to ten minutes.
            if (!MyService.sleepBeforePush) {
               if (KasaApp.fastPolling) {
                  Thread.sleep(2000);
               } else {
                  if (service.isNetworkConnected()) {
                     Thread.sleep(MyService.prefs.getInt("ALL_timeForSleepPush", 10 * 60 * 1000));
                  } else {
                     Thread.sleep(MyService.prefs.getInt("ALL_timeForSleepPush_offline", 10 * 60 * 1000));
                  }
               }
            }
         } catch (InterruptedException e) {
            e.printStackTrace();
         }
      }
   }
}
