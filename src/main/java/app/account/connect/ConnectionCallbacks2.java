/*
 * Declares an empty interface with no methods for implementers to provide.
 */
package app.account.connect;

public interface ConnectionCallbacks2 {
}
