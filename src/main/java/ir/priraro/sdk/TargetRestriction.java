package ir.priraro.sdk;

/**
 * Restriction of the ads a request may be answered with. None is set, so requests carry null.
 */
class TargetRestriction implements Mappable {
}
