package stubs;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Host stand-in: the facts a device's decoder knows about a video, read from the MP4 file's own
 * header (duration from the mvhd box, picture size from the first tkhd box with a size).
 */
public final class Mp4Facts {
    public long durationMs = -1;
    public int width;
    public int height;

    /** Returns the facts of an MP4 file, or null when the file has no readable movie header. */
    public static Mp4Facts of(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        Mp4Facts facts = new Mp4Facts();
        try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
            facts.readBoxes(in, new File(path).length());
        } catch (IOException e) {
            return null;
        }
        return facts.durationMs < 0 ? null : facts;
    }

    private void readBoxes(DataInputStream in, long length) throws IOException {
        long read = 0;
        while (read + 8 <= length) {
            long size = in.readInt() & 0xffffffffL;
            String type = new String(new byte[]{in.readByte(), in.readByte(), in.readByte(), in.readByte()}, "ISO-8859-1");
            long header = 8;
            if (size == 1) {
                size = in.readLong();
                header = 16;
            } else if (size == 0) {
                size = length - read;
            }
            long body = size - header;
            if (type.equals("moov") || type.equals("trak")) {
                readBoxes(in, body);
            } else if (type.equals("mvhd")) {
                byte[] b = new byte[(int) body];
                in.readFully(b);
                boolean wide = b[0] == 1;
                long scale = u32(b, wide ? 20 : 12);
                long duration = wide ? (u32(b, 24) << 32 | u32(b, 28)) : u32(b, 16);
                durationMs = scale == 0 ? 0 : duration * 1000 / scale;
            } else if (type.equals("tkhd")) {
                byte[] b = new byte[(int) body];
                in.readFully(b);
                if (width == 0) {
                    width = (int) (u32(b, b.length - 8) >> 16);
                    height = (int) (u32(b, b.length - 4) >> 16);
                }
            } else {
                in.skipBytes((int) body);
            }
            read += size;
        }
    }

    private static long u32(byte[] b, int at) {
        return ((b[at] & 0xffL) << 24) | ((b[at + 1] & 0xffL) << 16) | ((b[at + 2] & 0xffL) << 8) | (b[at + 3] & 0xffL);
    }
}
