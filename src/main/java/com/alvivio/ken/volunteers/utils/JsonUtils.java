/*
 * Builds objects of a caller-given class from org.json data by reflection: each declared field
 * whose name matches a present, non-null key is filled, either directly with the JSON value or by
 * recursing into nested objects and arrays of objects. The list overload feeds each array element
 * to the object overload. Any failure while building one object is logged and turns that object
 * into null instead of being thrown to the caller.
 */
package com.alvivio.ken.volunteers.utils;

import android.util.Log;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json数据解析工具
 */
public class JsonUtils {
    /**
     * 把一个JSONArray转换为一个Bean对象列表
     * @param entityClass 目标转换的实体对象类
     * @param jsonArray 要转换为实体对象列表的数组
     * @return java.util.List<T>
     */
    public static <T> List<T> getInstance(Class<T> entityClass, JSONArray jsonArray) throws JSONException {
        // A null array gives null, not an empty list.
        if (jsonArray == null) {
            return null;
        } else {
            List<T> list = new ArrayList<T>();
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                // getJSONObject throws JSONException when an element is not an object; an element
                // whose mapping fails inside the object overload is added as null, so the list can
                // hold nulls.
                list.add(getInstance(entityClass, jsonArray.getJSONObject(i)));
            }
            return list;
        }
    }

    /**
     * 把一个Json对象转换为实体对象
     *
     * @param entityClass 目标转换的实体对象类
     * @param jsonObject  要转换为实体对象的Json对象
     * @return Bean对象类
     */
    public static synchronized <T> T getInstance(Class<T> entityClass, JSONObject jsonObject) {
        // Being static synchronized, every conversion shares the class lock, and the recursive
        // calls below re-enter it on the same thread.
        if (jsonObject == null) {
            return null;
        } else {
            try {
                // Needs an accessible no-argument constructor; otherwise the exception is caught
                // below and null is returned.
                T instance = entityClass.newInstance();
                // Only fields declared on the class itself are considered; inherited fields keep
                // their defaults.
                Field[] fields = entityClass.getDeclaredFields();
                for (Field field : fields) {
                    field.setAccessible(true);
                    // Missing keys and JSON null leave the field at whatever the constructor set.
                    if (jsonObject.has(field.getName()) && jsonObject.get(field.getName()) != JSONObject.NULL) {
                        Class<?> type = field.getType();
                        // && binds before ||, so arrays and any non-primitive type that String
                        // cannot be assigned to are read as nested JSON. String, Object and other
                        // String supertypes, boxed numbers and Boolean are set directly.
                        if (!type.isPrimitive() && !type.isAssignableFrom(String.class)
                                && !Number.class.isAssignableFrom(type) && type != Boolean.class || type.isArray()) {
                            if (type.isArray()) {
                                // 字符串形式的数组不处理
                                if (jsonObject.get(field.getName()) instanceof String) {
                                    continue;
                                }
                                JSONArray jsonArray = jsonObject.getJSONArray(field.getName());
                                Class<?> arrClass = type.getComponentType();
                                int length = jsonArray.length();
                                // The new array has the JSON array's length, e.g. three elements
                                // give a length-3 array.
                                Object objArr = Array.newInstance(arrClass, length);
                                for (int i = 0; i < length; i++) {
                                    if (arrClass.isPrimitive() || arrClass.isAssignableFrom(String.class)) {
                                        // Raw JSON values are stored as they are; a value the
                                        // component type cannot take, such as a string in an int
                                        // array, makes Array.set throw and the whole object
                                        // becomes null.
                                        Array.set(objArr, i, jsonArray.get(i));
                                    } else {
                                        // 递归解析JsonObject
                                        Array.set(objArr, i, getInstance(arrClass, jsonArray.getJSONObject(i)));
                                    }
                                }
                                field.set(instance, objArr);
                            } else { // 如果是JsonObject，递归解析
                                // A value that is not a JSON object makes getJSONObject throw,
                                // which fails the enclosing object too.
                                field.set(instance, getInstance(type, jsonObject.getJSONObject(field.getName())));
                            }
                        } else {
                            Object object = jsonObject.get(field.getName());
                            if (object != JSONObject.NULL) {
                                // The value's runtime type must fit the field, e.g. a JSON integer
                                // goes into an int or Integer field; a mismatch throws and nulls
                                // the whole result.
                                field.set(instance, object);
                            }
                        }
                    }
                }
                return instance;
            } catch (Exception e) {
                // Errors are only logged, so callers see null and cannot tell a bad value from a
                // missing constructor.
                Log.e("json paser error", e.getMessage(), e);
                return null;
            }
        }
    }
}
