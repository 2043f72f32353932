package com.ralvevo.jalsalia.commons.api.middleware.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable holder for a domain string and a list of service strings, exposed under the names
 * host and services.
 */
public class DomainResult implements Serializable {

    private String domain;
    private ArrayList<String> list;

    /**
     * The host accessors read and write the domain field.
     */
    public String getHost() {
        return domain;
    }

    public void setHost(String domain) {
        this.domain = domain;
    }

    /**
     * Returns the stored list itself, so changes made by a caller also change this object.
     */
    public ArrayList<String> getServices() {
        return list;
    }

    public void setServices(ArrayList<String> list) {
        this.list = list;
    }
}
