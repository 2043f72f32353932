package com.ralvevo.jalsalia.commons.api.middleware.model;

import java.io.Serializable;

/**
 * Serializable holder for the product_id, label_id and abtest_id values, all kept as strings.
 */
public class LandingOptionResult implements Serializable {
    public String product_id;
    public String label_id;
    public String abtest_id;
}
