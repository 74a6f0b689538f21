/*
 * Background task that posts PromoDialogRunnable to KasaApp.mainHandler, because the dialog must
 * be built on the main thread. If the thread is interrupted, the exception is only printed and
 * nothing is posted.
 */
package ir.alrarex.hadis.kasa;

class ShowPromoDialogRunnable implements Runnable {
   final HomePage page;

   ShowPromoDialogRunnable(HomePage page) {
      this.page = page;
   }

   @Override
   public void run() {
      try {
         Thread.sleep(0);
         KasaApp.mainHandler.post(new PromoDialogRunnable(this));
      } catch (InterruptedException e) {
         e.printStackTrace();
      }
   }
}
