/*
 * Callbacks for the outcome of fetching the initial configuration.
 */
package ir.priraro.sdk;

interface InitialConfigListener {

    void initialConfigSuccessful();

    void initialConfigFailed();
}
