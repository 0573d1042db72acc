package internet.test.wangsu.entity;

import java.util.Arrays;

public final class EmotionEntity {
    private String uid = "";
    private String big_url = "";
    private String format = "";

    public final String getFormat() {
        return format;
    }

    public final void setFormat(String str) {
        format = str;
    }

    public final String getUid() {
        return uid;
    }

    public final void setUid(String str) {
        uid = str;
    }

    public final String getBig_url() {
        return big_url;
    }

    public final void setBig_url(String str) {
        big_url = str;
    }

    public final String getImgName() {
        String str = format;
        if (str != null && str.contains("gif")) {
            String format2 = "%s.gif";
            Object[] objArr = new Object[1];
            objArr[0] = uid;
            String format3 = String.format(format2, Arrays.copyOf(objArr, objArr.length));
            return format3;
        }
        String str3 = format;
        if (str3 == null || !str3.contains("jpg")) {
            String str4 = format;
            if (str4 == null || !str4.contains("jpeg")) {
                String pngFormat = "%s.png";
                Object[] objArr2 = new Object[1];
                objArr2[0] = uid;
                String format4 = String.format(pngFormat, Arrays.copyOf(objArr2, objArr2.length));
                return format4;
            }
            String format5 = "%s.jpg";
            Object[] objArr3 = new Object[1];
            objArr3[0] = uid;
            String format6 = String.format(format5, Arrays.copyOf(objArr3, objArr3.length));
            return format6;
        }
        String jpgFormat = "%s.jpg";
        Object[] objArr4 = new Object[1];
        objArr4[0] = uid;
        String format7 = String.format(jpgFormat, Arrays.copyOf(objArr4, objArr4.length));
        return format7;
    }
}
