// Stand-in for the Firebase SDK (in-process, no server): turns Java values into the stored tree and
// back. The tree holds only Maps of children (key order), String, Long, Double and Boolean; lists
// are kept as children "0", "1"...; empty maps and nulls are not stored, as on the server.
package com.google.firebase.database;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class Values {
    private Values() {
    }

    /** Key order: keys that are 32-bit integers first, by number, then the others as text. */
    static final Comparator<String> KEYS = (a, b) -> {
        Integer x = asInt(a), y = asInt(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null || y != null) return x != null ? -1 : 1;
        return a.compareTo(b);
    };

    private static Integer asInt(String s) {
        try {
            return Integer.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Value order of orderByChild: absent, false, true, numbers, strings, then nodes with children. */
    static int compare(Object a, Object b) {
        int r = Integer.compare(rank(a), rank(b));
        if (r != 0) return r;
        if (a instanceof Boolean) return ((Boolean) a).compareTo((Boolean) b);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object v) {
        return v == null ? 0 : v instanceof Boolean ? 1 : v instanceof Number ? 2 : v instanceof String ? 3 : 4;
    }

    static List<String> split(String path) {
        List<String> list = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) list.add(s);
        return list;
    }

    static Object at(Object node, List<String> path) {
        for (String k : path) node = node instanceof Map ? ((Map<?, ?>) node).get(k) : null;
        return node;
    }

    @SuppressWarnings("unchecked")
    static Object copy(Object v) {
        if (!(v instanceof Map)) return v;
        Map<String, Object> m = new TreeMap<>(KEYS);
        for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) m.put(e.getKey(), copy(e.getValue()));
        return m;
    }

    /** A Java value as stored: maps, lists and objects (public fields and getters) become child maps. */
    static Object toTree(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean) return o;
        if (o instanceof Double || o instanceof Float) {
            double d = ((Number) o).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 9e18 ? (Object) (long) d : (Object) d;
        }
        if (o instanceof Number) return ((Number) o).longValue();
        Map<String, Object> m = new TreeMap<>(KEYS);
        if (o instanceof Map) {
            // Firebase throws for a map whose keys are not Strings, but this stub stores
            // String.valueOf of each key instead.
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) put(m, String.valueOf(e.getKey()), e.getValue());
        } else if (o instanceof Collection) {
            int i = 0;
            for (Object x : (Collection<?>) o) put(m, String.valueOf(i++), x);
        } else {
            // An array has no public fields and no getters outside Object, so it becomes null here
            // and drops out of its parent, while Firebase throws for arrays.
            for (Map.Entry<String, Object> e : properties(o.getClass(), false).entrySet()) {
                Object p = e.getValue();
                try {
                    put(m, e.getKey(), p instanceof Field ? ((Field) p).get(o) : ((Method) p).invoke(o));
                } catch (ReflectiveOperationException ex) {
                    throw new RuntimeException("Cannot read " + e.getKey() + " of " + o.getClass().getName(), ex);
                }
            }
        }
        return m.isEmpty() ? null : m;
    }

    private static void put(Map<String, Object> m, String key, Object value) {
        Object v = toTree(value);
        if (v != null) m.put(key, v);
    }

    /** A stored value as {@code type}: numbers converted, lists and maps by their generic types, objects by setters or public fields; unknown keys ignored. */
    @SuppressWarnings("unchecked")
    static Object fromTree(Object v, Type type) {
        Class<?> c = raw(type);
        if (v == null || c == Object.class) return v;
        // Any stored value that is not a node becomes a String here through toString, where
        // Firebase throws when the stored value is not a String.
        if (c == String.class) {
            if (v instanceof Map) throw new ClassCastException("A node with children is not a String");
            return v.toString();
        }
        if (c == boolean.class || c == Boolean.class) return (Boolean) v;
        if (v instanceof Number) {
            Number n = (Number) v;
            if (c == long.class || c == Long.class) return n.longValue();
            // intValue truncates here, while Firebase throws for a stored number outside the
            // 32-bit int range.
            if (c == int.class || c == Integer.class) return n.intValue();
            if (c == double.class || c == Double.class) return n.doubleValue();
            if (c == float.class || c == Float.class) return n.floatValue();
            if (c == Number.class) return n;
        }
        // A mismatched value that reaches this cast throws ClassCastException, where Firebase
        // throws DatabaseException.
        Map<String, Object> node = (Map<String, Object>) v;
        if (Map.class.isAssignableFrom(c)) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : node.entrySet()) out.put(e.getKey(), fromTree(e.getValue(), argument(type, 1)));
            return out;
        }
        if (Collection.class.isAssignableFrom(c)) {
            List<Object> out = new ArrayList<>();
            for (Object x : node.values()) out.add(fromTree(x, argument(type, 0)));
            return out;
        }
        try {
            Constructor<?> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            Object o = k.newInstance();
            Map<String, Object> setters = properties(c, true);
            for (Map.Entry<String, Object> e : node.entrySet()) {
                Object p = setters.get(e.getKey());
                if (p instanceof Field) {
                    ((Field) p).set(o, fromTree(e.getValue(), ((Field) p).getGenericType()));
                } else if (p != null) {
                    ((Method) p).invoke(o, fromTree(e.getValue(), ((Method) p).getGenericParameterTypes()[0]));
                }
            }
            return o;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot map a node into " + c.getName(), e);
        }
    }

    private static Class<?> raw(Type t) {
        if (t instanceof Class) return (Class<?>) t;
        if (t instanceof ParameterizedType) return raw(((ParameterizedType) t).getRawType());
        if (t instanceof WildcardType) return raw(((WildcardType) t).getUpperBounds()[0]);
        return Object.class;
    }

    private static Type argument(Type t, int i) {
        return t instanceof ParameterizedType ? ((ParameterizedType) t).getActualTypeArguments()[i] : Object.class;
    }

    /**
     * Stored name → public field, or bean setter (read) / getter (write). Bean names drop get/set/is
     * and lower-case the leading capitals (getFName → "fname"); @PropertyName wins.
     */
    private static Map<String, Object> properties(Class<?> c, boolean setters) {
        Map<String, Object> map = new HashMap<>();
        for (Field f : c.getFields()) {
            int mod = f.getModifiers();
            if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !(setters && Modifier.isFinal(mod))) {
                map.put(name(f, f.getName()), f);
            }
        }
        for (Method m : c.getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) || m.getDeclaringClass() == Object.class) continue;
            String n = m.getName();
            Class<?> r = m.getReturnType();
            int args = m.getParameterTypes().length;
            String bean = setters ? (args == 1 && n.startsWith("set") ? n.substring(3) : "")
                    : args != 0 || r == void.class ? ""
                    : n.startsWith("get") ? n.substring(3)
                    : n.startsWith("is") && (r == boolean.class || r == Boolean.class) ? n.substring(2) : "";
            if (!bean.isEmpty()) map.put(name(m, decapitalize(bean)), m);
        }
        return map;
    }

    private static String name(AnnotatedElement e, String plain) {
        PropertyName p = e.getAnnotation(PropertyName.class);
        return p != null ? p.value() : plain;
    }

    private static String decapitalize(String s) {
        int i = 0;
        while (i < s.length() && Character.isUpperCase(s.charAt(i))) i++;
        return s.substring(0, i).toLowerCase(Locale.ROOT) + s.substring(i);
    }
}
