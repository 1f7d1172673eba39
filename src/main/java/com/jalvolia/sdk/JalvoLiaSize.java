package com.jalvolia.sdk;
import java.nio.ByteBuffer;

public final class JalvoLiaSize {
    private static final byte[] defaultBytes = null;
    private static final int initialIndex;
    private static final byte[] encodedLengths;
    private static final byte[] encodedNames;
    private static final int fallbackIndex = 0;

    private static final int keyOffsetC = 0;

    private static int rotationA;
    private static int rotationB;

    private static int modePrimary;
    private static int modeFallback;

    private static char[] charTable;

    private static long seed;

    public final int height;
    public final int width;

    static {
        try {
            initialIndex = 0;
            encodedLengths = null;
            encodedNames = null;
            initializeEncodedData();
            rotationA = 0;
            rotationB = 1;
            initializeCounters();
            initializeTables();
            modePrimary = 0;
            modeFallback = 1;
            // Decode the packed character table from its byte form.
            char[] cs = new char[2156];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 2156);
            charTable = cs;
            seed = 4981812475222912886L;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
}
