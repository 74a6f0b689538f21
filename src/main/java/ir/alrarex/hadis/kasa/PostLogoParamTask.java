/*
 * Posts one form field, name=value, to the server endpoint, with the app's package name as the
 * action parameter. The value returned by HttpPoster.postForm is discarded.
 */
package ir.alrarex.hadis.kasa;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class PostLogoParamTask implements Runnable {
    final ActivityLogo owner;
    private final String name;
    private final String value;

    PostLogoParamTask(ActivityLogo owner, String name, String value) {
        this.owner = owner;
        this.name = name;
        this.value = value;
    }

    @Override
    public void run() {
        ArrayList<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair(name, value));
        // The request is the same as PostParamTask's, except that the package name comes from the
        // logo activity's Application.
        HttpPoster.postForm("http://server.example/android3221289.php?action=" + owner.getApplication().getPackageName(), params);
    }
}
