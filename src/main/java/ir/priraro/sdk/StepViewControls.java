/*
 * The controls a step view offers: stopping playback and taking an event listener.
 */
package ir.priraro.sdk;

/**
 * Internal use only.
 */
interface StepViewControls {

    void stopPlayback();

    void setEventListener(ActivityEventListener activityEventListener);
}
