package app.core;

/**
 * The second known certificate, built as CertificateVariantA.
 */
public final class CertificateVariantB extends CertificateVariantA
{
    public CertificateVariantB(byte[] bytes)
    {
        super(bytes);
    }
}
