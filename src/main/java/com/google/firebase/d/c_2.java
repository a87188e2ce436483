package com.google.firebase.d;

import com.google.firebase.components.q;

import java.util.Iterator;
import java.util.Set;

public class c_2 implements g {
    private final String a;
    private final d_2 b;

    c_2(Set<e_2> libraryVersions, d_2 registrar) {
        this.a = a(libraryVersions);
        this.b = registrar;
    }

    public static com.google.firebase.components.e_2<g> b() {
        com.google.firebase.components.e_2.a_2 builder = com.google.firebase.components.e_2.a(g.class);
        builder.a(q.b(e_2.class));
        builder.a(b_2.a());
        return builder.b();
    }

    @Override
    public String a() {
        if (this.b.b().isEmpty()) {
            return this.a;
        }
        return this.a + ' ' + a(this.b.b());
    }

    private static String a(Set<e_2> versions) {
        StringBuilder sb = new StringBuilder();
        Iterator<e_2> it = versions.iterator();
        while (it.hasNext()) {
            e_2 version = it.next();
            sb.append(version.a()).append('/').append(version.b());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}
