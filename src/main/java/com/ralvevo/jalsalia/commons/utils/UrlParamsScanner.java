/*
 * Pulls selected query parameters out of a URL. The constructor fixes the parameter names of
 * interest and a watcher. scanUrlParams then runs a regex over the trimmed URL and passes a map of
 * matching names to their values to the watcher. The watcher is called once per scan, with null
 * when the URL is null or no target name appears.
 */
package com.ralvevo.jalsalia.commons.utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Url参数
 *
 */
public class UrlParamsScanner {
    /**
     * Group 2 is the name, taken lazily up to the first "=" after a "?" or a run of "&". Group 3
     * is the value up to the next "&", and may be empty.
     */
    final String PATTERN = "(\\?|&+)(.+?)=([^&]*)";
    List target;
    UrlParamsWatcher watcher;

    public UrlParamsScanner(UrlParamsWatcher watcher, String... targets) {
        target = Arrays.asList(targets);
        this.watcher = watcher;
    }

    /**
     * 扫描Url参数
     * 
     * @param url
     *            网页Url
     */
    public void scanUrlParams(String url) {
        HashMap<String, String> result = null;

        if (url != null) {
            Pattern pattern = Pattern.compile(PATTERN);
            Matcher matcher = pattern.matcher(url.trim());
            while (matcher.find()) {
                if (target.contains(matcher.group(2))) {
                    if (result == null)
                        result = new HashMap<String, String>();

                    // A repeated parameter name keeps the last value found.
                    result.put(matcher.group(2), matcher.group(3));
                }
            }
        }

        // Called even when result is still null, so watchers must accept null.
        watcher.onTargetFound(result);
    }

    public void loadComplete() {
    }

    public void loadingError() {
    }

    public interface UrlParamsWatcher {
        /**
         * 找到了指定参数
         * 
         * @param result
         *            指定参数
         */
        public void onTargetFound(HashMap<String, String> result);
    }
}
