package H1;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/** Cursor helper of the copied Room code: s = the index of a named column, failing when it is missing. */
public final class a_2 {
    private a_2() {
    }

    public static int s(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
