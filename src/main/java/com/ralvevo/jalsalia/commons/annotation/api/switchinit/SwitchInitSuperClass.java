/*
 * Marker annotation with no members; it has no Retention, so it defaults to class-file retention.
 */
package com.ralvevo.jalsalia.commons.annotation.api.switchinit;

public @interface SwitchInitSuperClass {
}
