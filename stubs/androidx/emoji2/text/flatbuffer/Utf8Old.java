/*
 * Stand-in for emoji2's repackaged flatbuffer class Utf8Old (its libs/repackaged.jar is not on this build, and
 * its per-thread coder cache is private there): only what CacheSupplier, which builds that cache, calls.
 */
package androidx.emoji2.text.flatbuffer;

import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;

public final class Utf8Old {
    public static int ʗ;

    public static final class Cache {
        public final CharsetEncoder encoder = StandardCharsets.UTF_8.newEncoder();
        public final CharsetDecoder decoder = StandardCharsets.UTF_8.newDecoder();
    }
}
