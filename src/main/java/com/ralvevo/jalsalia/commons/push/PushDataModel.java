package com.ralvevo.jalsalia.commons.push;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Uses Java serialization with no explicit serialVersionUID, so changing the fields changes the
 * derived id and older serialized copies stop loading. Serializing succeeds only if specailData,
 * when set, is itself Serializable.
 */
public class PushDataModel implements Serializable{
    /** 用来做message_open的时候去传值用的 因为message_open接口会专门用这个字段走处理方式 */
    public String sid;
    /** 用来上报,表明messageAgent(科大讯飞)提供的点播/消息推送 */
    @Deprecated
    public String code;
    /** a：获取/点取单条消息; b跳转(1.b_no) */
    public String pushType;
    /** pushType的数据内容, 比如说 slot 的data就会出现在这里, */
    public String pushValue;
    /** 为优惠券专供字段的 */
    @Deprecated
    public String bid;
    /** 一些自定义添加的东西, 或者自定义参数 */
    public HashMap<String, String> customProperty;
    /** pushId 是上报的时候必须需要的参数 */
    public String pushId;
    /** 这个是科大讯飞用来统计提供的 playgroundApp*/
    public int pushMsgType;


    /** 有效字段如下1:mqtt 2,googlePush 3,ChangLian 4,Umeng 5,Jpush 6,EndHour 7,SoftDefense*/
    public int type;
    /** 用于在线通讯消息来区别这个消息是push还是message*/
    public HttpPushMessage.SpecialData specailData;
    /** 唤醒状态 --当前只用service中,防止多处调用出现混乱*/
    public int wakeSymbol;
}
