/*
 * Runnable that, when run, calls w's access$1200 on the w instance it holds.
 */
package com.facebook.b;

class v implements Runnable {
    final w a;

    v(w outer) {
        this.a = outer;
    }

    @Override
    public void run() {
        w.access$1200(this.a);
    }
}
