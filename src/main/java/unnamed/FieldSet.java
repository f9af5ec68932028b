/*
 * Holds values keyed by bcc descriptors in a qec map and checks each value's Java type against its
 * descriptor before storing it. Values for repeated descriptors must be Lists; they are copied
 * into a new ArrayList and each element is checked. makeImmutable calls into each nested icc
 * message in the map's list entries, then calls the map's a() and sets isImmutable; it does this
 * only on the first call. clone rebuilds through setField, so every copied value is checked again.
 * equals and hashCode delegate to the map.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FieldSet {
    /**
     * Entries are held in two places, the list w and the map x, so any code that iterates them
     * must cover both, as clone does.
     */
    public final qec fields;
    /**
     * Guards makeImmutable so its work runs only once; nothing in this class resets it.
     */
    public boolean isImmutable;
    public static final int ZERO;
    
    static {
        ZERO = 0;
        new FieldSet(ZERO);
    }

    public FieldSet() {
        // The public constructor sizes the map with 16; the int constructor below uses 0.
        this.fields = new qec(16);
    }

    /**
     * Throws IllegalArgumentException naming the field number, the expected Java type and the
     * value's actual class when they do not match. A null object throws a NullPointerException at
     * object.getClass() before any type check runs.
     */
    public static final void verifyType(bcc fieldDescriptorLite, Object object) {
        boolean matches;
        xfc fieldType = fieldDescriptorLite.zzb();
        Charset charset = pcc.a;
        object.getClass();
        xfc doubleType = xfc.DOUBLE;
        yfc intType = yfc.INT;
        // The ordinal of the descriptor's Java type picks the accepted classes. Ordinal 6 accepts
        // yac or byte[], ordinal 7 accepts Integer or lqb, and ordinal 8 accepts sdc. Ordinals
        // outside 0..8 accept nothing, so such fields always fail the check.
        int ordinal = fieldType.d().ordinal();
        switch (ordinal) {
            case 0:
                matches = object instanceof Integer;
                break;
            case 1:
                matches = object instanceof Long;
                break;
            case 2:
                matches = object instanceof Float;
                break;
            case 3:
                matches = object instanceof Double;
                break;
            case 4:
                matches = object instanceof Boolean;
                break;
            case 5:
                matches = object instanceof String;
                break;
            case 6:
                matches = (object instanceof yac) || (object instanceof byte[]);
                break;
            case 7:
                matches = (object instanceof Integer) || (object instanceof lqb);
                break;
            case 8:
                matches = object instanceof sdc;
                break;
            default:
                matches = false;
                break;
        }
        if (!matches) {
            String format = "Wrong object type used with protocol message reflection.\nField number: %d, field java type: %s, value type: %s\n";
            Object[] args = new Object[3];
            args[0] = Integer.valueOf(fieldDescriptorLite.zza());
            args[1] = fieldDescriptorLite.zzb().d();
            args[2] = object.getClass().getName();
            throw new IllegalArgumentException(String.format(format, args));
        }
    }

    public final void makeImmutable() {
        if (!this.isImmutable) {
            // Only entries in the list w are visited for nested messages here; entries in the map
            // x are not walked.
            for (int i = 0; i < this.fields.w.size(); i++) {
                Map.Entry entry = (Map.Entry) this.fields.w.get(i);
                // Only icc values get the nested calls; scalars and lists are left as they are.
                if (entry.getValue() instanceof icc) {
                    icc message = (icc) entry.getValue();
                    message.getClass();
                    lec.c.a(message.getClass()).b(message);
                    message.d();
                }
            }
            qec map = this.fields;
            // The map's a() runs after the nested messages are handled. The flag is then set, so a
            // second call does nothing.
            map.a();
            this.isImmutable = true;
        }
    }

    public final void setField(bcc fieldDescriptorLite, Object object) {
        // When the descriptor's a() is true the value takes the repeated path and must be a List;
        // anything else throws IllegalArgumentException.
        if (fieldDescriptorLite.a()) {
            if (!(object instanceof List)) {
                throw new IllegalArgumentException("Wrong object type used with protocol message reflection.");
            } else {
                // Copying into a fresh ArrayList means later changes to the caller's list do not
                // reach the stored value. Each element is checked with verifyType, so one bad
                // element rejects the whole list. An empty list passes and is stored as an empty
                // copy.
                ArrayList arrayList = new ArrayList();
                arrayList.addAll((List) object);
                int size = arrayList.size();
                for (int i = ZERO; i < size; i++) {
                    verifyType(fieldDescriptorLite, arrayList.get(i));
                }
                object = arrayList;
            }
        } else {
            verifyType(fieldDescriptorLite, object);
        }
        // The value is stored only after every check passes, so a rejected value leaves any
        // previous entry for that descriptor unchanged.
        this.fields.b(fieldDescriptorLite, object);
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // The copy starts from the public constructor, so isImmutable is false even when this set
        // is immutable.
        FieldSet fieldSet = new FieldSet();
        int i = ZERO;
        while (true) {
            qec map = this.fields;
            if (i >= map.w.size()) {
                // After the list entries, the map x is copied. When x is empty, tec.b is iterated
                // instead.
                for (Map.Entry entry : map.x.isEmpty() ? tec.b : map.x.entrySet()) {
                    fieldSet.setField((bcc) entry.getKey(), entry.getValue());
                }

                return fieldSet;
            }
            Map.Entry entry = (Map.Entry) this.fields.w.get(i);
            fieldSet.setField((bcc) entry.getKey(), entry.getValue());
            ++i;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldSet)) {
            return false;
        }
        return this.fields.equals(((FieldSet) obj).fields);
    }

    @Override
    public final int hashCode() {
        return this.fields.hashCode();
    }

    /**
     * Builds an empty set with a zero-size map and marks it immutable. The second makeImmutable
     * call returns at once because isImmutable is already true.
     */
    public FieldSet(int i) {
        this.fields = new qec(0);
        makeImmutable();
        makeImmutable();
    }
}
