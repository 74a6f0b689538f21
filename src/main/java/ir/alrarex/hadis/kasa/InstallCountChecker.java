/*
 * Decides, when called back on completion, whether to show the home banner; before calling
 * showBanner it sets ideaDialogShown and bannerShown. Two rules share the same time check. Before
 * any banner click, entries must reach currentFirstClick; after at least one click, they must
 * reach currentRepeatClick. Because numberOfBanerClicked is either 0 or greater than 0, at most
 * one rule fires per call.
 */
package ir.alrarex.hadis.kasa;

class InstallCountChecker implements OnCompleteListener {

    final HomePage homePage;

    InstallCountChecker(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onComplete() {

        // A threshold of 0 disables its rule, and ImFozool turns both rules off.
        if (HomePage.prefs.getInt("enterNumberAban", 0) >= HomePage.currentFirstClick && HomePage.prefs.getInt("numberOfBanerClicked", 0) == 0 && HomePage.currentFirstClick!= 0 && !HomePage.prefs.getBoolean("ImFozool", false)) {
            // hoursSinceEpoch must be at least subHourInstall plus bannerInstallDiff. For example,
            // 1000 plus 48 requires hour 1048; if subHourInstall was never stored, only
            // bannerInstallDiff counts.
            if (HomePage.hoursSinceEpoch >= HomePage.prefs.getInt("subHourInstall", 0) + HomePage.bannerInstallDiff) {
                HomePage.ideaDialogShown = true;
                homePage.bannerShown = true;
                homePage.showBanner();
            }
        }

        if (HomePage.prefs.getInt("enterNumberAban", 0) >= HomePage.currentRepeatClick && HomePage.prefs.getInt("numberOfBanerClicked", 0) > 0 && HomePage.currentRepeatClick != 0&& !HomePage.prefs.getBoolean("ImFozool", false)) {
            if (HomePage.hoursSinceEpoch >= HomePage.prefs.getInt("subHourInstall", 0) + HomePage.bannerInstallDiff) {
                HomePage.ideaDialogShown = true;
                homePage.bannerShown = true;
                homePage.showBanner();
            }
        }

    }


}
