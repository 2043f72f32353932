/*
 * Holds one page's source-tracking data: a start flag, a root marker, page name and id, object
 * type and id, and two string maps for page extras and in-page navigation extras. Package-level
 * static helpers, which ignore a null page, are how SourceContext sets these values. convertData
 * merges everything into one flat map, and Parcelable support writes strings, a byte and the two
 * maps as serialized objects.
 */
package com.ralvevo.jalsalia.commons.logger;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.utils.CrashlyticsLogUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 此类主要用于封装每个页面之间的跳转关系，页面内的导航等。也就是所谓的埋点
 */
public class SourcePage implements Parcelable {
    /**
     * A non-null start_flag marks a start page; it and is_root are read directly by SourceContext.
     */
    String start_flag;
    boolean is_root;
    private String page;
    private String page_id;
    private String object_type;
    private String object_id;
    private ConcurrentHashMap<String, String> extra;
    private ConcurrentHashMap<String, String> nav_extra;

    /**
     * A null key or value is dropped, since ConcurrentHashMap rejects nulls with
     * NullPointerException; the map is created on first use.
     */
    private void putExtra(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        if (extra == null) {
            extra = new ConcurrentHashMap<>();
        }
        extra.put(key, value);
    }

    private void putNavExtra(String key, String value) {
        if (key == null || value == null) {
            return;
        }
        if (nav_extra == null) {
            nav_extra = new ConcurrentHashMap<>();
        }
        nav_extra.put(key, value);
    }

    /**
     * "page" is always present, using "-99" if unset, while pi, ot and oi appear only when set.
     * Extras are merged after those, then nav extras, so on a shared key nav_extra wins, and
     * either map can overwrite the fixed keys. An exception during the merge is reported to
     * CrashlyticsLogUtil and the partial map is still returned.
     */
    HashMap<String, String> convertData() {
        HashMap<String, String> map = new HashMap<>();
        //此字段标识页面的name
        map.put("page", page != null ? page : "-99");
        if (page_id != null)
            map.put("pi", page_id);

        if (object_type != null)
            map.put("ot", object_type);

        if (object_id != null)
            map.put("oi", object_id);

        try {
            //当前页面的内容
            if (extra != null) {
                map.putAll(extra);
            }
            //页面内部跳转的内容
            if (nav_extra != null) {
                map.putAll(nav_extra);
            }
        } catch (Exception e) {
            CrashlyticsLogUtil.Builder builder = new CrashlyticsLogUtil.Builder("SourcePage#convertData");
            builder.addAttributesMessage("crash when convert sourc page extra:" + e.getMessage());
            CrashlyticsLogUtil.logAnswers(builder.build());
        }

        return map;
    }

    /**
     * 设置为根页面
     *
     * @param page
     */
    static void setRoot(SourcePage page) {
        if (page != null) {
            page.is_root = true;
        }
    }

    /**
     * 设置页面的起始flag
     *
     * @param page
     * @param flag
     */
    static void setStartFlag(SourcePage page, String flag) {
        if (page != null) {
            // A null or empty flag is stored as "-99", so the page still counts as a start page.
            page.start_flag = TextUtils.isEmpty(flag) ? "-99" : flag;
        }
    }

    /**
     * Marks int parameters meant to be one of the four constants below; it has source retention,
     * so nothing is checked at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Property {
    }

    //page
    public static final int PAGE = 0;
    //page_id
    public static final int PAGE_ID = 1;
    //object_type
    public static final int OBJ_TYPE = 2;
    //object_id
    public static final int OBJ_ID = 3;

    static void setProperty(SourcePage page, @Property int property, String value) {
        if (page != null) {
            // Values other than 0 to 3 fall through and change nothing.
            switch (property) {
                case PAGE:
                    page.page = value;
                    break;
                case PAGE_ID:
                    page.page_id = value;
                    break;
                case OBJ_TYPE:
                    page.object_type = value;
                    break;
                case OBJ_ID:
                    page.object_id = value;
                    break;
            }
        }
    }

    /**
     * 重置上一次页面内导航的信息，重新进入页面内的时候需要调用此函数
     *
     * @param page
     */
    static void resetNavInfo(SourcePage page) {
        // Clears object type, object id and nav extras while keeping page, page_id and page
        // extras.
        if (page != null) {
            page.object_type = null;
            page.object_id = null;
            if (page.nav_extra != null) {
                page.nav_extra.clear();
            }
        }
    }

    /**
     * 复制的方法
     *
     * @param sp
     */
    void update(SourcePage sp) {
        // The two maps are assigned by reference, so later puts through either page are visible in
        // both.
        if (sp != null) {
            start_flag = sp.start_flag;
            is_root = sp.is_root;

            page = sp.page;
            page_id = sp.page_id;
            object_type = sp.object_type;
            object_id = sp.object_id;

            extra = sp.extra;
            nav_extra = sp.nav_extra;
        }
    }

    /**
     * 扩展来源分析，主要用于整个页面，属于当前页面的内容。
     *
     * @param page
     * @param key
     * @param value
     */
    static void setExtra(SourcePage page, String key, String value) {
        if (page != null) {
            page.putExtra(key, value);
        }
    }

    /**
     * 导航来源分析，主要用于页面内部导航来源的分析，在当前页面内有效，跳转后会被清除
     *
     * @param page
     * @param key
     * @param value
     */
    static void navExtra(SourcePage page, String key, String value) {
        if (page != null) {
            page.putNavExtra(key, value);
        }
    }

    ///////////////// Parcel接口相关代码
    SourcePage() {

    }

    /**
     * Reads fields in the order writeToParcel writes them; maps that were null when written are
     * read back as null.
     */
    protected SourcePage(Parcel in) {
        start_flag = in.readString();
        is_root = in.readByte() != 0;

        page = in.readString();
        page_id = in.readString();
        object_type = in.readString();
        object_id = in.readString();

        extra = (ConcurrentHashMap<String, String>) in.readSerializable();
        nav_extra = (ConcurrentHashMap<String, String>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(start_flag);
        dest.writeByte((byte) (is_root ? 1 : 0));

        dest.writeString(page);
        dest.writeString(page_id);
        dest.writeString(object_type);
        dest.writeString(object_id);

        dest.writeSerializable(extra);
        dest.writeSerializable(nav_extra);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SourcePage> CREATOR = new Creator<SourcePage>() {
        @Override
        public SourcePage createFromParcel(Parcel source) {
            return new SourcePage(source);
        }

        @Override
        public SourcePage[] newArray(int size) {
            return new SourcePage[size];
        }
    };
}
