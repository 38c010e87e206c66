/*
 * Fills A's callback queue, sets its flag and runs z. It expects every callback to receive true
 * and the flag to read false afterwards, also when one callback throws.
 */
package com.facebook.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ZTest {
    @Test
    public void runCallsEveryCallbackAndClearsFlag() {
        List<Boolean> calls = new ArrayList<>();
        // A.b is static and lives for the whole JVM, so it is emptied first.
        A.b.clear();
        A.b.add(calls::add);
        A.b.add(calls::add);
        A.d.set(true);
        new z().run();
        assertEquals(Arrays.asList(true, true), calls);
        assertFalse(A.d.get());
        A.b.add(success -> {
            throw new IllegalStateException();
        });
        A.d.set(true);
        assertThrows(IllegalStateException.class, () -> new z().run());
        // The flag must read false even though run ended in an exception.
        assertFalse(A.d.get());
    }
}
