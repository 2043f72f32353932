/*
 * Collects source-tracking fields through one abstract setter per field, such as ad, group,
 * channel, tag, target and menu. It reads back the tag and a source object. restore and nest take
 * no arguments, so their effect comes from state the subclass keeps rather than from anything
 * passed in.
 */
package com.ralvevo.jalsalia.commons.utils.proxy;

@Deprecated
public abstract class CpSourceProxy {

    public abstract void adID(String adId);

    public abstract void addCart(String merchandiseId);

    public abstract void channelInfo(String channelName, String channelSubhead);

    public abstract void groupID(String groupId);

    public abstract void from(int from);

    public abstract void orgInfo(int orgType, String orgDes);

    public abstract void orgType(int orgType);

    public abstract void subType(int type);

    public abstract void tag(String tag);

    public abstract void targetInfo(int targetType, String targetInfo);

    public abstract void wapInfo(String wapUrlFrom);

    public abstract void restore();

    public abstract void nest();

    public abstract void start(int start);

    public abstract String getTag();

    public abstract void menuInfo(String menuId, String tag);

    public abstract Object getSourceStr();
}
