/*
 * Certificate over a caller-supplied byte array. Its hash covers only the first 25 bytes, while
 * getBytes returns the whole stored array.
 */
package app.core;

import java.util.Arrays;

public final class FixedCertificate extends ByteCertificate
{
    public final byte[] bytes;

    public FixedCertificate(byte[] bytes)
    {
        // copyOfRange pads with zeros when the input is shorter than 25 bytes, so the superclass
        // length check passes.
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.bytes = bytes;
    }

    @Override
    public final byte[] getBytes()
    {
        return this.bytes;
    }
}
