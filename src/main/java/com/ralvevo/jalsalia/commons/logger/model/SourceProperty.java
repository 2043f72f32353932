/*
 * Plain holder pairing a selected cart id string and order number with a list of SourceGood
 * entries.
 */
package com.ralvevo.jalsalia.commons.logger.model;

import java.util.List;

public class SourceProperty {
    public String real_cart_id; //页面购物车中勾选的chirdcartIDs字符串(cart_id:100001,100002,100003)
    public String order_sn; //确认下单时返回的sucesssinfo中的ordersn
    public List<SourceGood> goodslist; //购物车详情的商品根据处理得到需要的结构信息
}
