// Stand-in for the emoji library's listener holder (its obfuscated name kept).
package g.a.a;

public class b {
    public interface b_2 {
        void a(g.a.a.o.a emoji);
    }
}
