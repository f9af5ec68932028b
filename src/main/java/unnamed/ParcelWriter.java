/*
 * Versioned-parcel reader and writer over an Android Parcel that frames each field as a size int,
 * a field-id int and then the value. When writing, setOutputField closes the previous field by
 * patching its size and then writes a placeholder header. closeField must also run after the last
 * field so that field's size is filled in. When reading, readField walks headers from position
 * toward endOffset, jumping by each stored size. Sub-parcels start at the current data position
 * and share the three reflection caches.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;
import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

public final class ParcelWriter extends VersionedParcel {
    /**
     * Maps a field id to the parcel position of its header, so closeField can seek back and patch
     * the size.
     */
    public final SparseIntArray offsets = new SparseIntArray();
    /**
     * Id of the field being written, or -1 before the first setOutputField call. closeField does
     * nothing while it is negative.
     */
    public int pendingHeader;
    /**
     * Id from the last header that readField consumed; -1 until a header is read.
     */
    public int lastReadTag;
    public final Parcel parcel;
    public final int startOffset;
    public final int endOffset;
    /**
     * Read cursor pointing at the next header to examine; each field's stored size advances it.
     */
    public int position;
    public final String indent;

    public ParcelWriter(Parcel parcel) {
        // Covers the parcel from its current data position to its data size, with new empty
        // caches.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(),
                new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    /**
     * Example: a header written at 100 followed by one int value ends at 112, so 12 is written at
     * 100. The stored size includes the eight header bytes, which is why readField can jump by it.
     * The data position is then restored to the end so writing continues after the field.
     */
    public final void closeField() {
        int field = this.pendingHeader;
        if (field >= 0) {
            int start = this.offsets.get(field);
            Parcel parcel = this.parcel;
            int end = parcel.dataPosition();
            parcel.setDataPosition(start);
            parcel.writeInt(end - start);
            parcel.setDataPosition(end);
        }
    }

    @Override
    public final ParcelWriter createSubParcel() {
        Parcel parcel = this.parcel;
        int limit = this.position;
        // If no header has been read yet, position still equals startOffset and the sub-parcel
        // runs to this parcel's end. Otherwise the sub-parcel ends at position.
        if (limit == this.startOffset) {
            limit = this.endOffset;
        }
        return new ParcelWriter(parcel, parcel.dataPosition(), limit, TranslationYUpdater.concat(new StringBuilder(), this.indent, "  "), this.mReadCache, this.mWriteCache, this.mParcelizerCache);
    }

    @Override
    public final boolean readBoolean() {
        return this.parcel.readInt() != 0;
    }

    @Override
    public final byte[] readByteArray() {
        Parcel parcel = this.parcel;
        // Reads the length that writeByteArray wrote first: -1 maps back to null and 0 to an empty
        // array.
        int length = parcel.readInt();
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public final CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override
    public final boolean readField(int fieldId) {
        // Each pass reads one header: seek to position, read the size and id, then advance
        // position by the size. The data position is left just after the header, so a matching
        // field's value can be read straight away.
        while (true) {
            int current = this.position;
            if (current >= this.endOffset) {
                break;
            }
            int tag = this.lastReadTag;
            if (tag == fieldId) {
                return true;
            }
            // Ids are compared as decimal strings, not as numbers. With tag 9 and fieldId 10, "9"
            // sorts after "10" and the method returns false; with tag 10 and fieldId 9 it keeps
            // scanning. The initial -1 sorts before any non-negative id.
            if (String.valueOf(tag).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }
            Parcel parcel = this.parcel;
            parcel.setDataPosition(current);
            int size = parcel.readInt();
            this.lastReadTag = parcel.readInt();
            this.position += size;
        }
        // Reached once position passes endOffset. Returns true only if the last header read
        // carries the wanted id.
        return this.lastReadTag == fieldId;
    }

    @Override
    public final int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public final <T extends Parcelable> T readParcelable() {
        // Uses this class's class loader to resolve the stored Parcelable class.
        ClassLoader classLoader = ParcelWriter.class.getClassLoader();
        return this.parcel.readParcelable(classLoader);
    }

    @Override
    public final String readString() {
        return this.parcel.readString();
    }

    @Override
    public final void setOutputField(int fieldId) {
        // Patches the size of the previously written field, if any, before opening the new one.
        closeField();
        this.pendingHeader = fieldId;
        int dataPosition = this.parcel.dataPosition();
        this.offsets.put(fieldId, dataPosition);
        // Writes the size placeholder 0, which closeField patches later, followed by the id.
        // readField expects exactly this order.
        writeInt(0);
        writeInt(fieldId);
    }

    @Override
    public final void writeBoolean(boolean value) {
        // Stored as the int 1 or 0; readBoolean treats any non-zero value as true.
        this.parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public final void writeByteArray(byte[] bytes) {
        Parcel parcel = this.parcel;
        if (bytes != null) {
            parcel.writeInt(bytes.length);
            parcel.writeByteArray(bytes);
        } else {
            // -1 marks null so that readByteArray can tell it apart from a zero-length array.
            parcel.writeInt(-1);
        }
    }

    @Override
    public final void writeCharSequence(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override
    public final void writeInt(int value) {
        this.parcel.writeInt(value);
    }

    @Override
    public final void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public final void writeString(String value) {
        this.parcel.writeString(value);
    }

    public ParcelWriter(Parcel parcel, int start, int end, String indent, ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache, ArrayMap<String, Class> parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        // Both start at -1, meaning no field is open for writing and no header has been read.
        this.pendingHeader = -1;
        this.lastReadTag = -1;
        this.parcel = parcel;
        this.startOffset = start;
        this.endOffset = end;
        this.position = start;
        this.indent = indent;
    }
}
