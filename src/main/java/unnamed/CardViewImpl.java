/*
 * Groups unrelated static helpers with two card view methods: an anonymous device id that is read
 * from shared preferences or generated and then cached, SQLite queries for the last change count
 * and the last inserted row id, and radius and padding updates for a card background. The card
 * methods share one path: setRadius stores new corner settings on the CardBackground reached
 * through the delegate, then updatePadding turns that background's radius and shadow size into
 * content padding.
 */
package unnamed;

import android.content.Context;

import androidx.cardview.widget.CardView;
import androidx.cardview.widget.CardView$a;

import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class CardViewImpl {
    public static final CardViewImpl INSTANCE = new CardViewImpl();

    public static String getAnonymousDeviceId(Context context) {
        // The unlocked check skips the lock once an id is cached, and the re-check under
        // DeviceIdStore's lock keeps two first callers from each generating and saving a different
        // id.
        if (DeviceIdStore.getDeviceId() == null) {
            synchronized (DeviceIdStore.getLock()) {
                if (DeviceIdStore.getDeviceId() == null) {
                    String storedId = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                            .getString("anonymousAppDeviceGUID", null);
                    // When CrashReporter reports DeviceIdStore as disabled, the cache write is
                    // skipped, and an error from the write goes to CrashReporter instead of the
                    // caller.
                    if (!CrashReporter.isDisabled(DeviceIdStore.class)) {
                        try {
                            DeviceIdStore.deviceId = storedId;
                        } catch (Throwable th) {
                            CrashReporter.handleError(th, DeviceIdStore.class);
                        }
                    }
                    if (DeviceIdStore.getDeviceId() == null) {
                        // With no stored id, XZ plus a random UUID becomes the id; it is cached
                        // and saved under anonymousAppDeviceGUID with apply, which writes to disk
                        // asynchronously.
                        UUID randomUUID = UUID.randomUUID();
                        Intrinsics.checkNotNullExpressionValue(randomUUID, "randomUUID()");
                        String stringPlus = Intrinsics.stringPlus("XZ", randomUUID);
                        if (!CrashReporter.isDisabled(DeviceIdStore.class)) {
                            try {
                                DeviceIdStore.deviceId = stringPlus;
                            } catch (Throwable th2) {
                                CrashReporter.handleError(th2, DeviceIdStore.class);
                            }
                        }
                        context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0).edit()
                                .putString("anonymousAppDeviceGUID", DeviceIdStore.getDeviceId()).apply();
                    }
                }
                Unit unit = Unit.INSTANCE;
            }
        }
        String deviceId = DeviceIdStore.getDeviceId();
        // If getDeviceId still returns null, for example because both cache writes were skipped,
        // the caller gets an IllegalStateException instead of a null id.
        if (deviceId != null) {
            return deviceId;
        }
        throw new IllegalStateException("Required value was null.");
    }

    public static CardBackground getBackground(CardViewDelegate cardViewDelegate) {
        return (CardBackground) ((CardView$a) cardViewDelegate).a;
    }

    public static final long lastInsertRowId(SQLiteConnection sQLiteConnection) {
        Intrinsics.checkNotNullParameter(sQLiteConnection, "connection");
        // A change count of 0 means the last statement on this connection changed no rows, so -1
        // is returned without querying last_insert_rowid().
        if (changes2(sQLiteConnection) == 0) {
            return -1L;
        }
        SQLiteStatement prepare = sQLiteConnection.prepare("SELECT last_insert_rowid()");
        long rowId;
        try {
            prepare.step();
            rowId = prepare.getLong(0);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                ResourceHelper.closeQuietly(prepare, e);
            }
        }
        ResourceHelper.closeQuietly(prepare, null);
        return rowId;
    }

    public static final int changes2(SQLiteConnection sQLiteConnection) {
        Intrinsics.checkNotNullParameter(sQLiteConnection, "connection");
        SQLiteStatement prepare = sQLiteConnection.prepare("SELECT changes()");
        long changes;
        try {
            prepare.step();
            changes = prepare.getLong(0);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                ResourceHelper.closeQuietly(prepare, e);
            }
        }
        ResourceHelper.closeQuietly(prepare, null);
        // changes() is read as a long and narrowed to int.
        return (int) changes;
    }

    public void setRadius(CardViewDelegate cardViewDelegate, float f) {
        CardBackground background = getBackground(cardViewDelegate);
        CardView$a cardView$a = (CardView$a) cardViewDelegate;
        boolean useCompatPadding = cardView$a.this$0.getUseCompatPadding();
        boolean preventCornerOverlap = cardView$a.this$0.getPreventCornerOverlap();
        // The background is only changed and invalidated when the radius or either padding flag
        // differs from what it holds; padding is recomputed in every case.
        if (!(f == background.radius && background.useCompatPadding == useCompatPadding && background.preventCornerOverlap == preventCornerOverlap)) {
            background.radius = f;
            background.useCompatPadding = useCompatPadding;
            background.preventCornerOverlap = preventCornerOverlap;
            background.updateBounds(null);
            background.invalidateSelf();
        }
        updatePadding(cardViewDelegate);
    }

    public void updatePadding(CardViewDelegate cardViewDelegate) {
        CardView$a cardView$a = (CardView$a) cardViewDelegate;
        // Without compat padding the card gets zero on all four sides.
        if (!cardView$a.this$0.getUseCompatPadding()) {
            cardView$a.a(0, 0, 0, 0);
            return;
        }
        float f = getBackground(cardViewDelegate).radius;
        float f2 = getBackground(cardViewDelegate).shadowSize;
        CardView cardView = cardView$a.this$0;
        // Both shadow sizes are rounded up, so a 3.2 offset gives 4; the offset goes into the
        // first and third arguments of a, the radius into the second and fourth.
        int ceil = (int) Math.ceil(ShadowDrawable.computeShadowOffset(f, f2, cardView.getPreventCornerOverlap()));
        int ceil2 = (int) Math.ceil(ShadowDrawable.computeShadowRadius(f, f2, cardView.getPreventCornerOverlap()));
        cardView$a.a(ceil, ceil2, ceil, ceil2);
    }
}
