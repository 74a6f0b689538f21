/*
 * Holds the verification token and tracking id from a conversion reply.
 */
package ir.priraro.sdk;

/**
 * Reply of the conversion for a rewarded impression.
 */
class ConversionDetail implements Mappable {

    String verificationToken;
    String trackingId;

    String getVerificationToken() {
        return verificationToken;
    }

    String getTrackingId() {
        return trackingId;
    }
}
