package internet.test.wangsu.entity;

import java.io.Serializable;
import java.util.Arrays;

public final class HeadImgEntity implements Serializable {
    private String imgid = "";
    private boolean isEmotion;
    private int resId;
    private String thumb = "";

    public final boolean isEmotion() {
        return isEmotion;
    }

    public final void setEmotion(boolean status) {
        isEmotion = status;
    }

    public final int getResId() {
        return resId;
    }

    public final void setResId(int num) {
        resId = num;
    }

    public final String getImgid() {
        return imgid;
    }

    public final void setImgid(String str) {
        imgid = str;
    }

    public final String getThumb() {
        return thumb;
    }

    public final void setThumb(String str) {
        thumb = str;
    }

    public final String getImgName() {
        String format;
        CharSequence charSequence = imgid;
        if (charSequence == null || charSequence.length() == 0) {
            String format2 = "%d.png";
            Object[] objArr = new Object[1];
            objArr[0] = Integer.valueOf(resId);
            format = String.format(format2, Arrays.copyOf(objArr, objArr.length));
        } else {
            String format3 = "%s.png";
            Object[] objArr2 = new Object[1];
            objArr2[0] = imgid;
            format = String.format(format3, Arrays.copyOf(objArr2, objArr2.length));
        }
        return format;
    }
}
