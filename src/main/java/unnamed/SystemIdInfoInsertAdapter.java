/*
 * Binds one zn8 record into a SystemIdInfo insert whose three placeholders are filled in order. A
 * row that conflicts is replaced instead of failing the insert.
 */
package unnamed;

public final class SystemIdInfoInsertAdapter extends fd2 {
    @Override
    public final String e() {
        return "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`generation`,`system_id`) VALUES (?,?,?)";
    }

    @Override
    public final void i(tm8 statement, Object obj) {
        zn8 systemIdInfo = (zn8) obj;
        String str = systemIdInfo.a;
        // A null work_spec_id is bound as SQL NULL through u(1), not passed to G.
        if (str == null) {
            statement.u(1);
        } else {
            statement.G(1, str);
        }
        statement.o(2, systemIdInfo.b);
        statement.o(3, systemIdInfo.c);
    }

    public SystemIdInfoInsertAdapter(vj7 database) {
        super(database);
    }
}
