package com.jaltelio.process.util;

import java.util.Objects;

/**
 * A value found in a paragraph: its text, label, paragraph index and offset there, and any further
 * information the finder keeps with it.
 */
public class Position {

    private String value;
    private String label;
    private int para;
    private int offset;
    /**
     * The constructor does not set this, so it stays null until setInfo is called.
     */
    private Object info;

    public Position(String value, String label, int para, int offset) {
        this.value = value;
        this.label = label;
        this.para = para;
        this.offset = offset;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public int getPara() {
        return para;
    }

    public Object getInfo() {
        return info;
    }

    public void setInfo(Object info) {
        this.info = info;
    }

    /**
     * Equal when value, label and paragraph are; the offset and info are not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Position)) {
            return false;
        }
        Position other = (Position) obj;
        // Leaving offset out means the same value found twice in one paragraph counts once in a
        // set.
        return para == other.para && Objects.equals(value, other.value) && Objects.equals(label, other.label);
    }

    @Override
    public int hashCode() {
        // This must hash exactly the fields equals compares, or HashSet and HashMap lookups stop
        // matching equal positions.
        return Objects.hash(value, label, para);
    }
}
