// Stand-in for the ClickYab ad network's full-screen ad callback interface (com.clickyab.ClickYabFullAdListener).
package com.clickyab;

public interface ClickYabFullAdListener {
    void onReceive();

    void onFailed();

    void onOpen();

    void onClose();
}
