/*
 * Only posts an ExitDialogBuilder to KasaApp.mainHandler, so the dialog is built on the main
 * thread.
 */
package ir.alrarex.hadis.kasa;

class ShowExitDialogTask implements Runnable {
    final HomePage page;

    ShowExitDialogTask(HomePage page) {
        this.page = page;
    }

    @Override
    public void run() {
        KasaApp.mainHandler.post(new ExitDialogBuilder(this));
    }
}
