// Stand-in for Realm's io.realm.internal.ColumnInfo (part of the in-memory Realm replacement): the
// stored fields of one model class, found by reflection, and its primary key if it has one.
package io.realm.internal;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class ColumnInfo {
    private final Class<?> modelClass;
    private final String className;
    private final Map<String, Field> fields = new LinkedHashMap<>();
    private final List<Field> fieldList;
    private Field primaryKey;

    protected ColumnInfo(Class<?> modelClass, OsObjectSchemaInfo schemaInfo) {
        this.modelClass = modelClass;
        this.className = schemaInfo.getClassName();
        for (Class<?> c = modelClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                        || field.isAnnotationPresent(Ignore.class) || fields.containsKey(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                fields.put(field.getName(), field);
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    primaryKey = field;
                }
            }
        }
        fieldList = Collections.unmodifiableList(new ArrayList<>(fields.values()));
    }

    public Class<?> getModelClass() {
        return modelClass;
    }

    public String getClassName() {
        return className;
    }

    public List<Field> getFields() {
        return fieldList;
    }

    /** The field of that name; an unknown name is an invalid query. */
    public Field getField(String fieldName) {
        Field field = fields.get(fieldName);
        if (field == null) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + className + "'.");
        }
        return field;
    }

    /** Null when the class has no @PrimaryKey field. */
    public Field getPrimaryKey() {
        return primaryKey;
    }
}
