/*
 * Read access to a step's type, format, events and closable flag, plus its click flag and the load
 * and event times set on the device.
 */
package ir.priraro.sdk;

/**
 * One step of an impression (a banner, a video, an end card). Steps are named "0", "1", ...
 */
interface AdStep {

    MagnetStepType getStepType();

    MagnetFormats getFormat();

    StepEvents getTriggerEvent();

    StepEvents getClickEvent();

    StepEvents getNextStepEvent();

    boolean isClosable();

    boolean isClicked();

    void setClicked(boolean clicked);

    long getLoadTime();

    long getDisplayTime();

    void setEventTime(long eventTime);
}
