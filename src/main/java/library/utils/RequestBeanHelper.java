/*
 * Builds RequestBean objects whose parameters come from an object's fields by reflection; GET,
 * POST_QUERY and DELETE differ only in the method they pass. toParams walks from the runtime class
 * up to Object, skipping static, transient and synthetic fields. It stores String.valueOf of each
 * non-null value under the field name, keeping declaration order because of the LinkedHashMap.
 */
package library.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

import library.Retrofit_Http.RequBean.RequestBean;

/**
 * 把请求实体的字段（含父类，非 static、非 null）转成查询参数，参数名即字段名
 */
public class RequestBeanHelper {

    public static RequestBean GET(Object bean, String path) {
        return new RequestBean(RequestBean.Method.GET, path, toParams(bean));
    }

    public static RequestBean POST_QUERY(Object bean, String path) {
        return new RequestBean(RequestBean.Method.POST, path, toParams(bean));
    }

    public static RequestBean DELETE(Object bean, String path) {
        return new RequestBean(RequestBean.Method.DELETE, path, toParams(bean));
    }

    private static Map<String, String> toParams(Object bean) {
        Map<String, String> params = new LinkedHashMap<>();
        // A null bean gives an empty parameter map.
        if (bean == null) {
            return params;
        }
        // Subclass fields are read first, so when a field hides a same-named superclass field, the
        // containsKey check keeps the subclass value and drops the superclass one.
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || params.containsKey(field.getName())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(bean);
                    // Null fields are left out entirely rather than sent as empty values.
                    if (value != null) {
                        params.put(field.getName(), String.valueOf(value));
                    }
                } catch (IllegalAccessException e) {
                    LogUtils.logd("读取字段失败 " + field.getName());
                }
            }
        }
        return params;
    }
}
