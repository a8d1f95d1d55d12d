/*
 * Binds a class's fields to JSON names by reflection and wraps them, together with the constructor
 * source from a.a, into an l. The map builder walks currentClass up through getGenericSuperclass
 * until it reaches Object. It keeps each field that c's two excluder checks allow in at least one
 * direction and stores one m per name. Reading sets the field from valueAdapter; writing passes
 * the field's value through p. A name claimed twice in the hierarchy throws
 * IllegalArgumentException.
 */
package com.google.gson.b.a;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.y;
import com.google.gson.z;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 反射Adapter反射
 * </p>
 */
public final class k implements z{

    private final com.google.gson.b.f a;

    private final com.google.gson.e b;

    private final com.google.gson.b.g c;

    public k(com.google.gson.b.f constructorConstructor, com.google.gson.e namingStrategy, com.google.gson.b.g excluder) {
        a = constructorConstructor;
        b = namingStrategy;
        c = excluder;
    }

    /**
     * Builds the entry for one field name; valueAdapter is looked up here, so a field with several
     * names gets one lookup per name.
     */
    private m a(final com.google.gson.f context, final Field field, final String name, final com.google.gson.c.a_2<?> fieldType, final boolean serialize, final boolean deserialize)
    {

        final boolean primitive = com.google.gson.b.p.a(fieldType.a());
        final y<?> valueAdapter = a(context, field, fieldType);
        return new m(name, serialize, deserialize) {

            @Override
            void a(JsonReader reader, Object target)
                    throws IOException, IllegalAccessException
            {
                Object fieldValue = valueAdapter.b(reader);
                // Field.set rejects null for primitive fields with IllegalArgumentException; when
                // primitive is true a null read value is skipped and the field keeps its current
                // value.
                if(fieldValue != null || !primitive)
                    field.set(target, fieldValue);
            }

            @Override
            void a(JsonWriter writer, Object target)
                    throws IOException, IllegalAccessException
            {
                Object fieldValue = field.get(target);
                (new p(context, valueAdapter, fieldType.b())).a(writer, fieldValue);
            }

            @Override
            public boolean a(Object target)
                    throws IOException, IllegalAccessException
            {
                // Also false when the field holds the target itself, so an object is not written
                // as its own member.
                return h && field.get(target) != target;
            }

        }
                ;
    }

    /**
     * Index 0 of the list is the only name used for writing; later entries are read-only aliases.
     * Without the a.c annotation there is exactly one name, from namingStrategy.a; with it, a()
     * comes first and each b() entry follows.
     */
    static List<String> a(com.google.gson.e namingStrategy, Field field) {
        com.google.gson.a.c annotation = field.getAnnotation(com.google.gson.a.c.class);
        LinkedList fieldNames = new LinkedList();
        if(annotation == null)
        {
            fieldNames.add(namingStrategy.a(field));
        } else
        {
            fieldNames.add(annotation.a());
            for(String alternate : annotation.b())
            {
                fieldNames.add(alternate);
            }

        }
        return fieldNames;
    }

    private List<String> a(Field field)
    {
        return a(b, field);
    }

    private Map<String, m> a(final com.google.gson.f context, final com.google.gson.c.a_2<?> typeToken, Class<?> rawType)
    {
        Map<String, m> map = new LinkedHashMap<>();
        if(rawType.isInterface())
        {
            return map;
        } else {
            com.google.gson.c.a_2<?> currentType = typeToken;
            Class<?> currentClass = rawType;
            final Type type = typeToken.b();
            // Each pass handles currentClass's declared fields; the reassignment of currentType at
            // the end of the body must run first, because the update step takes the next class
            // from it.
            for(; currentClass != Object.class; currentClass = currentType.a())
            {
                for (final Field field : currentClass.getDeclaredFields()) {
                    boolean serialize = a(field, true);
                    boolean deserialize = a(field, false);
                    if (serialize || deserialize) {
                        // Without this, Field.get and Field.set throw IllegalAccessException on
                        // private fields.
                        field.setAccessible(true);
                        Type fieldType = com.google.gson.b.b_2.a(currentType.b(), currentClass, field.getGenericType());
                        List<String> list = a(field);
                        m first = null;
                        for (int j = 0; j < list.size(); j++)
                        {
                            String s = list.get(j);
                            // Aliases are read-only: serialize is cleared from the second name on,
                            // while deserialize keeps its value.
                            if (j != 0)
                                serialize = false;
                            // map.put returns the entry this name replaced. The map is filled
                            // subclass first, so a superclass field also named "id" makes put
                            // return the subclass entry and the check below throws.
                            m put = map.put(s, a(context, field, s, com.google.gson.c.a_2.a(fieldType), serialize, deserialize));
                            // keep the first replaced field for the error message
                            if (first != null)
                                put = first;
                            first = put;
                        }
                        if (first != null) {
                            throw new IllegalArgumentException(type + " declares multiple JSON fields named " + first.g);
                        }
                    }
                }
                currentType = com.google.gson.c.a_2.a(com.google.gson.b.b_2.a(currentType.b(), currentClass, currentClass.getGenericSuperclass()));
            }
            return map;
        }

    }

    static boolean a(Field field, boolean serialize, com.google.gson.b.g excluder) {
        if(excluder.a(field.getType(), serialize) || excluder.a(field, serialize))
            return false;
        else
            return true;
    }

    @Override
    public <T> y<T> a(final com.google.gson.f context, com.google.gson.c.a_2<T> typeToken)
    {
        Class<?> rawType = typeToken.a();
        // Primitive classes such as int.class are not assignable to Object, so they get null here.
        if(!java.lang.Object.class.isAssignableFrom(rawType))
            return null;
        com.google.gson.b.o<?> constructor = a.a(typeToken);
        return new l(constructor, a(context, typeToken, rawType));
    }

    y<?> a(com.google.gson.f context, Field field, com.google.gson.c.a_2<?> typeToken)
    {
        com.google.gson.a.b_2 annotation = (com.google.gson.a.b_2)field.getAnnotation(com.google.gson.a.b_2.class);
        if(annotation != null)
        {
            y<?> adapter = e.a(a, context, typeToken, annotation);
            if(adapter != null)
                return adapter;
        }
        return context.a(typeToken);
    }

    public boolean a(Field field, boolean serialize)
    {
        return a(field, serialize, c);
    }
}
