/*
 * JSON helpers over one shared Gson instance. jsonToBean catches every parse error and returns
 * null. parseStringList converts each array element to cls and lets malformed input throw.
 */
package library.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson 工具
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    /**
     * 解析失败或文本为空/"null" 时返回 null
     */
    public static <T> T jsonToBean(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            LogUtils.logd("jsonToBean 解析失败: " + e.getMessage());
            return null;
        }
    }

    public static String beanToJson(Object bean) {
        return gson.toJson(bean);
    }

    /**
     * 解析 JSON 数组，格式不对时抛出异常
     */
    public static <T> List<T> parseStringList(String json, Class<T> cls) {
        JsonArray array = gson.fromJson(json, JsonArray.class);
        List<T> list = new ArrayList<>();
        // Gson yields null for null or empty input, and that case returns an empty list.
        if (array == null) {
            return list;
        }
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
