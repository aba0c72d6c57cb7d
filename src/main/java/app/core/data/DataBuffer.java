package app.core.data;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.api.Releasable;

import java.io.Closeable;

public interface DataBuffer<T> extends Releasable, Closeable, Iterable<T> {
    /** Returns the number of rows in the buffer. */
    int getCount();

    /**
     * Returns the row at the specified position.
     *
     * @param position The position to return.
     * @return The data at the specified row.
     */
    @RecentlyNonNull
    T get(int position);
}
