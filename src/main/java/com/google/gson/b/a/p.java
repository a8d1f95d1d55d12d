/*
 * Wraps delegate b so that writes can pick an adapter for the value's runtime class, while reads
 * go straight to b. For a non-null value declared as Object, a type variable or a Class, a(Type,
 * Object) returns value.getClass(). For example, a declared Object holding a String gives
 * String.class, so gson a supplies the adapter for that class.
 */
package com.google.gson.b.a;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.y;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * <p>
 * 用于运行时检测类型
 * </p>
 */
final class p<T> extends y<T>
{

    private final com.google.gson.f a;

    private final y<T> b;

    private final Type c;

    p(com.google.gson.f gson, y<T> delegate, Type declaredType) {
        a = gson;
        b = delegate;
        c = declaredType;
    }

    private Type a(Type type, Object value)
    {
        return value != null && (type == java.lang.Object.class || (type instanceof TypeVariable) || (type instanceof Class)) ? value.getClass() : type;
    }

    @Override
    public void a(JsonWriter writer, T value)
            throws IOException
    {
        y<T> typeAdapter = b;
        Type type = a(c, value);
        if(type != c)
        {
            typeAdapter = (y)a.a(com.google.gson.c.a_2.a(type));
            // b is kept when the runtime lookup gives an l but b is not one.
            if((typeAdapter instanceof l) && !(b instanceof l))
                typeAdapter = b;
        }
        typeAdapter.a(writer, value);
    }

    @Override
    public T b(JsonReader reader)
            throws IOException
    {
        return b.b(reader);
    }
}
