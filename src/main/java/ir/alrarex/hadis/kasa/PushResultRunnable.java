/*
 * Runs on the main thread after a poll that set serverAddress. It calls the service's
 * processPushes unless the I_am_bazaar preference is true; the preference defaults to false.
 */
package ir.alrarex.hadis.kasa;

class PushResultRunnable implements Runnable {
   final PushPollingRunnable owner;

   PushResultRunnable(PushPollingRunnable owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      if (!MyService.prefs.getBoolean("I_am_bazaar", false)) {
         owner.service.processPushes();
      }
   }
}
