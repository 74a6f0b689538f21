/*
 * A conversion report read by Gson, whose default mapping makes each field name, capitals
 * included, a JSON key.
 */
package ir.priraro.sdk;

/**
 * Body of the conversion: the request fields, the impression and step, and the step's times (s).
 */
class MagnetConversion implements Mappable {

    MagnetAdRequestObjectExtended Request;
    String ImpressionId;
    int StepId;
    long LoadTime;
    long DisplayTime;

    MagnetConversion(AdRequest request, ImpressionDetail impression, long loadTime, long displayTime, int stepId) {
        // The request is wrapped in the extended request type, and the impression is reduced to
        // its id.
        this.Request = new MagnetAdRequestObjectExtended(request);
        this.ImpressionId = impression.getId();
        // The step is an int here, while ImpressionDetail names its steps with strings.
        this.StepId = stepId;
        this.LoadTime = loadTime;
        this.DisplayTime = displayTime;
    }
}
