/*
 * Abstract type with no members, usable only as a base or marker type.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

public abstract class CartRemindManagerProxy {
}
