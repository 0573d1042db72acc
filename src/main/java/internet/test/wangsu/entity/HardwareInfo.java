package internet.test.wangsu.entity;

public final class HardwareInfo {
    private String name;
    private String desc;

    public final String getName() {
        return name;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final String getDesc() {
        return desc;
    }

    public final void setDesc(String str) {
        this.desc = str;
    }

    public HardwareInfo(String str, String str2) {
        name = str;
        desc = str2;
    }

    public HardwareInfo() {
        this("", "");
    }
}
