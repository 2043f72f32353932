/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralvevo.jalsalia.commons.model;

public class KeepProguardModel {
}
