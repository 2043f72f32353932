/*
 * Pairs each constant with an integer id; to() scans values() in order and returns the first
 * match, or UNKNOWN for unmatched ids.
 */
package com.ralvevo.jalsalia.commons.utils;

public enum FixUrlEnum {
    UNKNOWN(-1),
    BRAND(1),
    MERCHANDISE(2),
    DOP(3),
    CATEGORY(4),;
    public int id;

    private FixUrlEnum(int id) {
        this.id = id;
    }

    public static FixUrlEnum to(int id) {
        for (FixUrlEnum value : values()) {
            if (value.id == id) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
