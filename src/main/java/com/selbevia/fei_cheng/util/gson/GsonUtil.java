/*
 * Holds one lazily built Gson and a shared JsonParser. The Gson is configured with the lenient
 * adapter factory, a collection factory and null serialization. Helpers read single fields from
 * JSON text or turn a map into an OkHttp JSON request body. Each public entry point that needs
 * Gson or the parser first goes through initGson, so the first use builds both under a class lock.
 */
package com.selbevia.fei_cheng.util.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.internal.ConstructorConstructor;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class GsonUtil {

    /**
     * volatile ensures that the unlocked null test in initGson sees a fully built instance.
     */
    private static volatile Gson mGson;
    private static JsonParser mParser;

    private static void initGson() {
        if (mGson == null) {
            synchronized (GsonUtil.class) {
                if (mGson == null) {
                    GsonBuilder builder = new GsonBuilder();
                    builder.registerTypeAdapterFactory(new CustomTypeAdapterFactory());
                    try {
                        // GsonBuilder keeps its instance creators in a private field, so
                        // reflection fetches that map to share it with the collection factory. If
                        // the field cannot be read, the stack trace is printed and Gson is built
                        // without that factory.
                        Field instanceCreators = builder.getClass().getDeclaredField("instanceCreators");
                        instanceCreators.setAccessible(true);
                        @SuppressWarnings("unchecked")
                        Map<Type, InstanceCreator<?>> map = (Map<Type, InstanceCreator<?>>) instanceCreators.get(builder);
                        builder.registerTypeAdapterFactory(new CollectionTypeAdapterFactory(new ConstructorConstructor(map)));
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    // The parser is set before mGson, which other threads check without the lock.
                    mParser = new JsonParser();
                    // serializeNulls keeps null fields and null map entries in the output as JSON
                    // null instead of dropping them.
                    mGson = builder.serializeNulls()
                            .create();
                }
            }
        }
    }

    public static Gson getGson() {
        initGson();
        return mGson;
    }

    public static JsonParser getParser() {
        initGson();
        return mParser;
    }

    public static JsonObject getJsonObject(String json) {
        // Throws if the text is malformed JSON or if its top level is not an object.
        return getParser().parse(json).getAsJsonObject();
    }

    public static String getString(String json, String key) {
        JsonObject jsonObject = getJsonObject(json);
        String result = null;
        // A missing key and an explicit null both give null. A nested object at the key makes
        // getAsString throw.
        if (jsonObject.has(key) && !jsonObject.get(key).isJsonNull()) {
            result = jsonObject.get(key).getAsString();
        }
        return result;
    }

    public static int getInt(String json, String key) {
        JsonObject jsonObject = getJsonObject(json);
        int result = -1;
        // A missing or null key gives -1. A string such as "12" still converts, but "abc" throws
        // NumberFormatException.
        if (jsonObject.has(key) && !jsonObject.get(key).isJsonNull()) {
            result = jsonObject.get(key).getAsInt();
        }
        return result;
    }

    public static RequestBody getRequestBody(Map<String, Object> map) {
        // Map values go through the shared Gson, so a null value appears as "key":null in the
        // body.
        initGson();
        return RequestBody.create(
                mGson.toJson(map),
                MediaType.parse("application/json;charset=UTF-8"));
    }
}
