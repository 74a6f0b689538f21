/*
 * Data object for one step, with nested Content and Size types for its file URL and dp dimensions.
 * The device-side click and time fields are not part of the step's description.
 */
package ir.priraro.sdk;

/**
 * A step as the ad server sends it. Sizes are in dp. The transient fields are kept on the device.
 */
class AdStepImpl implements AdStep {

    MagnetStepType type;
    MagnetFormats format;
    StepEvents triggerEvent;
    StepEvents clickEvent;
    StepEvents nextStepEvent;
    boolean closable;
    boolean fullscreen;
    MagnetOrientation orientation;
    Content content;

    /**
     * Changed only through setClicked; a new instance starts as false.
     */
    transient boolean clicked;
    /** Seconds at which the step's view was made, and at which its trigger event came. */
    transient long loadTime;
    transient long eventTime;

    static class Content {
        Size size;
        /** The step's file; its query parameter "c" is the file's checksum. */
        String url;

        Size getSize() {
            return size;
        }

        String getUrl() {
            return url;
        }
    }

    static class Size {
        /**
         * Values are in dp. AdStepView multiplies them by screen density, so a width of 320 at
         * density 2.0 becomes 640 px.
         */
        int width;
        int height;

        int getWidth() {
            return width;
        }

        int getHeight() {
            return height;
        }
    }

    @Override
    public MagnetStepType getStepType() {
        return type;
    }

    @Override
    public MagnetFormats getFormat() {
        return format;
    }

    @Override
    public StepEvents getTriggerEvent() {
        return triggerEvent;
    }

    @Override
    public StepEvents getClickEvent() {
        return clickEvent;
    }

    @Override
    public StepEvents getNextStepEvent() {
        return nextStepEvent;
    }

    @Override
    public boolean isClosable() {
        return closable;
    }

    @Override
    public boolean isClicked() {
        return clicked;
    }

    @Override
    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    @Override
    public long getLoadTime() {
        return loadTime;
    }

    @Override
    public long getDisplayTime() {
        // The display time is eventTime, the value stored by setEventTime, not a separate field.
        return eventTime;
    }

    @Override
    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    Content getContent() {
        return content;
    }

    MagnetOrientation getOrientation() {
        return orientation;
    }

    boolean isFullscreen() {
        // When true, AdStepView ignores the content size and fills its parent.
        return fullscreen;
    }
}
