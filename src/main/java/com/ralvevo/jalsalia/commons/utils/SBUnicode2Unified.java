/*
 * Rewrites a single bracketed code token, such as "[ue415]", into the replacement token the table
 * assigns to it. The table is filled once per instance in the constructor. trans lowercases the
 * input, looks it up, and returns either the mapped token or the input unchanged. Matching works
 * on whole tokens only, so a longer string that merely contains a token is returned unchanged. The
 * replacements for one block of keys depend on the device's API level at construction time.
 */
package com.ralvevo.jalsalia.commons.utils;

import android.os.Build;

import java.util.HashMap;

/**
 * 用于将sb设备输入法中的unicode字符转换成Unified编码的unicode字符
 * @ClassName: SBUnicode2Unified
 */
public class SBUnicode2Unified {
    /**
     * Keys are stored in lowercase, which is why trans lowercases its argument before both lookup
     * and fetch.
     */
    private HashMap<String, String> sb2UnifMap = new HashMap<String, String>();

    public SBUnicode2Unified() {
        // The table is built here, so every new instance repeats the full fill, and each instance
        // owns its own table.
        init();
    }

    /**
     * 对输入字符串的相应编码进行转换，如果没有则原样返回.
     *
     * @param unicode 输入的sb设备编码
     * @return 转换后的编码.
     * @Title: trans
     */
    public String trans(String unicode) {
        // Lowercasing makes "[UE415]" and "[ue415]" map alike. An unmapped input comes back
        // exactly as given, case included, and null returns null.
        if (unicode != null
                && sb2UnifMap.containsKey(unicode.toLowerCase())) {
            return sb2UnifMap.get(unicode.toLowerCase());
        }
        return unicode;
    }

    /**
     * Each put adds one key-to-token pair. Since this is a HashMap, putting the same key twice
     * would keep only the later value.
     */
    private void init() {
        // Each key is one token of the form "[uexxx]", and each value is one or more tokens in the
        // same bracketed form.
        sb2UnifMap.put("[ue110]", "[u1f340]"); // 四叶草
        sb2UnifMap.put("[ue106]", "[u1f60d]"); // ：）
        sb2UnifMap.put("[ue418]", "[u1f618]"); // :*
        sb2UnifMap.put("[ue415]", "[u1f604]"); // :D
        sb2UnifMap.put("[ue006]", "[u1f455]"); // T恤
        sb2UnifMap.put("[ue417]", "[u1f61a]"); // :X
        sb2UnifMap.put("[ue011]", "[u270c]"); // YEAH
        sb2UnifMap.put("[ue003]", "[u1f48b]"); // 吻
        sb2UnifMap.put("[ue00d]", "[u1f44a]"); // 拳头
        sb2UnifMap.put("[ue00e]", "[u1f44d]"); // 给力
        sb2UnifMap.put("[ue022]", "[u2764]"); // 心
        sb2UnifMap.put("[ue03e]", "[u1f3b5]"); // 音符
        sb2UnifMap.put("[ue04e]", "[u1f47c]"); // 天使
        sb2UnifMap.put("[ue056]", "[u1f60b]"); // 舔
        sb2UnifMap.put("[ue107]", "[u1f61f]"); // 汗
        sb2UnifMap.put("[ue111]", "[u1f48f]"); // KISS
        sb2UnifMap.put("[ue115]", "[u1f3c3]"); // 跑步
        sb2UnifMap.put("[ue11d]", "[u1f525]"); // 火
        sb2UnifMap.put("[ue14c]", "[u1f4aa]"); // 肌肉
        sb2UnifMap.put("[ue201]", "[u1f6b6]"); // 行人
        sb2UnifMap.put("[ue230]", "[u1f448]"); // 左
        sb2UnifMap.put("[ue231]", "[u1f449]"); // 右
        sb2UnifMap.put("[ue253]", "[u1f481]"); // 美女
        sb2UnifMap.put("[ue31d]", "[u1f485]"); // 亮甲
        sb2UnifMap.put("[ue31e]", "[u1f486]"); // 洗
        sb2UnifMap.put("[ue31f]", "[u1f487]"); // 剪
        sb2UnifMap.put("[ue327]", "[u1f496]"); // 心2
        sb2UnifMap.put("[ue328]", "[u1f497]"); // 心3
        sb2UnifMap.put("[ue329]", "[u1f498]"); // 心4
        sb2UnifMap.put("[ue32a]", "[u1f499]"); // 心5
        sb2UnifMap.put("[ue32b]", "[u1f49a]"); // 心6
        sb2UnifMap.put("[ue32c]", "[u1f49b]"); // 心7
        sb2UnifMap.put("[ue32d]", "[u1f49c]"); // 心8
        sb2UnifMap.put("[ue32e]", "[u2728]"); // 亮星
        sb2UnifMap.put("[ue330]", "[u1f4a8]"); // 风
        sb2UnifMap.put("[ue331]", "[u1f4a6]"); // 汗珠
        sb2UnifMap.put("[ue335]", "[u1f31f]"); // 星星
        sb2UnifMap.put("[ue337]", "[u2755]"); // 感叹号
        sb2UnifMap.put("[ue405]", "[u1f625]"); // 难过
        sb2UnifMap.put("[ue409]", "[u1f445]"); // 舌头
        sb2UnifMap.put("[ue414]", "[u263a]"); // 笑脸
        sb2UnifMap.put("[ue41c]", "[u1f444]"); // 嘴
        sb2UnifMap.put("[ue41f]", "[u1f44f]"); // 鼓掌
        sb2UnifMap.put("[ue420]", "[u1f44c]"); // OK
        sb2UnifMap.put("[ue422]", "[u1f450]"); // 张手
        sb2UnifMap.put("[ue423]", "[u1f634]"); // 睡觉
        sb2UnifMap.put("[ue424]", "[u1f635]"); // 晕
        sb2UnifMap.put("[ue425]", "[u1f491]"); // 情侣
        sb2UnifMap.put("[ue426]", "[u1f636]"); // 无脸
        sb2UnifMap.put("[ue427]", "[u1f63b]"); // 花痴
        sb2UnifMap.put("[ue428]", "[u1f46b]"); // 牵手
        sb2UnifMap.put("[ue429]", "[u1f46f]"); // 姐妹
        sb2UnifMap.put("[ue51c]", "[u1f478]"); // 公主
        sb2UnifMap.put("[ue51f]", "[u1f483]"); // 舞蹈
        sb2UnifMap.put("[ue536]", "[u1f463]"); // 足印
        sb2UnifMap.put("[ue030]", "[u1f338]"); // 花
        sb2UnifMap.put("[ue04a]", "[u2600]"); // 太阳
        sb2UnifMap.put("[ue04c]", "[u1f313]"); // 月亮
        sb2UnifMap.put("[ue118]", "[u1f341]"); // 枫叶
        sb2UnifMap.put("[ue13d]", "[u26a1]"); // 闪电
        sb2UnifMap.put("[ue303]", "[u1f33a]"); // 花朵
        sb2UnifMap.put("[ue306]", "[u1f490]"); // 花
        sb2UnifMap.put("[ue307]", "[u1f334]"); // 椰子树
        sb2UnifMap.put("[ue447]", "[u1f343]"); // 树叶

        // Entries from here on follow the same one-token-in, one-token-out shape as the block
        // above.
        sb2UnifMap.put("[ue007]", "[u1f45e]"); // 鞋
        sb2UnifMap.put("[ue008]", "[u1f4f7]"); // 相机
        sb2UnifMap.put("[ue034]", "[u1f48d]"); // 钻戒
        sb2UnifMap.put("[ue035]", "[u1f48e]"); // 宝石
        sb2UnifMap.put("[ue10e]", "[u1f451]"); // 皇冠
        sb2UnifMap.put("[ue112]", "[u1f381]"); // 礼物
        sb2UnifMap.put("[ue11e]", "[u1f4bc]"); // 包包
        sb2UnifMap.put("[ue12f]", "[u1f4b0]"); // 现金
        sb2UnifMap.put("[ue13e]", "[u1f460]"); // 高跟鞋
        sb2UnifMap.put("[ue142]", "[u1f4e2]"); // 大声
        sb2UnifMap.put("[ue302]", "[u1f454]"); // 服装
        sb2UnifMap.put("[ue30c]", "[u1f37b]"); // 干杯
        sb2UnifMap.put("[ue310]", "[u1f388]"); // 气球
        sb2UnifMap.put("[ue312]", "[u1f389]"); // 派对
        sb2UnifMap.put("[ue314]", "[u1f380]"); // 蝴蝶结
        sb2UnifMap.put("[ue317]", "[u1f4e3]"); // 喇叭
        sb2UnifMap.put("[ue319]", "[u1f457]"); // 连衣裙
        sb2UnifMap.put("[ue31a]", "[u1f461]"); // 高跟鞋2
        sb2UnifMap.put("[ue31b]", "[u1f462]"); // 高跟鞋3
        sb2UnifMap.put("[ue31c]", "[u1f484]"); // 口红
        sb2UnifMap.put("[ue322]", "[u1f459]"); // 比基尼
        sb2UnifMap.put("[ue323]", "[u1f45c]"); // 包
        sb2UnifMap.put("[ue325]", "[u1f514]"); // 铃铛
        sb2UnifMap.put("[ue34b]", "[u1f382]"); // 蛋糕
        sb2UnifMap.put("[ue437]", "[u1f49d]"); // 纽带
        sb2UnifMap.put("[ue442]", "[u1f390]"); // 风铃
        sb2UnifMap.put("[ue43d]", "[u1f492]"); // 婚礼
        sb2UnifMap.put("[ue501]", "[u1f3e9]"); // 房子
        sb2UnifMap.put("[ue02b]", "[u1f557]"); // 时钟
        sb2UnifMap.put("[ue02d]", "[u1f559]"); // 时钟

        // These two and the final entry apply regardless of API level.
        sb2UnifMap.put("[ue204]", "[u1f49f]"); // 心
        sb2UnifMap.put("[ue212]", "[u1f195]"); // NEW
        // The API level is read from the string field Build.VERSION.SDK and parsed as an int.
        // Below 19, each of these ten keys maps to a single digit token.
        if (Integer.parseInt(Build.VERSION.SDK) < 19) { // SDK < 4.4
            sb2UnifMap.put("[ue21c]", "[u0031]"); // 1
            sb2UnifMap.put("[ue21d]", "[u0032]"); // 2
            sb2UnifMap.put("[ue21e]", "[u0033]"); // 3
            sb2UnifMap.put("[ue21f]", "[u0034]"); // 4
            sb2UnifMap.put("[ue220]", "[u0035]"); // 5
            sb2UnifMap.put("[ue221]", "[u0036]"); // 6
            sb2UnifMap.put("[ue222]", "[u0037]"); // 7
            sb2UnifMap.put("[ue223]", "[u0038]"); // 8
            sb2UnifMap.put("[ue224]", "[u0039]"); // 9
            sb2UnifMap.put("[ue225]", "[u0030]"); // 0
        } else { // SDK >= 4.4
            // From API level 19 on, each digit token is followed by an extra "[u20e3]" token, so
            // the value holds two tokens rather than one.
            sb2UnifMap.put("[ue21c]", "[u0031][u20e3]"); // 1
            sb2UnifMap.put("[ue21d]", "[u0032][u20e3]"); // 2
            sb2UnifMap.put("[ue21e]", "[u0033][u20e3]"); // 3
            sb2UnifMap.put("[ue21f]", "[u0034][u20e3]"); // 4
            sb2UnifMap.put("[ue220]", "[u0035][u20e3]"); // 5
            sb2UnifMap.put("[ue221]", "[u0036][u20e3]"); // 6
            sb2UnifMap.put("[ue222]", "[u0037][u20e3]"); // 7
            sb2UnifMap.put("[ue223]", "[u0038][u20e3]"); // 8
            sb2UnifMap.put("[ue224]", "[u0039][u20e3]"); // 9
            sb2UnifMap.put("[ue225]", "[u0030][u20e3]"); // 0
        }
        // Added after the version branch, so this entry is present on every device.
        sb2UnifMap.put("[ue24c]", "[u1f51d]"); // TOP
    }
}
