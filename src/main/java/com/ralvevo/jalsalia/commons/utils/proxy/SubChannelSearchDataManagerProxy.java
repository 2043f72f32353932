/*
 * Looks up a sub-channel code and returns an androidx Pair holding a Boolean status and a map of
 * channel IDs.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

import androidx.core.util.Pair;

import java.util.Map;

@Deprecated
public abstract class SubChannelSearchDataManagerProxy {

    public abstract Pair<Boolean, Map<String,String>> getStatusAndChannelIdByCode(String subChannelCode);
}
