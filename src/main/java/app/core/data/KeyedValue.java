/*
 * Holds a mutable int key and bases hashing and equality on it alone. The constant zero and null
 * in hashCode, and the always-true zero comparison in equals, leave the key as the only
 * distinguishing value.
 */
package app.core.data;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public class KeyedValue
{

    /**
     * MovableBufferIterator rewrites this field to the current position on each step.
     */
    public int key;

    @Override
    public int hashCode()
    {
        return Arrays.hashCode(new Object[] { Integer.valueOf(key), Integer.valueOf(0), null });
    }

    @Override
    public boolean equals(@Nullable Object obj)
    {
        return (obj instanceof KeyedValue) && Objects.equal(((KeyedValue) obj).key, key) && Objects.equal(Integer.valueOf(0), Integer.valueOf(0));
    }
}
