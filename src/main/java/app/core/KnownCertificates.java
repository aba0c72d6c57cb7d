package app.core;

public final class KnownCertificates
{

    public static final ByteCertificate[] values = {
            new CertificateVariantA(ByteCertificate.stringToBytes("")),
            new CertificateVariantB(ByteCertificate.stringToBytes(""))
    };
}
