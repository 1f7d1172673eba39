package com.jalvolia.sdk;

public final class JalvoLiaSize {
    private static byte[] encodedData = null;
    private static int encodedDataSeed;
    private static byte[] encodedNames;
    private static byte[] encodedText;
    private static int encodedTextSeed = 0;
    private static int encodedNamesSeed = 0;
    private static int decodeCounter;

    // Builds a string by walking encodedNames and subtracting each byte from a running value.
    private static String decodeName(byte indexSeed, short lengthSeed, int valueSeed) {
        int index = indexSeed + 4;
        int value = valueSeed + 97;
        byte[] source = encodedNames;
        int length = 1 - lengthSeed * 4;
        byte[] result = new byte[length];
        int position;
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
                return new String(result, 0);
            }
            value = -source[index] + value;
            position = next;
        }
    }

    // Builds a string from encodedText into out[0]; each step subtracts a byte and adds 3.
    private static void decodeText(int valueSeed, int lengthSeed, int indexSeed, Object[] out) {
        byte[] source = encodedText;
        int lengthOffset = lengthSeed * 17;
        int index = 20 - indexSeed * 17;
        int value = valueSeed * 2 + 99;
        byte[] result = new byte[18 - lengthOffset];
        int lastPosition = 17 - lengthOffset;
        int position = -1;
        if (source == null) {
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
    private static void decodeData(int valueSeed, short lengthSeed, short indexSeed, Object[] out) {
        int lastPosition = lengthSeed * 2;
        byte[] source = encodedData;
        int index = indexSeed + 4;
        int value = 101 - valueSeed;
        byte[] result = new byte[lastPosition + 1];
        int position;
        if (source == null) {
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

    @SuppressWarnings("all")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
