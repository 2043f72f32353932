/*
 * Data holder for the tips configuration: counts and a placement value kept as strings, plus lists
 * of text items.
 */
package com.ralvevo.jalsalia.commons.api.middleware.model;

import java.util.List;

public class AppMagnifyingTipsConfig {
    public String leastStartupTimes;
    public List<tempItem> temp;
    public String maxTipsTimes;
    public List<tipDocument> tipsDocument;
    public String slidingBrandSnPlace;

    /**
     * The nested classes are non-static, so each instance needs an enclosing config object.
     */
    public class tipDocument {
        public String text;
    }

    public class tempItem {
        public String text;
    }
}
