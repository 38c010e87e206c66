package com.facebook.b;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the analytics SDK's class that z drains: the queued callbacks and the flag z clears.
 */
class A {
    static final Queue<c_2> b = new ConcurrentLinkedQueue<>();
    static final AtomicBoolean d = new AtomicBoolean();

    interface c_2 {
        void a(boolean success);
    }
}
