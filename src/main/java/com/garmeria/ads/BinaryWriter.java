package com.garmeria.ads;

// A protobuf-style writer that fills its buffer from the end (protobuf's own BinaryWriter is not public).
public interface BinaryWriter {
    int getTotalBytesWritten();

    void writeVarint32(int value);

    void writeTag(int fieldNumber, int wireType);
}
