package com.ralvevo.jalsalia.commons.api.middleware.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The data of a HostRouterResult: the domains and the services each one serves.
 */
public class DomainListResult implements Serializable {

    private ArrayList<DomainResult> domains;

    public ArrayList<DomainResult> getDomains() {
        return domains;
    }
}
