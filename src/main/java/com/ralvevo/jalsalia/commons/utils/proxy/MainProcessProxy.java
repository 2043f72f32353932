/*
 * Generic over T: getTransportData maps one T to another, and transportData passes a T onward.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

public abstract class MainProcessProxy<T> {

    public abstract T getTransportData(T data);

    public abstract void transportData(T data);
}
