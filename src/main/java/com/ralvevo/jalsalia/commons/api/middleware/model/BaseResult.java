package com.ralvevo.jalsalia.commons.api.middleware.model;

import java.io.Serializable;

/**
 * Empty serializable base with a fixed serial version id.
 */
public class BaseResult implements Serializable {
	private static final long serialVersionUID = 1L;
}
