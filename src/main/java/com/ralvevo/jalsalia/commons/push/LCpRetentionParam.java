/*
 * Plain parameter holder extending LBaseParam, adding a creation time, OS version, phone model,
 * app name and app version as public fields.
 */
package com.ralvevo.jalsalia.commons.push;

import com.ralvevo.jalsalia.commons.logger.param.LBaseParam;

public class LCpRetentionParam extends LBaseParam
{

	public long create_time;

	public String os_version;

	public String phone_model;

	public String app_name;

	public String app_version;

}
