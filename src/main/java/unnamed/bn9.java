/*
 * Declares operations over an9 records and string ids. Some take or return an9, s reads a yl9 for
 * an id, m takes androidx.work.c data for an id, and the rest return lists, counts or ints.
 */
package unnamed;

import java.util.ArrayList;

public interface bn9 {
    int A();

    void a(String str);

    ArrayList b();

    void c(String str);

    int d(long j, String str);

    ArrayList e(String str);

    ArrayList f(long j);

    ArrayList g(int i);

    void h(an9 workSpec);

    int i(yl9 state, String str);

    void j(long j, String str);

    void k(int i, String str);

    ArrayList l();

    void m(String str, androidx.work.c data);

    ArrayList n();

    void o(int i, String str);

    boolean p();

    ArrayList q(String str);

    ArrayList r();

    yl9 s(String str);

    an9 t(String str);

    int u(String str);

    void v(an9 workSpec);

    int w(String str);

    ArrayList x(String str);

    int y(String str);

    int z();
}
