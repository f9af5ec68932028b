/*
 * Static helpers for argument checks, permission and app-op checks, tagged logging, completing a
 * task from a status and reflective static calls, plus implementations of two factory-style
 * interfaces. All log helpers write under the tag FIAM.Display: debug and info are gated by
 * Log.isLoggable, while errors always log. Three shared instances are exposed, and they carry no
 * state.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.util.Log;

import com.clevertap.android.sdk.CleverTapInstanceConfig;
import com.google.android.gms.common.api.Status;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Objects;

@Deprecated
public class CommonUtils3 implements InstanceFactory, ValueSupplier2 {

    public final static CommonUtils3 PRIMARY = new CommonUtils3();
    public final static CommonUtils3 SECONDARY = new CommonUtils3();
    public final static CommonUtils3 TERTIARY = new CommonUtils3();

    /**
     * Only negative values are rejected, so zero passes; the message embeds the name and value,
     * e.g. "size (-1) must be >= 0".
     */
    public static void checkNonNegative(long value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " (" + value + ") must be >= 0");
        }
    }

    public static void checkRoundingExact(boolean condition) {
        if (!condition) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }

    /**
     * Returns 0 when granted, -1 when the permission is denied and -2 when the app op is denied.
     */
    public static int checkOpPermission(
            final Context context, final String permissionName) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        // A runtime permission denial returns -1 before any app-op lookup.
        if (context.checkPermission(permissionName, myPid, myUid) == -1) {
            return -1;
        }
        String op = AppOpsManager.permissionToOp(permissionName);
        // A permission with no app op counts as granted once the runtime check has passed.
        if (op == null) {
            return 0;
        }
        // With no package name, the first package under this uid is used; if there is none, the
        // result is treated as a denial.
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        int permission;
        if (android.os.Process.myUid() == myUid && Objects.equals(
                context.getPackageName(),
                packageName)) {

            // On API 29 and up, the op is checked for the binder calling uid and then, only if
            // allowed, again for this uid under the context's op package, so both checks must
            // allow. A missing AppOpsManager counts as ignored.
            if (Build.VERSION.SDK_INT >= 29) {
                AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                int callingUid = Binder.getCallingUid();
                permission = appOpsManager == null ? AppOpsManager.MODE_IGNORED : appOpsManager.checkOpNoThrow(op, callingUid, packageName);
                if (permission == AppOpsManager.MODE_ALLOWED) {
                    String callingPackage = ContextHelper.getOpPackageName(context);
                    if (appOpsManager == null) {
                        permission = AppOpsManager.MODE_IGNORED;
                    } else {
                        permission = appOpsManager.checkOpNoThrow(op, myUid, callingPackage);
                    }
                }
            } else {
                // Older releases, and packages other than the context's own, note the op as a
                // proxy for packageName instead of only checking it.
                final AppOpsManager appOpsManager2 = context.getSystemService(AppOpsManager.class);
                permission = appOpsManager2.noteProxyOpNoThrow(op, packageName);
            }
        } else {
            final AppOpsManager appOpsManager2 = context.getSystemService(AppOpsManager.class);
            permission = appOpsManager2.noteProxyOpNoThrow(op, packageName);
        }


        // Any mode other than MODE_ALLOWED, including ignored, errored and default, becomes -2.
        return permission == AppOpsManager.MODE_ALLOWED ? 0 : -2;
    }


    @Deprecated
    public static String getProductConfigLabel(CleverTapInstanceConfig cleverTapInstanceConfig) {
        // A null config contributes an empty account id ahead of the label.
        return Ln.concat(new StringBuilder(), cleverTapInstanceConfig != null ? cleverTapInstanceConfig.getAccountId() : "", "[Product Config]");
    }

    public static void logDebug(String str) {
        // Level 3 is Log.DEBUG, so the message is written only when the tag is loggable at debug
        // level.
        if (Log.isLoggable("FIAM.Display", 3)) {
            Log.d("FIAM.Display", str);
        }
    }

    public static void logFloat(String name, float value) {
        logDebug(name + ": " + value);
    }


    public static void logPoint(String name, float x, float y) {
        logDebug(name + ": (" + x + ", " + y + ")");
    }

    public static void logError(String str) {
        Log.e("FIAM.Display", str);
    }

    public static void logInfo(String str) {
        // Level 4 is Log.INFO, checked the same way as for debug.
        if (Log.isLoggable("FIAM.Display", 4)) {
            Log.i("FIAM.Display", str);
        }
    }

    public static void completeTask(Status status, Object result, TaskCompleter task) {

        // status.x1() decides whether setResult or setException is called, and only one of them
        // is; the exception is built from the status itself.
        if (status.x1()) {
            task.setResult(result);
        } else {
            task.setException(FieldCodecD.toException(status));
        }
    }

    public static Object invokeStatic(Class type, String methodName, TypedArg... typedArgs)
            throws NoSuchMethodException, IllegalAccessException,
            InvocationTargetException {
        // Parallel arrays keep each TypedArg's type for the method lookup and its value for the
        // call, in the same order.
        Object[] args = new Object[typedArgs.length];
        Class[] types = new Class[typedArgs.length];
        for (int i = 0; i < typedArgs.length; i++) {
            types[i] = (Class) typedArgs[i].type;
            args[i] = typedArgs[i].value;
        }
        // getDeclaredMethod matches exact parameter types among methods declared on type itself,
        // not inherited ones. The null receiver requires a static method, otherwise invoke throws
        // NullPointerException.
        Method method = type.getDeclaredMethod(methodName, types);
        return method.invoke(null, args);
    }


    @Override
    public Object create(final ComponentLookup container) {
        return AnalyticsConnectorRegistrar.zza(container);
    }


    @Override
    public Object zza() {
        List flags = FlagRegistry.ALL;
        // The value is read from the shared provider on every call rather than kept here.
        return SingletonProvider5.INSTANCE.get().readValue();
    }
}
