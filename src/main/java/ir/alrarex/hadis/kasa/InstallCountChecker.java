package ir.alrarex.hadis.kasa;

class InstallCountChecker implements OnCompleteListener {

    final HomePage homePage;

    InstallCountChecker(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onComplete() {

        if (HomePage.prefs.getInt("enterNumberAban", 0) >= HomePage.bannerFirstShowAfter && HomePage.prefs.getInt("numberOfBanerClicked", 0) == 0 && HomePage.bannerFirstShowAfter!= 0 && !HomePage.prefs.getBoolean("ImFozool", false)) {
            if (HomePage.hoursSinceEpoch >= HomePage.prefs.getInt("subHourInstall", 0) + HomePage.bannerInstallDiff) {
                HomePage.ideaDialogShown = true;
                homePage.dialogShown = true;
                homePage.showAdDialog();
            }
        }

        if (HomePage.prefs.getInt("enterNumberAban", 0) >= HomePage.bannerRepeatShowAfter && HomePage.prefs.getInt("numberOfBanerClicked", 0) > 0 && HomePage.bannerRepeatShowAfter != 0&& !HomePage.prefs.getBoolean("ImFozool", false)) {
            if (HomePage.hoursSinceEpoch >= HomePage.prefs.getInt("subHourInstall", 0) + HomePage.bannerInstallDiff) {
                HomePage.ideaDialogShown = true;
                homePage.dialogShown = true;
                homePage.showAdDialog();
            }
        }

    }


}
