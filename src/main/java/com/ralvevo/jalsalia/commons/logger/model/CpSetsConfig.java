/*
 * Holds a version string and the list of rules for one configuration.
 */
package com.ralvevo.jalsalia.commons.logger.model;

import java.io.Serializable;
import java.util.List;

public class CpSetsConfig implements Serializable {
    public String version;
    public List<CpSetsRule> rules;
}
