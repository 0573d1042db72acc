/*
 * Holds a name and description for one hardware property; the no-argument constructor sets both to
 * empty strings rather than null.
 */
package internet.test.wangsu.entity;

public final class HardwareInfo {
    private String name;
    private String desc;

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getDesc() {
        return desc;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public HardwareInfo(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    public HardwareInfo() {
        this("", "");
    }
}
