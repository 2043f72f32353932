/*
 * Collects key/value items for one named logging set into mDataSets and renders them as a text
 * block. A value for a requested key comes from the candidate map when it holds anything,
 * otherwise from the super data, which may be a whole String, a Map or a CpProperty. Each value
 * passes through addSetsItem, which applies per-key rules and replaces null or empty text with
 * "-99". Set the super data, candidates and rules before adding items, since every lookup reads
 * them at call time.
 */
package com.ralvevo.jalsalia.commons.logger.model;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralvevo.jalsalia.commons.logger.CpProperty;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 每个CpSet的基类,进行相应的拼装结构json串的公用方法
 */
public abstract class BaseCpSet<T> implements Serializable {
    protected String mSetName; //CpSet的名字
    /**
     * Keyed by field name; addSetsItem acts only on the rule string "?*" and ignores other
     * entries.
     */
    private Map<String, List<String>> mRegexSet = new HashMap<>(); //正则表达式（key:字段,value:正则表达式）
    protected T mSuperData; //传入的CpSet下字段的分本身（可以为String,Bean,Map）
    /**
     * Starts as the shared immutable empty map, so the addCandidateItem methods swap in a HashMap
     * before the first put.
     */
    protected Map<String, Object> mCandidateData = Collections.emptyMap();

    protected Map<String, Object> mDataSets = new HashMap<>(); //这个就是用来话CpSet中的某一个item

    public BaseCpSet(String setName) {
        mSetName = setName;
    }

    protected void addSetsItem(String key, Object obj) {
        if (obj instanceof String) {
            String value = (String) obj;
            // 对url特殊处理
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                List<String> regexList = mRegexSet.get(key);
                if (regexList != null && !regexList.isEmpty()) {
                    for (String reg : regexList) {
                        switch (reg) {
                            case "?*":
                                // Keeps the text after the last slash: "a/b/c.png" becomes
                                // "c.png", while "a/b/" has nothing after the slash and stays
                                // whole.
                                int index = value.lastIndexOf("/");
                                if (index != -1 && index < value.length() - 1) {
                                    obj = value.substring(index + 1);
                                }
                                break;
                        }
                    }
                }
            }
        }

        // Runs after the rule step, so a null or empty value, or a key missing from its source, is
        // stored as "-99"; stored values are therefore never null.
        if (obj == null || obj instanceof String && TextUtils.isEmpty((CharSequence) obj)) {
            obj = "-99";
        }

        mDataSets.put(key, obj);
    }

    public String getSetName() {
        return mSetName;
    }

    public boolean addStatItem(String key) {
        return addStatItem(key, null);
    }

    public boolean addStatItem(String key, @Nullable View view) {
        // A non-empty candidate map wins even when it lacks the key, and then the item is recorded
        // as "-99".
        if (!mCandidateData.isEmpty()) {
            addSetsItem(key, mCandidateData.get(key));
            return true;
        }
        if (mSuperData != null) {
            // A String super data is recorded whole for every key; super data of any other type,
            // or none, records nothing and returns false.
            if (mSuperData instanceof String) {
                addSetsItem(key, mSuperData);
                return true;
            }
            if (mSuperData instanceof Map) {
                Map map = (Map) mSuperData;
                if (map != null) {
                    addSetsItem(key, map.get(key));
                }
                return true;
            }
            if (mSuperData instanceof CpProperty) {
                CpProperty cpProperty = (CpProperty) mSuperData;
                if (cpProperty != null) {
                    addSetsItem(key, cpProperty.get(key));
                }
                return true;
            }
        }

        return false;
    }

    public Map<String, Object> getDataSets() {
        return mDataSets;
    }

    public String[] getSetFields() {
        String[] fieldValues = null;

        // getFields returns the public fields of the runtime class and its supertypes, and each is
        // read with a null target, which works for static String constants such as CommonSet's
        // keys.
        Field[] fields = getClass().getFields();
        if (fields != null && fields.length > 0) {
            fieldValues = new String[fields.length];

            int i = 0;
            for (Field item : fields) {
                try {
                    fieldValues[i++] = (String) item.get(null);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        return fieldValues;
    }

    /**
     * 调用全部可以添加的值
     */
    public void addSetsAllItemValue() {
        String[] fields = getSetFields();
        if (fields != null) {
            for (String item : fields) {
                addStatItem(item);
            }
        }
    }

    public void addSetsItemsValue(List<String> regex) {
        if (regex != null) {
            for (String c : regex) {
                addStatItem(c);
            }
        }
    }

    public void addRegex(String field, List<String> regexs) {
        if (regexs == null || regexs.isEmpty() || TextUtils.isEmpty(field)) {
            return;
        }

        mRegexSet.put(field, regexs);
    }

    public void addRegex(List<String> regexs) {
        String[] fields = getSetFields();

        if (regexs == null || regexs.isEmpty() || fields == null) {
            return;
        }

        for (String item : fields) {
            // Every public field gets the same list instance, replacing any rules set earlier for
            // that field.
            mRegexSet.put(item, regexs);
        }
    }

    public boolean hasSet(String key) {
        // Since stored values are never null, this is true for any key that has been added.
        return mDataSets.get(key) != null;
    }

    public void setSuperData(T superdata) {
        mSuperData = superdata;
    }

    /**
     * 会将输入内容全部输入成字符串,并放到cp中
     */
    public String statToJsonString() {
        StringBuilder sb = new StringBuilder();
        sb.append("  ")
                .append(mSetName)
                .append(":{\n");
        // Keys are written unquoted and every value is wrapped in double quotes; text goes in raw
        // and other objects as Gson output, so key seq with Integer 3 gives seq:"3". Entry order
        // follows the HashMap.
        for (Map.Entry<String, Object> entry : mDataSets.entrySet()) {
            sb.append("      ")
                    .append(entry.getKey())
                    .append(":");
            sb.append("\"");
            Object obj = entry.getValue();
            if (obj != null) {
                if (obj instanceof CharSequence) {
                    sb.append(obj);
                } else {
                    sb.append(
                            new GsonBuilder().disableHtmlEscaping().create().toJson(obj)
                    );
                }
            }
            sb.append("\"");
            sb.append("\n");
        }
        sb.append("  }");
        return sb.toString();
    }

    public void addCandidateItem(String key, Object superData) {
        if (!TextUtils.isEmpty(key)) {
            if (mCandidateData.equals(Collections.emptyMap())) {
                mCandidateData = new HashMap<>();
            }
            mCandidateData.put(key, superData);
        }
    }

    public void addCandidateItem(Map<String, Object> candidateData) {
        if (candidateData != null && !candidateData.isEmpty()) {
            if (mCandidateData.equals(Collections.emptyMap())) {
                mCandidateData = new HashMap<>();
            }
            mCandidateData.putAll(candidateData);
        }
    }
}
