package app.core.data;

import androidx.annotation.RecentlyNonNull;

import app.account.connect.FontSettings;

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
            int position = this.position;
            throw new NoSuchElementException(
                    new StringBuilder(46).append("Cannot advance the iterator beyond ").append(position).toString());
        }
        this.position++;
        if (this.position == 0) {
            this.current = this.buffer.get(0);
            FontSettings.requireNonNull(this.current);
            if (this.current instanceof KeyedValue) {
                return (T) this.current;
            }
            String valueOf = String.valueOf(this.current.getClass());
            throw new IllegalStateException(
                    new StringBuilder(valueOf.length() + 44).append("DataBuffer reference of type ").append(valueOf)
                            .append(" is not movable").toString());
        }
        T current = this.current;
        FontSettings.requireNonNull(current);
        KeyedValue keyedValue = (KeyedValue) current;
        int position2 = this.position;
        FontSettings.checkState(position2 >= 0 && position2 < this.buffer.getCount());
        keyedValue.key = position2;
        return current;
    }
}
