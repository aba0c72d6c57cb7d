package app.core.data;

import androidx.annotation.RecentlyNonNull;

import java.util.Iterator;

/**
 * Base implementation of a DataBuffer adapter.
 *
 * @param <T> The type of objects contained within the buffer
 */
public abstract class AbstractDataBuffer<T> implements DataBuffer<T> {
    @Override
    @RecentlyNonNull
    public abstract T get(int position);

    @Override
    public int getCount() {
        return 0;
    }

    /**
     * Release the resources associated with this buffer, if any.
     *
     * This method does nothing by default.
     */
    @Override
    public void release() {

    }

    /** Implementation of the close() method in Closeable; releases the buffer. */
    @Override
    public final void close() {
        release();
    }

    @Override
    @RecentlyNonNull
    public Iterator<T> iterator() {
        return new DataBufferIterator<>(this);
    }
}
