package com.facebook.b;

/**
 * Stand-in for the analytics SDK's class whose work v runs; that work is not part of this build.
 */
class w {
    static void access$1200(w outer) {
    }
}
