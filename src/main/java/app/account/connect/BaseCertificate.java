/*
 * Abstract certificate base that adds nothing to CertificateWrapper's two methods.
 */
package app.account.connect;

public abstract class BaseCertificate implements CertificateWrapper {
}
