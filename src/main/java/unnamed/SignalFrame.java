/*
 * Immutable signal record with a name, a code and an address, comparable by value with any Signal
 * implementation.
 */
package unnamed;

public final class SignalFrame extends CrashReport.Session.Event.App.Execution.Signal {
    public final long address;
    public final String name;
    public final String code;

    @Override // unnamed.CrashReport.Session.Event.App.Execution.Signal
    public final long getAddress() {
        return this.address;
    }

    @Override // unnamed.CrashReport.Session.Event.App.Execution.Signal
    public final String getCode() {
        return this.code;
    }

    @Override // unnamed.CrashReport.Session.Event.App.Execution.Signal
    public final String getName() {
        return this.name;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality accepts any Signal, not only SignalFrame, and reads the other side through its
        // getters. Name and code must be non-null here, because they are dereferenced.
        if (!(obj instanceof CrashReport.Session.Event.App.Execution.Signal)) {
            return false;
        }
        CrashReport.Session.Event.App.Execution.Signal signal = (CrashReport.Session.Event.App.Execution.Signal) obj;
        return this.name.equals(signal.getName()) && this.code.equals(signal.getCode()) && this.address == signal.getAddress();
    }

    public final int hashCode() {
        // Each field hash is mixed by XOR and by multiplication with 1000003. The address is
        // folded to int by XORing its high 32 bits into its low 32 bits.
        int hash = (((this.name.hashCode() ^ 1000003) * 1000003) ^ this.code.hashCode()) * 1000003;
        long address = this.address;
        return ((int) (address ^ (address >>> 32))) ^ hash;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Signal{name=");
        sb.append(this.name);
        sb.append(", code=");
        sb.append(this.code);
        sb.append(", address=");
        // With name n, code c and address 16, this gives Signal{name=n, code=c, address=16}.
        return TextUtils2.appendSuffix(sb, this.address, "}");
    }

    public SignalFrame(long address, String name, String code) {
        this.name = name;
        this.code = code;
        this.address = address;
    }
}
