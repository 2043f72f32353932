package com.ralvevo.jalsalia.commons.api.middleware.param.user;

import com.ralvevo.jalsalia.commons.api.middleware.param.BaseParam;

/**
 * Base of the user api parameters.
 */
public class UserParam extends BaseParam {
}
