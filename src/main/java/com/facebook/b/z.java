/*
 * Runnable that calls a(true) on each element of A.b, then resets the flag A.d to false even if
 * one of those calls throws.
 */
package com.facebook.b;

import java.util.Iterator;

final class z implements Runnable {
    z() {
    }

    @Override
    public void run() {
        try {
            Iterator<A.c_2> it = A.b.iterator();
            while (it.hasNext()) {
                it.next().a(true);
            }
        } finally {
            A.d.set(false);
        }
    }
}
