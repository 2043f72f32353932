/*
 * Array check: true only for a non-null array with at least one element.
 */
package com.ralvevo.jalsalia.commons.utils;

public class PreCondictionChecker {

    public static boolean isNotEmpty(Object[] array) {
        return array != null && array.length > 0;
    }
}
