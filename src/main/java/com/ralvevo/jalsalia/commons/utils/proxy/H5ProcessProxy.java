/*
 * Generic over T, so copyData and syncMainProcessData both operate on one data type chosen by the
 * subclass.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

public abstract class H5ProcessProxy<T> {
    public abstract T copyData(T target);

    public abstract boolean syncMainProcessData(T data);
}
