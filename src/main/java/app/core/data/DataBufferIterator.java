/*
 * Walks a DataBuffer by index. It starts at -1, before the first row, so the first next call moves
 * to 0 and fetches that row. hasNext compares against getCount on every call, so a change in the
 * count takes effect immediately. Removal is not supported.
 */
package app.core.data;

import androidx.annotation.RecentlyNonNull;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator for DataBuffer objects.
 *
 * @param <T> The type of objects contained within the buffer
 */
public class DataBufferIterator<T> implements Iterator<T> {
    @RecentlyNonNull
    public final DataBuffer<T> buffer;
    public int position;

    public DataBufferIterator(@RecentlyNonNull final DataBuffer<T> buffer) {
        if (buffer == null) {
            throw new NullPointerException("null reference");
        }
        this.buffer = buffer;
        this.position = -1;
    }

    @Override
    public boolean hasNext() {
        // With a count of 3, hasNext holds while position is -1, 0 or 1, which gives exactly three
        // next calls.
        return this.position < this.buffer.getCount() - 1;
    }

    @Override
    @RecentlyNonNull
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException("Cannot advance the iterator beyond " + this.position);
        }

        // Advancing before get keeps position on the row just returned, which the exception
        // message above reports.
        this.position++;
        return this.buffer.get(this.position);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Cannot remove elements from a DataBufferIterator");
    }
}
