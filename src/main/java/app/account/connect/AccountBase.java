/*
 * Extends ConnectionBase, adding only the public constant DEFAULT_CODE.
 */
package app.account.connect;

public class AccountBase extends ConnectionBase {

    public static final int DEFAULT_CODE = 0;
}
