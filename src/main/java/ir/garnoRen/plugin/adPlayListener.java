package ir.garnoRen.plugin;

/*
* callbacks of the video-ad network to the app
* */
public interface adPlayListener {
    /*
    * the user has seen the ad to its end
    * */
    void onActionComplete();

    /*
    * the ad has been closed
    * */
    void onAdClose();
}
