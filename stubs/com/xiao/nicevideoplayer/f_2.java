// Replacement for NiceVideoPlayer's player manager (not served by any registry): remembers the one
// current NiceVideoPlayer and releases it on request.
package com.xiao.nicevideoplayer;

public class f_2 {
    private static final f_2 INSTANCE = new f_2();

    private NiceVideoPlayer current;

    private f_2() {
    }

    public static f_2 a() {
        return INSTANCE;
    }

    /** Called by NiceVideoPlayer.start(); a different player that was playing is released. */
    void setCurrent(NiceVideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
    }

    /** Releases the current player and forgets it. */
    public void b() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
