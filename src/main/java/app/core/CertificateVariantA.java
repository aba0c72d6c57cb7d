package app.core;

import java.util.Arrays;

/**
 * A known certificate: its hash is taken from the first 25 bytes it was given, and its bytes are
 * those bytes, computed when first asked for.
 */
public class CertificateVariantA extends CachedCertificate
{
    public final byte[] source;

    public CertificateVariantA(byte[] bytes)
    {
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.source = bytes;
    }

    @Override
    public byte[] computeBytes()
    {
        return source.clone();
    }
}
