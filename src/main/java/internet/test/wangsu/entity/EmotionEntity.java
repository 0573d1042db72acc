/*
 * Describes an image by id, URL and format text, and derives a file name from them.
 */
package internet.test.wangsu.entity;

public final class EmotionEntity {
    private String uid = "";
    private String big_url = "";
    private String format = "";

    public final String getFormat() {
        return format;
    }

    public final void setFormat(String format) {
        this.format = format;
    }

    public final String getUid() {
        return uid;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }

    public final String getBig_url() {
        return big_url;
    }

    public final void setBig_url(String bigUrl) {
        big_url = bigUrl;
    }

    /**
     * A format containing "gif" gives .gif; one containing "jpg" or "jpeg" gives .jpg; anything
     * else, including null, gives .png. "jpeg" is tested separately because it does not contain
     * "jpg". For example, uid "a1" with format "image/jpeg" yields "a1.jpg".
     */
    public final String getImgName() {
        if (format != null && format.contains("gif")) {
            return String.format("%s.gif", uid);
        }
        if (format == null || !format.contains("jpg")) {
            if (format == null || !format.contains("jpeg")) {
                return String.format("%s.png", uid);
            }
            return String.format("%s.jpg", uid);
        }
        return String.format("%s.jpg", uid);
    }
}
