package com.ralvevo.jalsalia.commons.api.utils;

import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.api.middleware.model.DomainResult;
import com.ralvevo.jalsalia.commons.api.middleware.model.HostRouterResult;
import com.ralvevo.jalsalia.commons.utils.MyLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DefaultMapHostRouter implements HostRouter{

	private Map<String, String> mapping = new HashMap<String, String>(30);

	public DefaultMapHostRouter() {

	}

	/**
	 * Stores the given map itself, so a later initHost clears and refills the caller's map.
	 */
	public DefaultMapHostRouter(Map<String, String> mapping) {
		this.mapping = mapping;
	}

	@Override
	public boolean initHost(HostRouterResult hostRouterResult) {
		boolean result = false;

		if (hostRouterResult == null || hostRouterResult.getData() == null) {
			return result;
		}
		// The old map is cleared only once data is present; a null result or null data keeps the
		// previous mappings and returns false.
		mapping.clear();
		result = true;

		if (hostRouterResult.getData().getDomains() == null) {
			return result;
		}

		ArrayList<DomainResult> domains = hostRouterResult.getData().getDomains();
		int size = domains.size();
		for (int i = 0; i < size; i++) {
			DomainResult domain = domains.get(i);
			if (domain == null || domain.getServices() == null || domain.getServices().size() <= 0) {
				continue;
			}

			// A service listed by several domains ends up mapped to the last such domain in list
			// order.
			for (String service : domain.getServices()) {
				mapping.put(service, domain.getHost());
			}
		}

		return result;
	}

	@Override
	public Map<String, String> getHostMap() {
		return mapping;
	}

	@Override
	public String getHost(String service) {
		String host = getApiHost(service);

		if (!TextUtils.isEmpty(host)) {
			if (!host.startsWith("http")) {
				host = "http://" + host;
			}
		}else{
			host=null;
		}
		return host;
	}

	@Override
	public String getApiHost(String service){
		String host="";
		if (mapping == null || mapping.isEmpty()) {
			return host;
		}

		// With a leading "/", each key is tried as a template against the path minus its slash,
		// and the first match in HashMap iteration order wins; otherwise an exact lookup, which
		// gives null for an unknown service.
		if (service.startsWith("/")) {
			// /user/{uid}/Session
			for (String key : mapping.keySet()) {

				if (serviceMatch(key, service.substring(1))) {
					return mapping.get(key);
				}
			}

		} else {
			host = mapping.get(service);
		}

		return host;
	}

	/**
	 * @param tmp ,such as user/{uid}/Session
	 * @param url ,such as user/123/session
	 * @return true if url matches the template, segments containing "{" match anything
	 */
	public boolean serviceMatch(String tmp, String url) {
		boolean match = true;

		if (url.equals(tmp)) {
			return true;
		}

		String[] tmps = tmp.split("/");
		String[] urls = url.split("/");

		if (tmps.length != urls.length) {
			return false;
		}

		int size = tmps.length;
		for (int i = 0; i < size; i++) {
			String t = tmps[i];
			String u = urls[i];

			// A template segment containing "{" matches any single segment; other segments must be
			// equal, case included, so "user/{uid}/Session" matches "user/123/Session" but not
			// "user/123/session".
			if (t.contains("{")) {
				continue;
			} else {
				if (t.equals(u)) {
					continue;
				} else {
					match = false;
					break;
				}
			}
		}

		return match;
	}

	public static void main(String[] args) {
		DefaultMapHostRouter router = new DefaultMapHostRouter();
		boolean match = router.serviceMatch("user/{user_id}/session", "user/12/session");
		MyLog.info(DefaultMapHostRouter.class, "matched: " + match);
	}
}
