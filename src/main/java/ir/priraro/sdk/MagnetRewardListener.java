/*
 * Reward callbacks for view and click, each with a code and a value.
 */
package ir.priraro.sdk;

public interface MagnetRewardListener {

    void magnetRewardView(Magnet magnet, String code, String value);

    void magnetRewardClick(Magnet magnet, String code, String value);
}
