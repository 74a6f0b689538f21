/*
 * Runnable that WebAppInterface.DA posts to the UI thread for web banners; run tells the listener
 * held in AdPlayManager that the action completed.
 */
package ir.garnoRen.plugin;

import adplay.sdk.core.AdPlayManager;

class ActionCompleteTask implements Runnable {
            final WebAppInterface webAppInterface;

            ActionCompleteTask(WebAppInterface webAppInterface) {
                this.webAppInterface = webAppInterface;
            }

            @Override
            public void run() {


                AdPlayManager.listener.onActionComplete();

            }

        }
