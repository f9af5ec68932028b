/*
 * Builds static lookup tables for primitive types once, at class load. It produces a map from
 * wrapper class to primitive class, plus read-only maps between primitive names and their JVM
 * descriptor letters in both directions.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class PrimitiveTypes {
    public static final HashMap wrapperPrimitiveMap;
    public static final Map<String, String> primitiveAbbreviations;
    public static final Map<String, String> abbreviationPrimitives;

    static {
        String.valueOf('.');
        String.valueOf('$');
        HashMap hashMap = new HashMap();
        hashMap.put("boolean", Boolean.TYPE);
        hashMap.put("byte", Byte.TYPE);
        hashMap.put("char", Character.TYPE);
        hashMap.put("short", Short.TYPE);
        hashMap.put("int", Integer.TYPE);
        hashMap.put("long", Long.TYPE);
        hashMap.put("double", Double.TYPE);
        hashMap.put("float", Float.TYPE);
        hashMap.put("void", Void.TYPE);
        // Maps each primitive class to its wrapper, except void, which maps to itself.
        HashMap hashMap2 = new HashMap();
        hashMap2.put(Boolean.TYPE, Boolean.class);
        hashMap2.put(Byte.TYPE, Byte.class);
        hashMap2.put(Character.TYPE, Character.class);
        hashMap2.put(Short.TYPE, Short.class);
        hashMap2.put(Integer.TYPE, Integer.class);
        hashMap2.put(Long.TYPE, Long.class);
        hashMap2.put(Double.TYPE, Double.class);
        hashMap2.put(Float.TYPE, Float.class);
        hashMap2.put(Void.TYPE, Void.TYPE);
        HashMap hashMap3 = new HashMap();
        wrapperPrimitiveMap = hashMap3;
        for (Map.Entry entry : (Set<Map.Entry>) hashMap2.entrySet()) {
            Class cls = (Class) entry.getKey();
            Class cls2 = (Class) entry.getValue();
            // Inverting while skipping self-mapped entries drops void, so wrapperPrimitiveMap ends
            // with eight entries, for example Integer.class to int.class.
            if (!cls.equals(cls2)) {
                wrapperPrimitiveMap.put(cls2, cls);
            }
        }

        // Letters follow the JVM field descriptor format; long is J and boolean is Z because L
        // marks object types and B marks byte.
        HashMap hashMap4 = new HashMap();
        hashMap4.put("int", "I");
        hashMap4.put("boolean", "Z");
        hashMap4.put("float", "F");
        hashMap4.put("long", "J");
        hashMap4.put("short", "S");
        hashMap4.put("byte", "B");
        hashMap4.put("double", "D");
        hashMap4.put("char", "C");
        HashMap hashMap5 = new HashMap();
        // Every letter is distinct, so the inverse loses nothing; for example, "J" maps back to
        // "long". void has no entry in either direction.
        for (Map.Entry entry2 : (Set<Map.Entry>) hashMap4.entrySet()) {
            Object value = entry2.getValue();
            Object key = entry2.getKey();
            hashMap5.put(value, key);
        }

        // Both tables are unmodifiable views over maps that stay local to this block, so their
        // contents are fixed after class load.
        primitiveAbbreviations = Collections.unmodifiableMap(hashMap4);
        abbreviationPrimitives = Collections.unmodifiableMap(hashMap5);
    }
}
