/*
 * Interface for boolean switch lookups by field name or group name.
 */
package com.ralvevo.jalsalia.commons.utils;

public interface ISwitch {
    public abstract boolean getOperateSwitch(String field);
    public abstract boolean getMiddleSwitch(String group);
}
