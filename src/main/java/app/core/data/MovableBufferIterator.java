/*
 * Iterates a DataBuffer while reusing one object. The first next call fetches row 0 and requires
 * it to be a KeyedValue. Each later call only sets that object's key to the new position and
 * returns the same instance. A reference kept from an earlier step therefore reports the latest
 * position.
 */
package app.core.data;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.Preconditions;

import java.util.NoSuchElementException;

/**
 * An iterator for DataBuffers whose elements are movable {@link KeyedValue} references.
 *
 * @param <T> The type of objects contained within the buffer
 */
public class MovableBufferIterator<T> extends DataBufferIterator<T>
{

    public T current;

    public MovableBufferIterator(@RecentlyNonNull DataBuffer<T> buffer)
    {
        super(buffer);
    }

    @Override
    @RecentlyNonNull
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException("Cannot advance the iterator beyond " + this.position);
        }
        this.position++;
        // Only row 0 is ever fetched from the buffer, and later rows are represented by moving the
        // key.
        if (this.position == 0) {
            this.current = this.buffer.get(0);
            Preconditions.checkNotNull(this.current);
            if (this.current instanceof KeyedValue) {
                return this.current;
            }
            // A non-KeyedValue first row cannot be moved, so iteration stops here with an
            // exception.
            throw new IllegalStateException(
                    "DataBuffer reference of type " + this.current.getClass() + " is not movable");
        }
        Preconditions.checkNotNull(this.current);
        KeyedValue keyedValue = (KeyedValue) this.current;
        // This rechecks the bound against the current count. For a count of 4, positions 1 to 3
        // pass.
        Preconditions.checkState(this.position >= 0 && this.position < this.buffer.getCount());
        keyedValue.key = this.position;
        return this.current;
    }
}
