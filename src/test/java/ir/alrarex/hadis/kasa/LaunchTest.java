/*
 * Checks the cold start: Host.launchHome runs the splash screen and builds what it starts. That
 * must be HomePage, with all six buttons shown and labelled and the app name in its title view.
 */
package ir.alrarex.hadis.kasa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @After
    public void settle() throws Exception {
        // Waits out the server polls and push jobs the launch began, so their posts don't run
        // inside another test.
        Host.settle();
    }

    @Test
    public void launcherSplashLeadsToHomeWithItsButtonsAndTitle() throws Exception {
        Activity home = Host.launchHome();

        assertEquals(HomePage.class, home.getClass());
        int[] buttons = {R.id.btnLearning, R.id.btnFavorites, R.id.btnOtherApplication, R.id.btnSettings, R.id.btnShare, R.id.btnAbout};
        for (int id : buttons) {
            Button button = home.findViewById(id);
            assertTrue(button.isShown());
            assertTrue(button.getText().length() > 0);
        }
        assertEquals(home.getString(R.string.app_name), ((TextView) home.findViewById(R.id.txtAppName)).getText().toString());
    }
}
