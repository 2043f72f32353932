package com.jalsalia.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtils {

    /**
     * json 字符串转 类对象
     * @param json
     * @param type
     * @param <T>
     * @return
     */
    public static <T> T parseJson2Obj(String json, Type type)
    {
        // Null input returns null without reaching Gson; any other input is trimmed before
        // parsing.
        if (json == null)
        {
            return null;
        }

        return new Gson().fromJson(json.trim(), type);
    }
}
