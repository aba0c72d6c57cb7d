// Stand-in for the emoji library's emoji (its obfuscated name kept): a holds the emoji's text.
package g.a.a.o;

public class a {
    public final String a;

    public a(String emoji) {
        this.a = emoji;
    }
}
