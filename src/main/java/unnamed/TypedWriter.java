/*
 * Base for Room statements bound to a typed value. write acquires a statement, lets the subclass
 * bind the fields, and executes it. The statement is released in finally, even when binding or
 * execution throws.
 */
package unnamed;

import androidx.room.RoomDatabase;

public abstract class TypedWriter<T> extends Query {

    public abstract void writeFields(SqlStatement statement, T value);

    public final void write(T value) {
        SqlStatement statement = this.acquire();

        try {
            this.writeFields(statement, value);
            statement.execute();
        } finally {
            this.release(statement);
        }

    }

    public TypedWriter(RoomDatabase database) {
        super(database);
    }
}
