/*
 * Callback interface that receives one integer return code through versionResult.
 */
package com.ralvevo.jalsalia.commons.upgrade.versionmanager;

public interface VersionCollback{
	 void versionResult(int returnCode);
}
