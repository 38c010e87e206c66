package com.facebook.b;

import java.util.Iterator;

final class z implements Runnable {
    z() {
    }

    @Override
    public void run() {
        try {
            Iterator it = A.b.iterator();
            while (it.hasNext()) {
                ((A.c_2) it.next()).a(true);
            }
        } finally {
            // Runs even when a callback throws.
            A.d.set(false);
        }
    }
}
