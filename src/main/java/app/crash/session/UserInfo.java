/*
 * Carries a user's id, name and email, each set once at construction.
 */
package app.crash.session;

public class UserInfo {
    public final String id;
    public final String name;
    public final String email;

    public UserInfo(String id, String name, String email) {
        this.id = id;
        this.name = name;
        this.email = email;
    }
}
