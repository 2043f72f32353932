/*
 * Keeps an in-memory set of image hosts read from a JSON array string saved in preferences.
 * saveImageUrlSuffixWhiteList only writes the stored string; the set changes only when
 * updateWhiteList parses that string on a background task and swaps in a new set. initWhiteList
 * does this at most once per process. isInsideWhiteList answers from whatever set is current, so
 * it returns false for every host until the first parse finishes.
 */
package com.ralvevo.jalsalia.commons.utils.factory;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import bolts.Task;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.preference.VipPreference;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import org.json.JSONArray;

public class ImageUrlSuffixWhitelistManager {

    private static final String TAG = "ImageUrlSuffixWhitelistManager";

    public static final String BROADCAST_IMAGEURL_SUFFIX_WHITE_LIST_UPDATE = "com.ralvevo.jalsalia.BROADCAST_IMAGEURL_SUFFIX_WHITE_LIST_UPDATE";

    /** SharedPreference存储*/
    private static final String KEY_IMAGEURL_SUFFIX_WHITE_LIST = "key_imageUrl_suffix_white_list";
    private static final String KEY_IMAGEURL_SUFFIX_WHITE_LIST_VALUE = "key_imageUrl_suffix_white_list_value";

    /**
     * Replaced as a whole rather than modified, and volatile so readers on other threads see the
     * newly assigned set.
     */
    private static volatile Set<String> mWhiteList = new HashSet<>(16);
    
    /**
     * Static and set before the update starts, so a later initWhiteList call does nothing even if
     * that first parse failed.
     */
    private static boolean mIsInitWhiteList = false;

    private static ImageUrlSuffixWhitelistManager INSTANCE;

    public static synchronized ImageUrlSuffixWhitelistManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ImageUrlSuffixWhitelistManager();
        }
        return INSTANCE;
    }
    
    @NonNull
    private VipPreference getVipPreference() {
        // A new VipPreference is made on each call, backed by the preference file named
        // KEY_IMAGEURL_SUFFIX_WHITE_LIST and the context held by CommonsConfig.
        return new VipPreference(CommonsConfig.getInstance().getContext(), KEY_IMAGEURL_SUFFIX_WHITE_LIST);
    }

    public String getImageUrlSuffixWhiteListValue() {
        // The empty default means nothing saved yet, which updateWhiteList treats as an empty
        // whitelist.
        String wValue = getVipPreference().getPrefString(KEY_IMAGEURL_SUFFIX_WHITE_LIST_VALUE, "");
        int length = wValue.length();
        MyLog.info(ImageUrlSuffixWhitelistManager.class, "getVipPreference white list length = " + length);
        return wValue;
    }
    
    public void saveImageUrlSuffixWhiteList(String wValue) {
        // wValue must be non-null because its length is read for the log below.
        getVipPreference().setPrefString(KEY_IMAGEURL_SUFFIX_WHITE_LIST_VALUE, wValue);
        int length = wValue.length();
        MyLog.info(ImageUrlSuffixWhitelistManager.class, "save white list value length = " + length);
    }

    public boolean isInsideWhiteList(String host) {

        boolean isInWhiteList = false;
        // Matching is exact string equality; a null or empty host is never in the whitelist.
        if (!TextUtils.isEmpty(host)) {
            isInWhiteList = mWhiteList.contains(host);
        }
        MyLog.info(TAG, "host = " + host + " , isInsideWhiteList = " + isInWhiteList);
        return isInWhiteList;
    }

    /**
     * 初始化后台下发的白名单信息
     */
    public void initWhiteList() {
        if (!mIsInitWhiteList) {
            mIsInitWhiteList = true;
            MyLog.info(TAG, "--------init white list-------");
            ImageUrlSuffixWhitelistManager.getInstance().updateWhiteList();
        }
    }

    public void updateWhiteList() {

        // The parse runs on a background thread and this method returns at once, so callers cannot
        // assume the set is updated when it returns.
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                String wValue = ImageUrlSuffixWhitelistManager.this.getImageUrlSuffixWhiteListValue();
                MyLog.info(TAG, "add white list begin");
                // The new set is filled completely before it is assigned, so readers never see a
                // half-built set.
                Set<String> addSet = new HashSet<>(16);
                if (wValue.length() > 0) {

                    // Malformed JSON throws here, before the set is replaced. The task then ends
                    // with that exception, and the previous set stays unchanged.
                    JSONArray jsonArray = new JSONArray(wValue);
                    for(int i = 0; i < jsonArray.length(); i++) {
                        // Entries are trimmed, so " a.img1.example " is stored as
                        // "a.img1.example".
                        addSet.add(jsonArray.getString(i).trim());
                    }
                }
                mWhiteList = addSet;
                MyLog.info(TAG, "add list = " + Arrays.toString(addSet.toArray()));

                MyLog.info(TAG, "add white end, add size = " + addSet.size());
                return null;
            }
        });
    }
}
