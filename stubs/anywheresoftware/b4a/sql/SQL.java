// Stand-in for the B4A runtime's SQL: a database file opened with Android's SQLite.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens dir/name with SQLite, creating it only when asked; ExecQuery passes the text to rawQuery
 * with no arguments.
 */
public class SQL {
    private SQLiteDatabase db;

    public void Initialize(String dir, String name, boolean createIfNecessary) {
        db = SQLiteDatabase.openDatabase(new java.io.File(dir, name).getPath(), null,
                createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : SQLiteDatabase.OPEN_READWRITE);
    }

    public boolean IsInitialized() {
        return db != null;
    }

    public void Close() {
        db.close();
    }

    public Cursor ExecQuery(String query) {
        return db.rawQuery(query, null);
    }

    public static class CursorWrapper {
        private Cursor cursor;

        public void setObject(Cursor cursor) {
            this.cursor = cursor;
        }

        public Cursor getObject() {
            return cursor;
        }

        public void Close() {
            cursor.close();
        }
    }
}
