/*
 * Declares an empty class with no fields, constructors or methods.
 */
package app.account.connect;

public class ConnectionBase {
}
