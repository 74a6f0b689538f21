/*
 * Checks a downloaded file against an expected checksum by hashing it in 8 KB chunks and comparing
 * the hex digests, ignoring case.
 */
package ir.priraro.sdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * The checksum of a step file is the MD5 of its bytes, in hex.
 */
class ChecksumVerifier {

    static boolean verify(String checksum, File file) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; )
                    digest.update(buffer, 0, n);
            } finally {
                in.close();
            }
            // BigInteger with signum 1 keeps the value non-negative, and %032x pads it to 32 hex
            // digits, so a digest with leading zero bytes still matches.
            String md5 = String.format("%032x", new BigInteger(1, digest.digest()));
            return md5.equalsIgnoreCase(checksum);
        } catch (Exception e) {
            SdkLog.logException(e);
            return false;
        }
    }
}
