package com.ralvevo.jalsalia.commons.utils;

/**
 * 实现该接口以提供用户的usertoken值
 *
 */

public interface UsertokenFetcher {
	
    /**
     * 取用户的usertoken
     *
     * @param url
     * @return usertoken值
     */
	public String getUsertoken(String url);
}
