/*
 * Checks raw server responses before callers parse them. validateMessage returns false for empty
 * or no-data bodies. It first lets UserTokenService throw for token or route errors. It then maps
 * short plain-text error replies, matched without regard to case, to exceptions through
 * ERROR_TABLE. Subclasses keep the last raw response in jsonData.
 */
package com.ralvevo.jalsalia.commons.api.middleware.service;

import com.ralvevo.jalsalia.commons.api.exception.CartNoGoodsException;
import com.ralvevo.jalsalia.commons.api.exception.ErrorLoginIDException;
import com.ralvevo.jalsalia.commons.api.exception.ErrorPasswordException;
import com.ralvevo.jalsalia.commons.api.exception.FavourableErrorException;
import com.ralvevo.jalsalia.commons.api.exception.LoginFaildException;
import com.ralvevo.jalsalia.commons.api.exception.NoDataException;
import com.ralvevo.jalsalia.commons.api.exception.NoGoodsException;
import com.ralvevo.jalsalia.commons.api.exception.NoSizeException;
import com.ralvevo.jalsalia.commons.api.exception.NoStockException;
import com.ralvevo.jalsalia.commons.api.exception.NotForSaleException;
import com.ralvevo.jalsalia.commons.api.exception.NotSellingException;
import com.ralvevo.jalsalia.commons.api.exception.OutOfBoundException;
import com.ralvevo.jalsalia.commons.api.exception.OverLimitException;
import com.ralvevo.jalsalia.commons.api.exception.RequireParameterMissException;
import com.ralvevo.jalsalia.commons.api.exception.ServerErrorlException;
import com.ralvevo.jalsalia.commons.api.exception.StatusParameterErrorException;
import com.ralvevo.jalsalia.commons.api.exception.UserExistsException;
import com.ralvevo.jalsalia.commons.api.exception.UserNotExistsException;
import com.ralvevo.jalsalia.commons.api.exception.UserNotFoundeException;
import com.ralvevo.jalsalia.commons.api.exception.JalsaLiaException;

import java.util.HashMap;
import java.util.Map;

/**
 * 所有Service的父类.
 * 验证返回值.
 */
public class BaseService {
    /**
     * Keys must be uppercase because the lookup uppercases the message first. Each key holds one
     * exception object made once, so that same object is thrown on every match.
     */
    public final static Map<String, JalsaLiaException> ERROR_TABLE = new HashMap<String, JalsaLiaException>(23);

    static {
        ERROR_TABLE.put("ERROR_LOGIN_ID", new ErrorLoginIDException());
        ERROR_TABLE.put("PASSWORD NOT MATCH", new ErrorPasswordException());
        ERROR_TABLE.put("LOGIN_FAILED", new LoginFaildException());
        ERROR_TABLE.put("NO_GOODS", new NoGoodsException());
        ERROR_TABLE.put("NO_SIZE", new NoSizeException());
        ERROR_TABLE.put("NO_STOCK", new NoStockException());
        ERROR_TABLE.put("NOT_FOR_SALE", new NotForSaleException());
        ERROR_TABLE.put("CART_NO_GOODS", new CartNoGoodsException());
        ERROR_TABLE.put("FAVOURABLE_ERROR", new FavourableErrorException());
        ERROR_TABLE.put("OUT_OF_BOUND", new OutOfBoundException());
        ERROR_TABLE.put("参数错误", new StatusParameterErrorException());
        ERROR_TABLE.put("REQUIRE_PARAMETER_MISS", new RequireParameterMissException());
        ERROR_TABLE.put("SERVER_ERROR", new ServerErrorlException());
        ERROR_TABLE.put("USER_EXISTS", new UserExistsException());
        ERROR_TABLE.put("USER NOT EXISTS", new UserNotExistsException());
        ERROR_TABLE.put("BRAND_NOT_SELLING", new NotSellingException());
        ERROR_TABLE.put("NO_DATA", new NoDataException());
        // The no-data message and both timestamp messages all map to NoDataException, so callers
        // cannot tell them apart by type.
        ERROR_TABLE.put("TIMESTAMP_OUT_OF_RANGE", new NoDataException());
        ERROR_TABLE.put("TIMESTAMP_TIMEOUT", new NoDataException());
        ERROR_TABLE.put("USER_NOT_FOUND", new UserNotFoundeException());
        ERROR_TABLE.put("OVER_LIMIT", new OverLimitException());
        // The key has a space while the exception's message uses an underscore.
        ERROR_TABLE.put("SERVICE ERROR", new JalsaLiaException("SERVICE_ERROR"));
    }

    /**
     * Holds the raw body of the last request made by a subclass; it is instance state, so calls
     * that share a service object overwrite it.
     */
    protected String jsonData;

    /**
     * 验证json数据是否为空
     *
     * @param message
     * @return
     * @throws JalsaLiaException
     */
    public static boolean validateMessage(String message) throws JalsaLiaException {
        // Example: " no_stock " is not empty, so it reaches the else branch. It is trimmed to
        // "no_stock" (8 chars), uppercased to "NO_STOCK", and NoStockException is thrown.
        boolean validate = true;
        // 验证Json
        if (message == null || "".equals(message) || "{}".equals(message.trim()) || "[]".equals(message.trim())
                || "找不到相关数据".equals(message.trim())) {
            validate = false; // 为了兼容产品型报错，对于仅仅返回json={}，代表无数据
        } else if ("NO_DATA".equals(message.trim())) {
            validate = false;
        } else {
            // Runs before the table lookup and may throw UserTokenErrorException or
            // BadRouteException instead.
            UserTokenService.isInvalid(message);
            message = message.trim();
            // Bodies of 100 or more characters are never looked up, so normal JSON payloads pass
            // through and true is returned.
            if (message.length() < 100) {
                JalsaLiaException exception = ERROR_TABLE.get(message.toUpperCase());
                if (exception != null) {
                    throw exception;
                }
            }
        }
        return validate;
    }

    protected String getJsonData() {
        return jsonData;
    }

    protected void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

}
