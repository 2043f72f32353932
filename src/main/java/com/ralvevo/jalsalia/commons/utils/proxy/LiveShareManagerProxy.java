/*
 * Deprecated abstract type with no members; it serves only as a base or marker type.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

@Deprecated
public abstract class LiveShareManagerProxy {
}
