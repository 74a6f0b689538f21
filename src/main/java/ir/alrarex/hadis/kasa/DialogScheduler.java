/*
 * Decides, when a completion callback fires, whether to show one server-provided dialog on the
 * home page and whether to play its sound. It does nothing until maxStayInSoft reaches
 * minStayEnterDialog. The first-dialog branches show through delayHomeDialog or showPromoDialog,
 * and the share branch shows through showStartDialog. All branches share one counter in prefs:
 * ALL_txt_dialog_first_show holds the last message text, and numberOfDialogShowFromServer counts
 * how often that text has been shown. The counter goes back to zero whenever the text changes.
 * Each show increments the counter and commits it before the dialog opens, so a text shows at most
 * the count sent by the server.
 */
package ir.alrarex.hadis.kasa;

import android.media.MediaPlayer;

class DialogScheduler implements OnCompleteListener {

    final HomePage homePage;

    DialogScheduler(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onComplete() {
        // The stored value defaults to 0, so nothing shows until a maxStayInSoft of at least
        // minStayEnterDialog has been saved. A minStayEnterDialog of 0 or less lets every call
        // through.
        if (HomePage.prefs.getInt("maxStayInSoft", 0) >= HomePage.minStayEnterDialog) {
            // The first dialog needs three things: no banner shown this session, HomePage still
            // current, and shareDialogOn false. If any of them fails, the outer else branch tries
            // the share dialog instead, so a shown banner or an open share dialog switches to that
            // path.
            if (!homePage.bannerShown && KasaApp.currentActivity.getClass().getSimpleName().equals("HomePage") && !HomePage.shareDialogOn) {
                // check if first dialog text is for specific package then show it
                if (HomePage.otherAppPackage != null && HomePage.firstDialogText != null && HomePage.firstDialogText != null && HomePage.firstDialogButton != null) {
                    // The targeted path needs a non-empty otherAppPackage, text and button, a
                    // positive firstDialogCount, and either a package different from this app or a
                    // text that contains the fixed marker word. It shows through delayHomeDialog.
                    // If this check fails, the else path repeats it without the otherAppPackage
                    // length test.
                    if (HomePage.otherAppPackage.length() > 0 && HomePage.firstDialogCount > 0 && HomePage.firstDialogText.length() > 0 && HomePage.firstDialogButton.length() > 0 && (!homePage.getApplication().getPackageName().equals(HomePage.otherAppPackage) || HomePage.firstDialogText.contains("نسخه"))) {
                        // When the text matches the stored one, counting continues. For example,
                        // with firstDialogCount 3, a stored count of 2 and enterNumber at least
                        // firstDialogShowAfter, the count becomes 3 and the dialog shows. On the
                        // next call 3 > 3 fails, so it stops. No sound plays on these repeat
                        // shows.
                        if (HomePage.prefs.getString("ALL_txt_dialog_first_show", "ImWaitingForNewMessage").equals(HomePage.firstDialogText)) {
                            if (HomePage.prefs.getInt("enterNumber", 0) >= HomePage.firstDialogShowAfter && HomePage.firstDialogCount > HomePage.prefs.getInt("numberOfDialogShowFromServer", 0)) {
                                HomePage.prefsEditor.putInt("numberOfDialogShowFromServer", HomePage.prefs.getInt("numberOfDialogShowFromServer", 0) + 1);
                                HomePage.prefsEditor.commit();
                                homePage.delayHomeDialog();
                            }
                        } else {
                            // For a new text, the text is stored and the count reset to 0 before
                            // the check, so each fresh server message can again show up to
                            // firstDialogCount times.
                            HomePage.prefsEditor.putString("ALL_txt_dialog_first_show", HomePage.firstDialogText);
                            HomePage.prefsEditor.putInt("numberOfDialogShowFromServer", 0);
                            HomePage.prefsEditor.commit();
                            if (HomePage.prefs.getInt("enterNumber", 0) >= HomePage.firstDialogShowAfter && HomePage.firstDialogCount > HomePage.prefs.getInt("numberOfDialogShowFromServer", 0)) {
                                HomePage.prefsEditor.putInt("numberOfDialogShowFromServer", HomePage.prefs.getInt("numberOfDialogShowFromServer", 0) + 1);
                                HomePage.prefsEditor.commit();
                                homePage.delayHomeDialog();
                                // The sound plays only on the first show of a new text. It also
                                // needs soundON and btnFirstVideoSound true, silentMode off, and
                                // an hour from 8 to 22, unless NightSound is set.
                                if (HomePage.prefs.getBoolean("soundON", true) && HomePage.prefs.getBoolean("btnFirstVideoSound", true) && ((HomePage.hour < 23 && HomePage.hour > 7) || HomePage.prefs.getBoolean("NightSound", false)) && !homePage.silentMode) {
                                    // A null, empty or "empty" sound name means the dialog has no
                                    // sound.
                                    if (HomePage.firstDialogSound != null && HomePage.firstDialogSound.length() != 0 && !HomePage.firstDialogSound.equals("empty")) {
                                        int sound = homePage.getResources().getIdentifier(HomePage.firstDialogSound, "raw", homePage.getPackageName());
                                        // A sound name without a raw resource plays nothing; a played sound is released.
                                        if (sound != 0) {
                                            final MediaPlayer m = MediaPlayer.create(KasaApp.currentActivity, sound);
                                            m.setOnCompletionListener(MediaPlayer::release);
                                            m.start();
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Applies the same text, button and count rules without the
                        // otherAppPackage length test. For example, an empty otherAppPackage with
                        // valid text lands here and shows showPromoDialog, because an Android
                        // package name is never the empty string.
                        if ((HomePage.firstDialogText != null && HomePage.firstDialogButton != null && HomePage.firstDialogCount > 0 && HomePage.firstDialogText.length() > 0 && HomePage.firstDialogButton.length() > 0) && (!homePage.getApplication().getPackageName().equals(HomePage.otherAppPackage) || HomePage.firstDialogText.contains("نسخه"))) {
                            if (HomePage.prefs.getString("ALL_txt_dialog_first_show", "ImWaitingForNewMessage").equals(HomePage.firstDialogText)) {
                                if (HomePage.prefs.getInt("enterNumber", 0) >= HomePage.firstDialogShowAfter && HomePage.firstDialogCount > HomePage.prefs.getInt("numberOfDialogShowFromServer", 0)) {
                                    HomePage.prefsEditor.putInt("numberOfDialogShowFromServer", HomePage.prefs.getInt("numberOfDialogShowFromServer", 0) + 1);
                                    HomePage.prefsEditor.commit();
                                    homePage.showPromoDialog();
                                }
                            } else {
                                // Uses the same reset-then-count sequence as the targeted branch,
                                // here leading to showPromoDialog.
                                HomePage.prefsEditor.putString("ALL_txt_dialog_first_show", HomePage.firstDialogText);
                                HomePage.prefsEditor.putInt("numberOfDialogShowFromServer", 0);
                                HomePage.prefsEditor.commit();
                                if (HomePage.prefs.getInt("enterNumber", 0) >= HomePage.firstDialogShowAfter && HomePage.firstDialogCount > HomePage.prefs.getInt("numberOfDialogShowFromServer", 0)) {
                                    HomePage.prefsEditor.putInt("numberOfDialogShowFromServer", HomePage.prefs.getInt("numberOfDialogShowFromServer", 0) + 1);
                                    HomePage.prefsEditor.commit();
                                    homePage.showPromoDialog();
                                    if (HomePage.prefs.getBoolean("soundON", true) && HomePage.prefs.getBoolean("btnFirstVideoSound", true) && ((HomePage.hour < 23 && HomePage.hour > 7) || HomePage.prefs.getBoolean("NightSound", false)) && !homePage.silentMode) {
                                        if (HomePage.firstDialogSound != null && HomePage.firstDialogSound.length() != 0 && !HomePage.firstDialogSound.equals("empty"))
                                            if (HomePage.prefs.getBoolean("soundON", true) && HomePage.prefs.getBoolean("btnFirstVideoSound", true) && ((HomePage.hour < 23 && HomePage.hour > 7) || HomePage.prefs.getBoolean("NightSound", false)) && !homePage.silentMode) {
                                                int sound = homePage.getResources().getIdentifier(HomePage.firstDialogSound, "raw", homePage.getPackageName());
                                                // Zero means no raw resource has that name; the
                                                // player releases itself when playback completes.
                                                if (sound != 0) {
                                                    final MediaPlayer m = MediaPlayer.create(KasaApp.currentActivity, sound);
                                                    m.setOnCompletionListener(MediaPlayer::release);
                                                    m.start();
                                                }
                                            }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // The share path needs non-empty share text and button and a positive
                // shareDialogCount. It ignores otherAppPackage and shows through showStartDialog.
                if ((HomePage.shareDialogText != null && HomePage.shareDialogButton != null && HomePage.shareDialogCount > 0 && HomePage.shareDialogText.length() > 0 && HomePage.shareDialogButton.length() > 0)) {
                    //if getString returned another message reset back to 0
                    if (HomePage.prefs.getString("ALL_txt_dialog_first_show", "ImWaitingForNewMessage").equals(HomePage.shareDialogText)) {
                        // The share dialog uses the same two prefs keys as the first dialog, so
                        // the stored text is whichever showed last. Alternating between a first
                        // text and a share text resets the count to 0 each time, so each text can
                        // show again.
                        if (HomePage.prefs.getInt("enterNumber", 0) >= HomePage.shareDialogShowAfter && HomePage.shareDialogCount > HomePage.prefs.getInt("numberOfDialogShowFromServer", 0)) {
                            HomePage.prefsEditor.putInt("numberOfDialogShowFromServer", HomePage.prefs.getInt("numberOfDialogShowFromServer", 0) + 1);
                            HomePage.prefsEditor.commit();
                            homePage.showStartDialog();
                        }
                    } else {
                        HomePage.prefsEditor.putString("ALL_txt_dialog_first_show", HomePage.shareDialogText);
                        HomePage.prefsEditor.putInt("numberOfDialogShowFromServer", 0);
                        HomePage.prefsEditor.commit();
                        if (HomePage.prefs.getInt("enterNumber", 0) >= HomePage.shareDialogShowAfter && HomePage.shareDialogCount > HomePage.prefs.getInt("numberOfDialogShowFromServer", 0)) {
                            HomePage.prefsEditor.putInt("numberOfDialogShowFromServer", HomePage.prefs.getInt("numberOfDialogShowFromServer", 0) + 1);
                            HomePage.prefsEditor.commit();
                            homePage.showStartDialog();
                            if (HomePage.prefs.getBoolean("soundON", true) && HomePage.prefs.getBoolean("btnFirstVideoSound", true) && ((HomePage.hour < 23 && HomePage.hour > 7) || HomePage.prefs.getBoolean("NightSound", false)) && !homePage.silentMode) {
                                // Here shareSound takes the place of firstDialogSound, under the
                                // same sound conditions.
                                if (HomePage.shareSound != null && HomePage.shareSound.length() != 0 && !HomePage.shareSound.equals("empty"))
                                    if (HomePage.prefs.getBoolean("soundON", true) && HomePage.prefs.getBoolean("btnFirstVideoSound", true) && ((HomePage.hour < 23 && HomePage.hour > 7) || HomePage.prefs.getBoolean("NightSound", false)) && !homePage.silentMode) {
                                        // getIdentifier returns 0 for an unknown name, so a player
                                        // is created only for an existing raw resource.
                                        int sound = homePage.getResources().getIdentifier(HomePage.shareSound, "raw", homePage.getPackageName());
                                        if (sound != 0) {
                                            MediaPlayer m = MediaPlayer.create(KasaApp.currentActivity, sound);
                                            m.setOnCompletionListener(MediaPlayer::release);
                                            m.start();
                                        }
                                    }
                            }
                        }
                    }
                }
            }
        }
    }


}
