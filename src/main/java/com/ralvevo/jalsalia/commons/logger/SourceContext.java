/*
 * Tracks the chain of pages that led to the current one for source reporting. Each new instance
 * copies the last two pages and the tag from the static global, creates a fresh curPage, and from
 * these chooses the from, start, target and root pages. Callers then fill curPage with
 * syncFromPage and publish it with syncToGlobal, so the next instance sees this page as its
 * predecessor; that order matters. convertData flattens the chain into a map under the keys fp,
 * ffp, s, sp, tp and tag. Instances are Parcelable so a context can be moved to another process
 * and installed there with syncFromOtherProcess.
 */
package com.ralvevo.jalsalia.commons.logger;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevo.jalsalia.commons.utils.JsonUtils;

import java.util.HashMap;

/**
 * 此类封装采集和上报来源需要的数据结构
 */
public class SourceContext implements Parcelable {
    private SourcePage root_page;
    private SourcePage from_page;
    private SourcePage start_page;
    private SourcePage target_page;
    private String source_tag;
    private SourcePage prePage_2;
    private SourcePage prePage_1;
    private SourcePage curPage;
    /**
     * Context of the most recently published page; it stays null until syncToGlobal or
     * syncFromOtherProcess sets it.
     */
    public static SourceContext global;

    public SourceContext() {
        syncFromGlobal();
    }

    /**
     * Example: global has prePage_1 A and curPage B, so the new instance gets prePage_2 A and
     * prePage_1 B. If B has a start flag, then from is A, start is B and target is the new
     * curPage; otherwise from, start and target are inherited from global. Root becomes B if B is
     * marked root, and otherwise global's root.
     */
    private void syncFromGlobal() {
        if (global != null) {
            //设置前两个页面
            prePage_2 = global.prePage_1;
            prePage_1 = global.curPage;
            source_tag = global.source_tag;
        }
        // curPage is created before the branch so that target_page can point at the same object
        // that syncFromPage fills later.
        curPage = new SourcePage();
        //检查pretPage，判断是否是起始页面
        if (prePage_1 == null || prePage_1.start_flag == null) {
            if (global != null) {
                from_page = global.from_page;
                start_page = global.start_page;
                target_page = global.target_page;
            }
        } else {
            //说明是起始页面
            from_page = prePage_2;
            start_page = prePage_1;
            target_page = curPage;
        }

        //设置root页面
        if (prePage_1 != null && prePage_1.is_root) {
            root_page = prePage_1;
        } else if (global != null) {
            root_page = global.root_page;
        }
    }

    /**
     * Copies the fields into the existing curPage instead of replacing it, so target_page, which
     * may reference that same object, sees the data.
     */
    void syncFromPage(SourcePage sourcePage) {
        if (curPage != null) {
            //复制数据
            curPage.update(sourcePage);
        }
    }

    /**
     * When global is first built, its constructor runs syncFromGlobal while global is still null,
     * and every field is then overwritten. The assignments copy references, so global and this
     * instance share page objects.
     */
    void syncToGlobal() {
        if (global == null) {
            global = new SourceContext();
        }
        global.prePage_2 = prePage_2;
        global.prePage_1 = prePage_1;
        global.curPage = curPage;
        global.root_page = root_page;
        global.from_page = from_page;
        global.start_page = start_page;
        global.target_page = target_page;
        global.source_tag = source_tag;
    }

    /**
     * When the current page carries a start flag, it is the start page: fp is the previous page
     * and tp is "-99". Otherwise the inherited start chain is reported. ffp is filled only when
     * the root differs by identity from the from page. The result is null when there is neither a
     * current start flag nor an inherited start page.
     */
    HashMap<String, Object> convertData() {
        if (curPage != null && curPage.start_flag != null) {
            //说明是起始页面
            HashMap<String, Object> map = new HashMap<>();
            map.put("fp", prePage_1 != null ? prePage_1.convertData() : "-99");
            map.put("ffp", root_page != null && prePage_1 != root_page ? root_page.convertData() : "-99");
            map.put("s", curPage.start_flag);
            map.put("sp", curPage.convertData());
            map.put("tp", "-99");
            map.put("tag", source_tag);
            return map;
        } else {
            if (start_page != null) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("fp", from_page != null ? from_page.convertData() : "-99");
                map.put("ffp", root_page != null && from_page != root_page ? root_page.convertData() : "-99");
                map.put("s", start_page.start_flag);
                map.put("sp", start_page.convertData());
                map.put("tp", target_page != null ? target_page.convertData() : "-99");
                map.put("tag", source_tag);
                return map;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        HashMap<String, Object> map = convertData();
        // With no start chain, the text is "-99" rather than JSON.
        return map == null ? "-99" : JsonUtils.parseObj2Json(map);
    }

    /**
     * The flag goes on the page's own SourcePage; syncFromGlobal and convertData see it only after
     * it has been copied into a context's curPage.
     */
    public static void markStartPage(CpPage cpPage, String flag) {
        if (cpPage != null) {
            SourcePage.setStartFlag(cpPage.sourcePage, flag);
        }
    }

    public static void markRootPage(CpPage cpPage) {
        if (cpPage != null) {
            SourcePage.setRoot(cpPage.sourcePage);
        }
    }

    /**
     * Without a page, the value goes to global's current page; before any global exists, this does
     * nothing.
     */
    public static void setProperty(int property, String value) {
        if (global != null) {
            SourcePage.setProperty(global.curPage, property, value);
        }
    }

    /**
     * Writes both the page's SourcePage and its context's curPage, so the value appears whether or
     * not the copy into curPage has already happened; a null curPage is ignored by the SourcePage
     * setters.
     */
    public static void setProperty(CpPage cpPage, int property, String value) {
        if (cpPage != null) {
            SourcePage.setProperty(cpPage.sourcePage, property, value);
            SourcePage.setProperty(getCurPage(cpPage), property, value);
        }
    }

    public static void setExtra(String key, String value) {
        if (global != null) {
            SourcePage.setExtra(global.curPage, key, value);
        }
    }

    public static void setExtra(CpPage cpPage, String key, String value) {
        if (cpPage != null) {
            SourcePage.setExtra(cpPage.sourcePage, key, value);
            SourcePage.setExtra(getCurPage(cpPage), key, value);
        }
    }

    public static void navExtra(String key, String value) {
        if (global != null) {
            SourcePage.navExtra(global.curPage, key, value);
        }
    }

    public static void navExtra(CpPage cpPage, String key, String value) {
        if (cpPage != null) {
            SourcePage.navExtra(cpPage.sourcePage, key, value);
            SourcePage.navExtra(getCurPage(cpPage), key, value);
        }
    }

    /**
     * A null or empty tag is ignored; the tag is stored only on global and reaches new contexts
     * through syncFromGlobal.
     */
    public static void sourceTag(String tag) {
        if (tag != null && tag.length() > 0 && global != null) {
            global.source_tag = tag;
        }
    }

    public static String getTag() {
        return global != null ? global.source_tag : null;
    }

    private static SourcePage getCurPage(CpPage cpPage) {
        return cpPage.sourceContext != null ? cpPage.sourceContext.curPage : null;
    }

    /**
     * 提供给购物车使用的接口
     *
     * @param cpPage
     * @return
     */
    public static HashMap<String, Object> obtainCartSourceData(CpPage cpPage) {
        // With no page given, the global context is reported.
        SourceContext sc = cpPage != null ? cpPage.sourceContext : global;
        return sc != null ? sc.convertData() : null;
    }

    //////////////////////////  下面提供Parcelable接口 ///////////////////////////

    protected SourceContext(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them.
        root_page = in.readParcelable(SourcePage.class.getClassLoader());
        from_page = in.readParcelable(SourcePage.class.getClassLoader());
        start_page = in.readParcelable(SourcePage.class.getClassLoader());
        target_page = in.readParcelable(SourcePage.class.getClassLoader());
        source_tag = in.readString();
        prePage_2 = in.readParcelable(SourcePage.class.getClassLoader());
        prePage_1 = in.readParcelable(SourcePage.class.getClassLoader());
        curPage = in.readParcelable(SourcePage.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(root_page, flags);
        dest.writeParcelable(from_page, flags);
        dest.writeParcelable(start_page, flags);
        dest.writeParcelable(target_page, flags);
        dest.writeString(source_tag);
        dest.writeParcelable(prePage_2, flags);
        dest.writeParcelable(prePage_1, flags);
        dest.writeParcelable(curPage, flags);
    }

    public static final Creator<SourceContext> CREATOR = new Creator<SourceContext>() {
        @Override
        public SourceContext createFromParcel(Parcel in) {
            return new SourceContext(in);
        }

        @Override
        public SourceContext[] newArray(int size) {
            return new SourceContext[size];
        }
    };

    /**
     * Replaces global by reference with the received context.
     */
    public static void syncFromOtherProcess(SourceContext sc) {
        global = sc;
    }

    private static void markRootPage() {
    }

    private static void markStartPage(String flag) {
    }
}
