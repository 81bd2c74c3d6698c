/*
 * Wraps one shared Gson instance that converts objects to JSON and back; the private constructor
 * makes INSTANCE the only instance. Gson is set up to write infinite and NaN Double values as 0.0
 * instead of refusing to serialize them. For example, Double.NaN is written as 0.0.
 */
package com.weldabex.cloudcheck.smartifi.server.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * JsonParser class for parsing json strings in rsponse
 */
public class JsonParser
{
    private Gson mGsonManager;
    public static JsonParser INSTANCE = new JsonParser();

    private JsonParser()
    {
        mGsonManager = new GsonBuilder().
                registerTypeAdapter(Double.class, new JsonSerializer<Double>()
                {
                    @Override
                    public JsonElement serialize(Double aDouble,
                                                 Type type,
                                                 JsonSerializationContext jsonSerializationContext)
                    {
                        Double d = aDouble;

                        if (aDouble.isInfinite() || aDouble.isNaN())
                        {
                            d = 0.0;
                        }

                        return new JsonPrimitive(d);
                    }
                }).
                create();
    }

    public String format(Object object) {
        return mGsonManager.toJson(object);
    }

    /**
     * Malformed JSON surfaces as Gson's unchecked JsonSyntaxException, not as a declared
     * exception.
     */
    public <T> T parse(String json, Class<T> clazz)
    {
        return mGsonManager.fromJson(json, clazz);
    }
}
