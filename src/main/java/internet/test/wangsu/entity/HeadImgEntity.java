/*
 * Serializable head image, identified either by an id string or by an integer resource, with a
 * thumbnail and an emotion flag.
 */
package internet.test.wangsu.entity;

import java.io.Serializable;

public final class HeadImgEntity implements Serializable {
    private String imgid = "";
    private boolean isEmotion;
    private int resId;
    private String thumb = "";

    public final boolean isEmotion() {
        return isEmotion;
    }

    public final void setEmotion(boolean emotion) {
        isEmotion = emotion;
    }

    public final int getResId() {
        return resId;
    }

    public final void setResId(int resId) {
        this.resId = resId;
    }

    public final String getImgid() {
        return imgid;
    }

    public final void setImgid(String imgid) {
        this.imgid = imgid;
    }

    public final String getThumb() {
        return thumb;
    }

    public final void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * Uses the id when it is non-empty and the resource number otherwise. For example, imgid ""
     * with resId 42 gives "42.png", while imgid "x7" gives "x7.png".
     */
    public final String getImgName() {
        if (imgid == null || imgid.length() == 0) {
            return String.format("%d.png", resId);
        }
        return String.format("%s.png", imgid);
    }
}
