package app.core.data;

import androidx.annotation.Nullable;

import app.util.ParcelReader;

import java.util.Arrays;

public class KeyedValue
{

    public int key;

    @Override
    public int hashCode()
    {
        return Arrays.hashCode(new Object[] { Integer.valueOf(key), Integer.valueOf(0), null });
    }

    @Override
    public boolean equals(@Nullable Object obj)
    {
        return (obj instanceof KeyedValue) && ParcelReader.isEqual(((KeyedValue) obj).key, key) && ParcelReader.isEqual(Integer.valueOf(0), Integer.valueOf(0));
    }
}
