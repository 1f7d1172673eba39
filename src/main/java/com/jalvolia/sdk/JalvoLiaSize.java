/*
 * Holds an immutable width and height pair, and carries static machinery that rebuilds strings
 * from byte and character tables and calls helper methods found by reflection. The static
 * initializer fills the tables and counters once, before any constructor or method runs.
 * decodeString walks the character table and passes each character through two looked-up helpers
 * into an array of longs, then turns those longs into a String; decodeKey builds the names handed
 * to the helper lookup. initialize rebuilds a class name and a method name with decodeName and
 * reflectively calls that static method with a configuration object. Reflective failures are
 * unwrapped to their cause and rethrown unchecked through sneakyThrow.
 */
package com.jalvolia.sdk;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;

public final class JalvoLiaSize {
    /**
     * Set once in the constructor and never changed; none of the static state below touches these
     * two fields.
     */
    public final int width;
    public final int height;
    /**
     * modeIdle and modeActive are stepped only by initialize, each result reduced modulo 128, and
     * their values feed only each other.
     */
    private static int modeIdle;
    private static int modeActive;
    /**
     * Filled once by the static initializer; decodeString reads it at offset plus the current
     * position.
     */
    private static char[] charTable;
    /**
     * Passed unchanged as the third argument of the per-character helper in decodeString.
     */
    private static long seed;
    /**
     * Read by decodeKey; decodeString also passes this array's length as a decodeKey argument.
     */
    private static byte[] encodedNames;
    /**
     * rotationA is set to 0 only in the static initializer and never written again, so the step
     * values computed from it in decodeString are always the constants 69, 27 and 9.
     */
    private static int rotationA;
    private static int rotationB;
    /**
     * initialize reads the byte at index 9 of this table as the seed for both of its name lookups.
     */
    private static final byte[] encodedLengths;
    private static final byte[] defaultBytes = null;
    private static final int initialIndex;
    private static final int fallbackIndex = 0;

    private static final int keyOffsetC = 0;

    private static byte[] encodedData = null;
    private static int encodedDataSeed;
    private static byte[] encodedText;
    private static int encodedTextSeed = 0;
    private static int encodedNamesSeed = 0;
    private static int decodeCounter;

    static {
        // The final fields are assigned inside the try, and the catch always rethrows, so the
        // compiler still sees each final assigned exactly once on every path that completes.
        try {
            initialIndex = 0;
            encodedLengths = null;
            encodedNames = null;
            // The three init calls replace the byte tables before any decode method can read them,
            // since class initialization finishes before any static method runs.
            initEncodedData();
            rotationA = 0;
            rotationB = 1;
            initEncodedText();
            initEncodedNames();
            modeIdle = 0;
            modeActive = 1;
            // Decode the packed character table from its byte form.
            char[] cs = new char[2156];
            // The bytes are read back as chars two bytes at a time, in the ByteBuffer default
            // big-endian order.
            CharBuffer packed = ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer();
            // The packed table may be blank: only the characters it holds are copied.
            packed.get(cs, 0, Math.min(2156, packed.remaining()));
            // Slots past the copied characters keep the char default value, so the table always
            // has 2156 entries.
            charTable = cs;
            seed = 4981812475222912886L;
        } catch (Throwable undeclared) {
            // Any failure here, including an unsupported charset, escapes unchecked and surfaces
            // as a class initialization error.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * No checks are made: zero or negative sizes are stored as given.
     */
    public JalvoLiaSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // Builds a string of the given length from the character table, each character run through reflective helpers.
    private static void decodeString(int offset, int length, char key, Object[] result) {
        // Works in two passes: the first fills values with one long per character, the second
        // narrows each long to a char. The String is handed back through result[0] rather than
        // returned.
        try {
            // counter is the shared position; each pass resets count to 0 and relies on the helper
            // with id 198107727, given the counter as both arguments, to move it forward, since no
            // line here increments it.
            Counter counter = new Counter();
            long[] values = new long[length];
            counter.count = 0;
            // With rotationA at 0, step is 69 and rotationB becomes 69; rotationB is written here
            // but not read by this method.
            int step = rotationA + 69;
            rotationB = step % 128;
            Throwable failure;
            while (true) {
                // Once every position is filled, the second pass begins; with length 0 both loops
                // exit at once and result[0] becomes an empty string.
                if (counter.count >= length) {
                    char[] chars = new char[length];
                    counter.count = 0;
                    while (true) {
                        if (counter.count >= length) {
                            result[0] = new String(chars);
                            return;
                        }
                        int innerStep = rotationA + 9;
                        rotationB = innerStep % 128;
                        if (innerStep % 2 == 0) {
                            chars[counter.count] = (char) values[counter.count];
                            try {
                                Object[] args = new Object[2];
                                args[1] = counter;
                                args[0] = counter;
                                // The cache is tried first; only on a miss is the helper resolved
                                // from its offset, length and key, with its name built by
                                // decodeKey.
                                Object method = MethodCache.get(198107727);
                                if (method == null) {
                                    // Offset, length and key each combine a constant with the
                                    // result of an Android framework call.
                                    int codeOffset = 872 - TextUtils.getOffsetAfter("", 0);
                                    int codeLength = 23 - Color.argb(0, 0, 0, 0);
                                    char codeKey = (char) (android.os.Process.myPid() >> 22);
                                    byte minusOne = (byte) -1;
                                    byte zeroByte = (byte) (minusOne + 1);
                                    method = MethodCache.resolve(codeOffset, codeLength, codeKey, -1029817042, false,
                                            decodeKey(minusOne, zeroByte, zeroByte),
                                            new Class[]{Object.class, Object.class});
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                // Any throwable ends both loops; it is rethrown after the outer
                                // loop.
                                failure = thrown;
                                break;
                            }
                            ((Object) null).hashCode();
                            throw null;
                        }
                        // The char cast keeps only the low 16 bits of each stored long.
                        chars[counter.count] = (char) values[counter.count];
                        try {
                            Object[] args = new Object[2];
                            args[1] = counter;
                            args[0] = counter;
                            Object method = MethodCache.get(198107727);
                            if (method == null) {
                                int codeOffset = 871 - TextUtils.indexOf("", '0');
                                long uptimeMillis = SystemClock.uptimeMillis();
                                int codeLength = 24 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                                char codeKey = (char) View.resolveSizeAndState(0, 0, 0);
                                byte minusOne = (byte) -1;
                                byte zeroByte = (byte) (minusOne + 1);
                                method = MethodCache.resolve(codeOffset, codeLength, codeKey, -1029817042, false,
                                        decodeKey(minusOne, zeroByte, zeroByte),
                                        new Class[]{Object.class, Object.class});
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            failure = thrown;
                            break;
                        }
                    }
                    break;
                }
                int outerStep = rotationA + 27;
                rotationB = outerStep % 128;
                if (outerStep % 2 == 0) {
                    int index = counter.count;
                    char ch = charTable[offset / index];
                    long mixed;
                    try {
                        Object[] args = {(int) ch};
                        // Helper 211433287 takes the character widened to int and returns a long
                        // that becomes the first argument of the next helper.
                        Object method = MethodCache.get(211433287);
                        if (method == null) {
                            int codeOffset = 849 - (ViewConfiguration.getEdgeSlop() >> 16);
                            int codeLength = 23 - View.getDefaultSize(0, 0);
                            char codeKey = (char) (-1 - ImageFormat.getBitsPerPixel(0));
                            byte minusOne = (byte) -1;
                            method = MethodCache.resolve(codeOffset, codeLength, codeKey, -976558042, false,
                                    decodeKey(minusOne, (byte) (minusOne + 1), (byte) encodedNames.length),
                                    new Class[]{int.class});
                        }
                        mixed = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    long position = index;
                    long seedValue = JalvoLiaSize.seed;
                    long encoded;
                    try {
                        // Arguments are, in order, the first helper's long, the position, the
                        // class seed and the key widened to int, matching the parameter types
                        // long, long, long, int.
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = seedValue;
                        args[1] = position;
                        args[0] = mixed;
                        Object method = MethodCache.get(-1154455055);
                        if (method == null) {
                            int codeOffset = TextUtils.getCapsMode("", 0, 0) + 1776;
                            int codeLength = 24 - (ViewConfiguration.getLongPressTimeout() >> 16);
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            char codeKey = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) - 1);
                            byte minusOne = (byte) -1;
                            byte zeroByte = (byte) (minusOne + 1);
                            method = MethodCache.resolve(codeOffset, codeLength, codeKey, 1918940816, false,
                                    decodeKey(minusOne, zeroByte, (byte) (zeroByte + 3)),
                                    new Class[]{long.class, long.class, long.class, int.class});
                        }
                        encoded = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    // The stored long is narrowed to a char later, in the second pass.
                    values[index] = encoded;
                    try {
                        Object[] args = new Object[2];
                        args[1] = counter;
                        args[0] = counter;
                        Object method = MethodCache.get(198107727);
                        if (method == null) {
                            int codeOffset = (ViewConfiguration.getTouchSlop() >> 8) + 872;
                            int codeLength = 23 - (ViewConfiguration.getScrollBarSize() >> 8);
                            char codeKey = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                            byte minusOne = (byte) -1;
                            byte zeroByte = (byte) (minusOne + 1);
                            method = MethodCache.resolve(codeOffset, codeLength, codeKey, -1029817042, false,
                                    decodeKey(minusOne, zeroByte, zeroByte),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        // continue moves to the next position; landing in the catch instead falls
                        // through to the break after the if-else.
                        continue;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                } else {
                    int index = counter.count;
                    // Characters are read at offset plus position, so offset plus length must stay
                    // within the table's 2156 entries.
                    char ch = charTable[offset + index];
                    long mixed;
                    try {
                        Object[] args = {(int) ch};
                        Object method = MethodCache.get(211433287);
                        if (method == null) {
                            int codeOffset = 849 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                            int codeLength = 23 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                            float minVolume = AudioTrack.getMinVolume();
                            char codeKey = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                            byte minusOne = (byte) -1;
                            method = MethodCache.resolve(codeOffset, codeLength, codeKey, -976558042, false,
                                    decodeKey(minusOne, (byte) (minusOne + 1), (byte) encodedNames.length),
                                    new Class[]{int.class});
                        }
                        mixed = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    long position = index;
                    long seedValue = JalvoLiaSize.seed;
                    long encoded;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) key;
                        args[2] = seedValue;
                        args[1] = position;
                        args[0] = mixed;
                        Object method = MethodCache.get(-1154455055);
                        if (method == null) {
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            int codeOffset = 1777 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                            int codeLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 24;
                            char codeKey = (char) Color.red(0);
                            byte minusOne = (byte) -1;
                            byte zeroByte = (byte) (minusOne + 1);
                            method = MethodCache.resolve(codeOffset, codeLength, codeKey, 1918940816, false,
                                    decodeKey(minusOne, zeroByte, (byte) (zeroByte + 3)),
                                    new Class[]{long.class, long.class, long.class, int.class});
                        }
                        encoded = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    values[index] = encoded;
                    try {
                        Object[] args = new Object[2];
                        args[1] = counter;
                        args[0] = counter;
                        Object method = MethodCache.get(198107727);
                        if (method == null) {
                            int codeOffset = ImageFormat.getBitsPerPixel(0) + 873;
                            int codeLength = ExpandableListView.getPackedPositionChild(0L) + 24;
                            char codeKey = (char) KeyEvent.keyCodeFromString("");
                            byte minusOne = (byte) -1;
                            byte zeroByte = (byte) (minusOne + 1);
                            method = MethodCache.resolve(codeOffset, codeLength, codeKey, -1029817042, false,
                                    decodeKey(minusOne, zeroByte, zeroByte),
                                    new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                }
                break;
            }
            // Method.invoke wraps a helper's own exception in InvocationTargetException, so the
            // cause is thrown when present; the NoSuchMethodException from resolve has no cause
            // and is thrown as is.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // sneakyThrow lets checked throwables leave a method that declares none.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Reflectively reads the static field c of SdkConfig.ConfigHolder, then calls a static method,
     * named at runtime, that takes a Context and that holder, passing null for the Context.
     */
    private static void initialize() {
        try {
            // The steps keep every value in 0 to 127: from modeIdle 0, modeActive becomes 79, then
            // 99; modeIdle then becomes (99 + 65) % 128 = 36, and the final step sets modeActive
            // to (36 + 63) % 128 = 99.
            int sum = JalvoLiaSize.modeIdle + 0x4f;
            JalvoLiaSize.modeActive = sum % 128;
            Object config = SdkConfig.ConfigHolder.class.getField("c").get(null);
            int next = JalvoLiaSize.modeIdle + 0x63;
            int active = JalvoLiaSize.modeActive = next % 128;
            int step = active + 65;
            JalvoLiaSize.modeIdle = step % 128;
            try {
                Object[] args = new Object[2];
                args[1] = config;
                args[0] = null;
                byte[] table = encodedLengths;
                // Both names come from the same marker byte: the class name uses marker - 1 as
                // value and length seeds and marker as index seed, while the method name uses
                // marker for both seeds and marker - 1 as index seed.
                byte marker = table[9];
                byte previous = (byte) (marker - 1);
                Object[] className = new Object[1];
                decodeName(previous, previous, marker, className);
                Class<?> target = Class.forName((String) className[0]);
                byte first = table[9];
                byte second = first;
                Object[] methodName = new Object[1];
                decodeName(first, second, (byte) (second - 1), methodName);
                // getMethod finds only public methods, inherited ones included; setAccessible then
                // turns off access checks for the call.
                Method method = target.getMethod((String) methodName[0], Context.class, SdkConfig.ConfigHolder.class);
                method.setAccessible(true);
                method.invoke(null, args);
            } catch (Throwable thrown) {
                // An InvocationTargetException from invoke is unwrapped here so that the target
                // method's own exception surfaces.
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            int last = JalvoLiaSize.modeIdle + 63;
            JalvoLiaSize.modeActive = last % 128;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Produces a string of 1 - 4 * lengthSeed bytes: the first byte is valueSeed + 97, and each
     * later byte subtracts the next encodedNames byte, read from index indexSeed + 5 onward. Every
     * call in decodeString passes lengthSeed 0, so the length is 1 and the loop returns before
     * reading the table.
     */
    private static String decodeKey(byte indexSeed, short lengthSeed, int valueSeed) {
        int index = indexSeed + 4;
        int value = valueSeed + 97;
        byte[] source = encodedNames;
        int length = 1 - lengthSeed * 4;
        byte[] result = new byte[length];
        int position;
        // When the table is null, the start value becomes length minus value.
        if (source == null) {
            value = -value + length;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            result[position] = (byte) value;
            index++;
            if (next == length) {
                // String(byte[], int) with high byte 0 maps each byte to the char of its unsigned
                // value, 0 to 255.
                return new String(result, 0);
            }
            value = -source[index] + value;
            position = next;
        }
    }

    // Builds a string from encodedText into out[0]; each step subtracts a byte and adds 3.
    private static void decodeText(int valueSeed, int lengthSeed, int indexSeed, Object[] out) {
        // The length is 18 - 17 * lengthSeed, so lengthSeed 0 gives 18 bytes and lengthSeed 1
        // gives one byte; reading starts at index 21 - 17 * indexSeed, because index is
        // incremented before each read.
        byte[] source = encodedText;
        int lengthOffset = lengthSeed * 17;
        int index = 20 - indexSeed * 17;
        int value = valueSeed * 2 + 99;
        byte[] result = new byte[18 - lengthOffset];
        int lastPosition = 17 - lengthOffset;
        int position = -1;
        if (source == null) {
            // With no table, the start value is reset to lastPosition - value + 3.
            value = lastPosition + -value + 3;
            position = -1;
        }
        while (true) {
            position++;
            result[position] = (byte) value;
            index++;
            if (position == lastPosition) {
                out[0] = new String(result, 0);
                return;
            }
            value = value + -source[index] + 3;
        }
    }

    // Builds a string from encodedData into out[0] by adding each byte to a running value.
    private static void decodeName(int valueSeed, short lengthSeed, short indexSeed, Object[] out) {
        // The result has 2 * lengthSeed + 1 bytes; the first is 101 - valueSeed and each later
        // byte adds the next encodedData byte, starting at index indexSeed + 5. For example,
        // lengthSeed 1 gives three bytes, adding the bytes at indexSeed + 5 and indexSeed + 6.
        int lastPosition = lengthSeed * 2;
        byte[] source = encodedData;
        int index = indexSeed + 4;
        int value = 101 - valueSeed;
        byte[] result = new byte[lastPosition + 1];
        int position;
        if (source == null) {
            // Without a table, the start value becomes lastPosition + index instead.
            value = lastPosition + index;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            if (position == lastPosition) {
                out[0] = new String(result, 0);
                return;
            }
            index++;
            byte delta = source[index];
            position++;
            value += delta;
        }
    }

    /**
     * Each init method replaces its table array and sets its companion seed; calling one again
     * swaps in a fresh array.
     */
    static void initEncodedData() {
        encodedData = new byte[]{};
        encodedDataSeed = 58;
    }

    static void initEncodedText() {
        encodedText = new byte[]{};
        encodedTextSeed = 119;
    }

    static void initEncodedNames() {
        encodedNames = new byte[]{};
        encodedNamesSeed = 220;
    }

    /**
     * The cast to T is erased, so any throwable, checked or not, is rethrown without a throws
     * clause at the caller; the RuntimeException return type only lets callers write throw
     * sneakyThrow(x), so the compiler sees that path end.
     */
    @SuppressWarnings("all")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The position that the reflective helpers advance.
     */
    static final class Counter {
        /**
         * Mutable so that a reflective helper can change it in place; both loops in decodeString
         * read it as the current position.
         */
        int count;
    }

    /**
     * The packed code's methods, which the helpers above look up by id. That code is not in this
     * tree, so no method is cached and resolve finds none.
     */
    static final class MethodCache {
        /**
         * Returning null makes every caller fall through to resolve.
         */
        static Object get(int id) {
            return null;
        }

        static Object resolve(int codeOffset, int codeLength, char codeKey, int id, boolean flag, String name,
                              Class<?>[] parameterTypes) throws NoSuchMethodException {
            // The exception carries the name built by decodeKey; decodeString catches it and
            // rethrows it directly, since it has no cause.
            throw new NoSuchMethodException(name);
        }
    }
}
