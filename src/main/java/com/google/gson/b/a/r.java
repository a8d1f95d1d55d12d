package com.google.gson.b.a;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.y;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 枚举适配器
 * </p>
 */
final class r<T extends Enum<T>> extends y{

    private final Map<String, T> a = new HashMap<String, T>();

    private final Map<T, String> b = new HashMap<T, String>();

    public r(Class<T> classOfT) {
        try {
            for (T constant : classOfT.getEnumConstants())
            {
                String name = constant.name();
                com.google.gson.a.c annotation = classOfT.getField(name).getAnnotation(com.google.gson.a.c.class);
                if(annotation != null)
                {
                    name = annotation.a();
                    for(String alternate : annotation.b())
                        a.put(alternate, constant);

                }
                a.put(name, constant);
                b.put(constant, name);
            }

        }
        catch(NoSuchFieldException e)
        {
            throw new AssertionError("Missing field in " + classOfT.getName(), e);
        }
    }

    public T a(JsonReader reader)
            throws IOException
    {
        if(reader.peek() == JsonToken.NULL)
        {
            reader.nextNull();
            return null;
        } else
        {
            return (T)(Enum)a.get(reader.nextString());
        }
    }

    public void a(JsonWriter writer, T value)
            throws IOException
    {
        writer.value(value == null ? null : b.get(value));
    }

    @Override
    public void a(JsonWriter writer, Object value)
            throws IOException
    {
        a(writer, (T)(Enum)value);
    }

    @Override
    public Object b(JsonReader reader)
            throws IOException
    {
        return a(reader);
    }
}
