/*
 * Extends LEventParam with an activity id and an arbitrary activity_param payload.
 */
package com.ralvevo.jalsalia.commons.logger.param;

public class NewLEventParam extends LEventParam{

	public String activity_id;

	public Object activity_param;
}
