/*
 * Parcelable record of short-named string fields describing a source. The parcel order is fixed by
 * the constructor and writeToParcel, which both put tsf fifth rather than in declaration order, so
 * the two must change together. validate requires s and tt to be non-empty, toString gives JSON
 * through JsonUtils or "-99" when invalid, and convertData gives a map from field name to value.
 */
package com.ralvevo.jalsalia.commons.logger.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.utils.JsonUtils;

import java.lang.reflect.Field;
import java.util.HashMap;

public class SourceFrom implements Parcelable {
    public static final Creator<SourceFrom> CREATOR = new Creator<SourceFrom>() {
        @Override
        public SourceFrom createFromParcel(Parcel in) {
            return new SourceFrom(in);
        }

        @Override
        public SourceFrom[] newArray(int size) {
            return new SourceFrom[size];
        }
    };
    public String s; //提醒的类型，也就是stype
    public String ci; //cartid
    public String cn;//信息提醒的通知角标类型
    public String chi;//chagneInfo
    public String cw;//组件
    public String f;//频道信息
    public String fm;//频道名称
    public String fn;//频道会场号
    public String fi;//频道会场类型
    public String ot;//订单类型
    public String st;//场景类型
    public String gi;//商品信息
    public String adid;//广告id
    public String oi;//订单信息
    public String tt;
    public String ti;//标题信息
    public String tag;//自定义数据
    public String tsf;//二级来源

    public SourceFrom() {

    }

    /**
     * Reads in the same order writeToParcel writes; readString gives back null for fields written
     * as null.
     */
    public SourceFrom(Parcel in) {
        s = in.readString();
        ci = in.readString();
        cn = in.readString();
        chi = in.readString();
        tsf = in.readString();
        cw = in.readString();
        f = in.readString();
        fm = in.readString();
        fn = in.readString();
        fi = in.readString();
        ot = in.readString();
        st = in.readString();
        gi = in.readString();
        adid = in.readString();
        oi = in.readString();
        tt = in.readString();
        ti = in.readString();
        tag = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(s);
        dest.writeString(ci);
        dest.writeString(cn);
        dest.writeString(chi);
        dest.writeString(tsf);
        dest.writeString(cw);
        dest.writeString(f);
        dest.writeString(fm);
        dest.writeString(fn);
        dest.writeString(fi);
        dest.writeString(ot);
        dest.writeString(st);
        dest.writeString(gi);
        dest.writeString(adid);
        dest.writeString(oi);
        dest.writeString(tt);
        dest.writeString(ti);
        dest.writeString(tag);
    }

    public boolean validate() {
        // Only s and tt are checked; every other field may be null.
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        if (TextUtils.isEmpty(tt)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        if (validate()) {
            return JsonUtils.parseObj2Json(this);
        }
        return "-99";
    }

    public HashMap<String, Object> convertData() {
        HashMap<String, Object> data = new HashMap<>();
        // Any exception ends the loop silently, returning the entries gathered so far.
        try {
            Class cls = this.getClass();
            Field[] fs = cls.getDeclaredFields();
            for (Field f : fs) {
                String name = f.getName();
                // getField finds public fields only; every declared field here is public,
                // including the static CREATOR, so the map also holds a CREATOR entry and null
                // fields map to null.
                Field field = cls.getField(name);
                Object value = field.get(this);
                data.put(name, value);
            }
        } catch (Exception e) {
        }
        return data;
    }
}
