/*
 * Sends url-encoded form fields over HTTP POST and returns the response body as one string. It
 * returns null when the request or the read fails.
 */
package ir.alrarex.hadis.kasa;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpPoster {
    /**
     * Reads the stream line by line and joins the lines with no separator, so line breaks in the
     * response are dropped. Returns null on an IOException.
     */
    private static String readStream(InputStream in) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuilder sb = new StringBuilder();
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
            }
            reader.close();
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * postForm builds a fresh DefaultHttpClient on every call. It swaps in KasaApp.postUrlOverride
     * when usePostUrlOverride is set, then hands the response stream to readStream.
     */
    public static String postForm(String url, ArrayList<NameValuePair> nameValuePairs) {
        try {
            HttpClient client = new DefaultHttpClient();
            HttpPost httpPost;
            // When usePostUrlOverride is set, KasaApp.postUrlOverride replaces the url argument.
            if (KasaApp.usePostUrlOverride) {
                httpPost = new HttpPost(KasaApp.postUrlOverride);
            } else {
                httpPost = new HttpPost(url);
            }
            // With null pairs the POST goes out with no body.
            if (nameValuePairs != null) {
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            }
            // execute blocks the calling thread until the response arrives.
            InputStream in = client.execute(httpPost).getEntity().getContent();
            String result = readStream(in);
            // The stream is closed here as well; readStream has already closed its reader around
            // it.
            in.close();
            return result;
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e2) {
            e2.printStackTrace();
            return null;
        }
    }
}
