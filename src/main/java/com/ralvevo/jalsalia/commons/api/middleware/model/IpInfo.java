package com.ralvevo.jalsalia.commons.api.middleware.model;

import java.io.Serializable;

/**
 * IP lookup answer read by DiagnosisService.getIpInfo.
 */
public class IpInfo implements Serializable {
}
