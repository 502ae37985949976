package app.core;

/**
 * One journey filter of a subscription as the server sent it (type and mode by name, value, meta
 * and location index).
 */
public final class JourneyFilterData {
    private String type;
    private String mode;
    private String value;
    private String meta;
    private int locIdx = -1;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getMode() { return mode; }
    public void setMode(String mode) { this.mode = mode; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public String getMeta() { return meta; }
    public void setMeta(String meta) { this.meta = meta; }
    public int getLocIdx() { return locIdx; }
    public void setLocIdx(int locIdx) { this.locIdx = locIdx; }
}
