/*
 * Looks up SQLiteDatabase's non-public getThreadSession method by reflection and makes it
 * accessible. Any failure yields null instead of an exception.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.AccessibleObject;

public final class ThreadSessionMethodProvider implements Supplier {
    @Override
    public final Object loadThreadSessionMethod() {
        try {
            AccessibleObject declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
            declaredMethod.setAccessible(true);
            return declaredMethod;
        } catch (Throwable unused) {
            return null;
        }
    }
}
