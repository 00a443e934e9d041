// Stand-in for Otto's com.squareup.otto.Bus (1.3.8) under its shrunk name: the real bus (main
// thread only; EventPoster posts every call on the main looper).
package com.c.a;

import com.squareup.otto.Bus;

public class b_2 extends Bus {

    /** register */
    public void a(Object object) {
        register(object);
    }

    /** unregister */
    public void b(Object object) {
        unregister(object);
    }

    /** post */
    public void c(Object event) {
        post(event);
    }
}
