/*
 * Plain holder for one item's goods, size and brand ids plus a raw source map.
 */
package com.ralvevo.jalsalia.commons.logger.model;

import java.util.HashMap;

public class SourceGood {
    public String goods_id; //商品id
    public String size_id; //商品id对应的尺码id
    public String brand_id; //商品id对应的品牌id
    public HashMap source_from; //来源信息
}
