/*
 * Encodes values in protobuf wire format onto the given stream and computes, without writing, the
 * byte count each field would take, as ProtoHelper does for a body before it is written. Each
 * write method emits a tag, which is the field number shifted left three bits and OR'd with the
 * wire type, and then the value. Each compute method adds up those same parts, so each write and
 * compute pair must agree byte for byte.
 */
package app.crash.session;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes protobuf wire format (tags, varints and length-delimited bytes) to a stream, and computes
 * the size each field takes.
 */
public class ProtoOutput {
    public final OutputStream out;

    public ProtoOutput(OutputStream out) {
        this.out = out;
    }

    public void writeTag(int fieldNumber, int wireType) throws IOException {
        // Field 2 with wire type 2 gives (2 << 3) | 2 = 18, which fits in one varint byte.
        writeRawVarint32((fieldNumber << 3) | wireType);
    }

    public void writeRawVarint32(int value) throws IOException {
        // Masking to an unsigned long makes a negative int encode as its 32-bit pattern in five
        // bytes, not sign-extended to ten.
        writeRawVarint64(value & 0xFFFFFFFFL);
    }

    public void writeRawVarint64(long value) throws IOException {
        // Emits seven bits per byte, lowest first, with the high bit set on every byte but the
        // last: 300 becomes 0xAC 0x02.
        while ((value & ~0x7FL) != 0) {
            out.write((int) (value & 0x7F) | 0x80);
            // The unsigned shift lets a negative value run out of set bits, so the loop ends after
            // ten bytes for a 64-bit pattern.
            value >>>= 7;
        }
        out.write((int) value);
    }

    public void writeUInt32(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, 0);
        writeRawVarint32(value);
    }

    public void writeUInt64(int fieldNumber, long value) throws IOException {
        writeTag(fieldNumber, 0);
        writeRawVarint64(value);
    }

    public void writeEnum(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, 0);
        // Goes through the 64-bit path, so a negative int is sign-extended to ten bytes;
        // computeEnumSize counts it the same way.
        writeRawVarint64(value);
    }

    public void writeBool(int fieldNumber, boolean value) throws IOException {
        writeTag(fieldNumber, 0);
        // Always writes one byte, 0 or 1, which is why computeBoolSize adds a fixed 1.
        out.write(value ? 1 : 0);
    }

    public void writeBytes(int fieldNumber, ProtoBytes value) throws IOException {
        writeTag(fieldNumber, 2);
        // The byte count is written as a varint, then the raw bytes follow.
        writeRawVarint32(value.size());
        out.write(value.bytes);
    }

    public static int computeRawVarint32Size(int value) {
        return computeRawVarint64Size(value & 0xFFFFFFFFL);
    }

    public static int computeRawVarint64Size(long value) {
        // Starts at 1 because even zero takes a byte; each further seven bits adds one, so 127
        // takes 1 byte and 128 takes 2.
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }

    public static int computeTagSize(int fieldNumber) {
        // The wire type fits in the low three bits, so only the field number matters: fields 1 to
        // 15 take one byte and 16 to 2047 take two.
        return computeRawVarint32Size(fieldNumber << 3);
    }

    public static int computeUInt32Size(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + computeRawVarint32Size(value);
    }

    public static int computeUInt64Size(int fieldNumber, long value) {
        return computeTagSize(fieldNumber) + computeRawVarint64Size(value);
    }

    public static int computeEnumSize(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + computeRawVarint64Size(value);
    }

    public static int computeBoolSize(int fieldNumber, boolean value) {
        return computeTagSize(fieldNumber) + 1;
    }

    public static int computeBytesSize(int fieldNumber, ProtoBytes value) {
        // A 5-byte value at field 2 takes 1 tag byte + 1 length byte + 5 = 7.
        return computeTagSize(fieldNumber) + computeRawVarint32Size(value.size()) + value.size();
    }
}
