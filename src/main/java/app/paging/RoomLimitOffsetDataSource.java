package app.paging;

import android.database.Cursor;

import androidx.annotation.RestrictTo;
import androidx.paging.PositionalDataSource;
import androidx.room.RoomDatabase;

import androidx.room.RoomSQLiteQuery;
import androidx.room.InvalidationTracker;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implementation of a {@link PositionalDataSource} using Room's query LIMIT + OFFSET capability.
 *
 * @param <T> Type of items being loaded by the DataSource.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public abstract class RoomLimitOffsetDataSource<T> extends PositionalDataSource<T> {
    public final RoomDatabase database;
    public final String countSql;
    public final String pagedSql;
    public final RoomSQLiteQuery query;
    public final boolean inTransaction;
    public final InvalidationTracker.Observer observer;

    /**
     * Flips to true once and is never reset here, so the observer is added at most once even when
     * several threads call registerObserver.
     */
    @SuppressWarnings("WeakerAccess")
    public final AtomicBoolean registered = new AtomicBoolean(false);

    /**
     * Constructor.
     *
     * @param db    The database the query will be run against.
     * @param query        The SQL query to execute.
     * @param inTransaction {@code true} to wrap the query with a transaction, {@code false} otherwise.
     * @param tables        The tables whose changes invalidate this data source.
     */
    public RoomLimitOffsetDataSource(@NonNull RoomDatabase db, @NonNull SupportSQLiteQuery query,
                                        boolean inTransaction, @NonNull String... tables) {
        // The caller's SupportSQLiteQuery is copied into a RoomSQLiteQuery so that every constructor ends in the
        // same one.
        this(db, RoomSQLiteQuery.copyFrom(query), inTransaction, tables);
    }

    /**
     * Constructor.
     *
     * @param db    The database the query will be run against.
     * @param query        The SQL query to execute.
     * @param inTransaction {@code true} to wrap the query with a transaction, {@code false} otherwise.
     * @param tables        The tables whose changes invalidate this data source.
     */
    public RoomLimitOffsetDataSource(@NonNull RoomDatabase db, @NonNull SupportSQLiteQuery query,
                                        boolean inTransaction, boolean early, @NonNull String... tables) {
        this(db, RoomSQLiteQuery.copyFrom(query), inTransaction, early, tables);
    }

    /**
     * Constructor.
     *
     * @param db    The database the query will be run against.
     * @param query        The SQL query to execute.
     * @param inTransaction {@code true} to wrap the query with a transaction, {@code false} otherwise.
     * @param tables        The tables whose changes invalidate this data source.
     */
    public RoomLimitOffsetDataSource(@NonNull RoomDatabase db, @NonNull RoomSQLiteQuery query,
                                        boolean inTransaction, @NonNull String... tables) {
        // early defaults to true, so this form registers the observer during construction.
        this(db, query, inTransaction, true, tables);
    }

    /**
     * Constructor.
     *
     * @param db    The database the query will be run against.
     * @param query        The SQL query to execute.
     * @param inTransaction {@code true} to wrap the query with a transaction, {@code false} otherwise.
     * @param early if {@code true} the observer is registered during construction.
     * @param tables        The tables whose changes invalidate this data source.
     */
    public RoomLimitOffsetDataSource(@NonNull RoomDatabase db, @NonNull RoomSQLiteQuery query,
                                        boolean inTransaction, boolean early, @NonNull String... tables) {
        database = db;
        this.query = query;
        this.inTransaction = inTransaction;

        // Wrapping the query as a subquery lets COUNT, LIMIT and OFFSET apply to any statement,
        // including one with its own ORDER BY. For example, "SELECT * FROM user" becomes "SELECT
        // COUNT(*) FROM ( SELECT * FROM user )". No placeholders are added ahead of the query's
        // own, so its arguments keep their positions.
        countSql = "SELECT COUNT(*) FROM ( " + query.getSql() + " )";
        // The two placeholders added here come after all of the query's own, with limit before
        // offset.
        pagedSql = "SELECT * FROM ( " + query.getSql() + " ) LIMIT ? OFFSET ?";

        // A change to any listed table invalidates this source. The set of changed tables is
        // ignored.
        observer = new InvalidationTracker.Observer(tables) {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
                RoomLimitOffsetDataSource.this.invalidate();
            }
        };

        // When early is false, registration waits until the first count, check or initial load,
        // because each of those calls registerObserver.
        if (early) {
            registerObserver();
        }
    }

    /**
     * Count number of rows query returns
     *
     * @return Number of rows query returns.
     */
    public int countRows() {
        // Registering before counting means a write that lands after the count still invalidates
        // this source.
        registerObserver();
        int count = 0;
        // The count query has exactly the original placeholders, so it takes the same argument
        // count and the arguments are copied in order.
        final RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire(countSql, query.getArgCount());
        sqLiteQuery.copyArgumentsFrom(query);
        final Cursor cursor = database.query(sqLiteQuery);
        try {
            // An empty cursor leaves the count at 0.
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            return count;
        } finally {
            // The cursor is closed before the pooled query is released, and both happen on an
            // exception too.
            cursor.close();
            sqLiteQuery.release();
        }
    }

    /**
     * Builds a query for the rows from offset up to offset + limit. For example, offset 40 and
     * limit 20 give rows 40 to 59. The caller owns the result and must release it.
     */
    public final RoomSQLiteQuery createPageQuery(int offset, int limit) {
        final RoomSQLiteQuery sqLiteQuery = RoomSQLiteQuery.acquire(pagedSql,
            query.getArgCount() + 2);
        sqLiteQuery.copyArgumentsFrom(query);
        // Limit goes into the second-to-last slot and offset into the last, matching the order of
        // "LIMIT ? OFFSET ?" in pagedSql.
        sqLiteQuery.bindLong(sqLiteQuery.getArgCount() - 1, limit);
        sqLiteQuery.bindLong(sqLiteQuery.getArgCount(), offset);
        return sqLiteQuery;
    }

    /**
     * Refreshes the database's invalidation state and then reports whether this data source
     * is invalid.
     *
     * @return {@code true} if the data source is invalid.
     */
    @SuppressWarnings("WeakerAccess")
    public boolean checkInvalid() {
        // The observer is registered and the refresh runs before isInvalid() is read.
        registerObserver();
        database.getInvalidationTracker().refreshVersionsSync();
        return super.isInvalid();
    }

    /**
     * Called to load the initial range
     *
     * @param params Parameters for load.
     * @param callback Callback that receives loaded data.
     */
    @Override
    public void loadInitial(@NonNull LoadInitialParams params,
                            @NonNull LoadInitialCallback<T> callback) {
        registerObserver();
        // If the query has no rows, these defaults report an empty list at position 0 with a total
        // of 0.
        List<T> list = Collections.emptyList();
        int totalCount = 0;
        int position = 0;
        RoomSQLiteQuery sqLiteQuery = null;
        // The count and the page are both read between database.beginTransaction() and database.endTransaction(). database.setTransactionSuccessful()
        // runs only after a page was read without error, so it is skipped when the count is zero
        // or anything throws.
        database.beginTransaction();
        Cursor cursor = null;
        try {
            totalCount = countRows();
            if (totalCount != 0) {
                // The paging helpers take totalCount as an input, so the position and size they
                // return stay within the rows that exist.
                position = computeInitialLoadPosition(params, totalCount);
                int loadSize = computeInitialLoadSize(params, position, totalCount);
                sqLiteQuery = createPageQuery(position, loadSize);
                cursor = database.query(sqLiteQuery);
                list = convertRows(cursor);
                database.setTransactionSuccessful();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // This runs even when the count was zero or an exception is propagating. The query is
            // released only after it.
            database.endTransaction();
            if (sqLiteQuery != null) {

                sqLiteQuery.release();
            }
        }

        // The callback is outside the try block, so it is never called when the load throws.
        callback.onResult(list, position, totalCount);
    }

    /**
     * Called to load a single range
     *
     * @param params Parameters for load.
     * @param callback Callback that receives loaded data.
     */
    @Override
    public void loadRange(@NonNull LoadRangeParams params,
                          @NonNull LoadRangeCallback<T> callback) {
        callback.onResult(queryRange(params.startPosition, params.loadSize));
    }

    /**
     * Loads a range of the rows this query retrieves.
     *
     * @param startPosition Row number to load at.
     * @param loadCount     Number of rows to load.
     * @return The loaded rows.
     */
    @NonNull
    public List<T> queryRange(int startPosition, int loadCount) {
        List<T> list;
        // In both branches the query is released after its cursor is closed.
        final RoomSQLiteQuery sqLiteQuery = createPageQuery(startPosition, loadCount);
        // Only when inTransaction is true is the read placed between database.beginTransaction() and
        // database.endTransaction(); otherwise the query runs on its own.
        if (inTransaction) {
            database.beginTransaction();
            Cursor cursor = null;
            try {
                cursor = database.query(sqLiteQuery);
                list = convertRows(cursor);
                database.setTransactionSuccessful();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                database.endTransaction();
                sqLiteQuery.release();
            }
        } else {
            final Cursor cursor = database.query(sqLiteQuery);
            try {
                list = convertRows(cursor);
            } finally {
                cursor.close();
                sqLiteQuery.release();
            }
        }
        return list;
    }

    public final void registerObserver() {
        // When calls race, only the caller that wins compareAndSet adds the observer. Nothing here
        // removes it.
        if (registered.compareAndSet(false, true)) {
            database.getInvalidationTracker().addObserver(observer);
        }
    }

    /**
     * Converts the rows of the given cursor into items.
     *
     * @param cursor Cursor to read items from.
     *
     * @return List of the items read from the cursor.
     */
    @NonNull
    public abstract List<T> convertRows(@NonNull Cursor cursor);
}
