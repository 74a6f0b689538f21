/*
 * Background task that posts StartDialogRunnable to KasaApp.mainHandler, where the share dialog is
 * built. If the thread is interrupted, the exception is only printed and no dialog is created.
 */
package ir.alrarex.hadis.kasa;

class ShowStartDialogRunnable implements Runnable {
   final HomePage page;
   ShowStartDialogRunnable(HomePage page) {
      this.page = page;
   }
   @Override
   public void run() {
      try {
         Thread.sleep(0);
         KasaApp.mainHandler.post(new StartDialogRunnable(this));
      } catch (InterruptedException e) {
         e.printStackTrace();
      }
   }
}
