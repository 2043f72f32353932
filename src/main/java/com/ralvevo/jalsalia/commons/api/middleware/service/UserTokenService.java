/*
 * Checks a response body for two server error codes and turns them into events plus an exception.
 * The body is parsed as InvalidResult only when it contains the text "code". Code "11000" posts a
 * token-invalid event and a token-change event, then throws UserTokenErrorException. Code "-1"
 * posts a bad-route event that carries the server message, then throws BadRouteException.
 * BaseService.validateMessage calls this on every non-empty body.
 */
package com.ralvevo.jalsalia.commons.api.middleware.service;

import com.ralvevo.jalsalia.commons.api.exception.BadRouteException;
import com.ralvevo.jalsalia.commons.api.exception.UserTokenErrorException;
import com.ralvevo.jalsalia.commons.api.exception.JalsaLiaException;
import com.ralvevo.jalsalia.commons.api.middleware.model.InvalidResult;
import com.ralvevo.jalsalia.commons.event.SdkEvent;
import com.ralvevo.jalsalia.commons.event.TokenChangeEvent;
import com.ralvevo.jalsalia.commons.event.VipEventbus;
import com.ralvevo.jalsalia.commons.utils.JsonUtils;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;

public class UserTokenService {

	/**
	 * Internal state values used only inside isInvalid; they are not server codes.
	 */
	public static final int FINE = 0;
	public static final int TOKEN_INVALID = 33;
	public static final int BAD_ROUTE = 44;

	public static void isInvalid(String message) throws JalsaLiaException {
		int state = FINE;
		String msg = null;
		if (!SDKUtils.isNull(message)) {
			try {
				// This substring test is cheap and skips JSON parsing for most bodies. It matches
				// "code" anywhere, including inside values, and then parsing decides.
				if (message.contains("code")) {
					InvalidResult result = JsonUtils.parseJson2Obj(message, InvalidResult.class);
					if (result != null && !SDKUtils.isNull(result.getCode())) {
						if ("11000".equals(result.getCode().trim())) {
							state = TOKEN_INVALID;
						}
						if ("-1".equals(result.getCode().trim())) {
							state = BAD_ROUTE;
							msg = result.getMsg();
						}
					}
				}
			} catch (Exception e) {
				// Parse failures are only logged; the state stays FINE, so a malformed body throws
				// nothing here.
				MyLog.error(UserTokenService.class, e);
			}
		}
		// The events are posted before the throw, so subscribers are told even though the caller
		// gets the exception.
		if (state == TOKEN_INVALID) {
			SdkEvent.UserTokenInvalidEvent invalidEvent = new SdkEvent.UserTokenInvalidEvent();
			VipEventbus.getDefault().post(invalidEvent, true);
			//Token 过期
			TokenChangeEvent tokenChangeEvent = new TokenChangeEvent();
			VipEventbus.getDefault().post(tokenChangeEvent, true);
			throw new UserTokenErrorException();
		} else if (state == BAD_ROUTE) {
			SdkEvent.BadRouteEvent e = new SdkEvent.BadRouteEvent(msg);
			VipEventbus.getDefault().post(e, true);
			throw new BadRouteException();
		}
	}

}
