package m0;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Room's database under the copied code's names: b = assertNotSuspendingTransaction, l = query,
 * c = beginTransaction, m = setTransactionSuccessful, j = endTransaction.
 */
public abstract class m_2 extends RoomDatabase {

    public final void b() {
        assertNotSuspendingTransaction();
    }

    public final Cursor l(SupportSQLiteQuery query, CancellationSignal cancellationSignal) {
        return query(query, cancellationSignal);
    }

    public final void c() {
        beginTransaction();
    }

    public final void m() {
        setTransactionSuccessful();
    }

    public final void j() {
        endTransaction();
    }
}
