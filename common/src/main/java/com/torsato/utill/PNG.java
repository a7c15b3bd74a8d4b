package com.torsato.utill;

/**
 * Encodes ARGB pixels as a PNG image (8 bit RGBA, no filter).
 * CLDC has no java.util.zip, so the image data is a zlib stream of stored deflate blocks.
 */
public class PNG {

	private static final int MAX_STORED_BLOCK = 65535;
	private static int[] mCrcTable;

	public static byte[] toPNG(int width, int height, int[] argbPixels) {
		// Raw scanlines: a filter byte (0, none) and then R, G, B, A for each pixel
		int lineLength = width * 4 + 1;
		byte[] raw = new byte[lineLength * height];
		for (int y = 0; y < height; y++) {
			// +1 skips the filter byte, which stays 0 (no filter).
			int offset = y * lineLength + 1;
			for (int x = 0; x < width; x++) {
				int pixel = argbPixels[y * width + x];
				// ARGB is reordered to R, G, B, A, as colour type 6 expects.
				raw[offset++] = (byte) (pixel >> 16);
				raw[offset++] = (byte) (pixel >> 8);
				raw[offset++] = (byte) pixel;
				raw[offset++] = (byte) (pixel >> 24);
			}
		}

		byte[] header = new byte[13];
		putInt(header, 0, width);
		putInt(header, 4, height);
		// Bytes 10 to 12 (compression, filter, interlace) stay 0.
		header[8] = 8; // bit depth
		header[9] = 6; // colour type RGBA

		byte[] ihdr = chunk("IHDR", header);
		byte[] idat = chunk("IDAT", zlibStored(raw));
		byte[] iend = chunk("IEND", new byte[0]);
		byte[] png = new byte[8 + ihdr.length + idat.length + iend.length];
		byte[] signature = {(byte) 137, 80, 78, 71, 13, 10, 26, 10};
		System.arraycopy(signature, 0, png, 0, 8);
		System.arraycopy(ihdr, 0, png, 8, ihdr.length);
		System.arraycopy(idat, 0, png, 8 + ihdr.length, idat.length);
		System.arraycopy(iend, 0, png, 8 + ihdr.length + idat.length, iend.length);
		return png;
	}

	// zlib header, the data in stored deflate blocks, and the Adler-32 of the data
	private static byte[] zlibStored(byte[] data) {
		// There is always at least one block, so empty data still ends with a final block.
		// Example: 40100 bytes fit in one block, and 70000 take two.
		int blocks = Math.max(1, (data.length + MAX_STORED_BLOCK - 1) / MAX_STORED_BLOCK);
		byte[] out = new byte[2 + blocks * 5 + data.length + 4];
		// 0x7801 is a multiple of 31, as the zlib header check requires.
		out[0] = 0x78;
		out[1] = 0x01;
		int pos = 2;
		int done = 0;
		for (int i = 0; i < blocks; i++) {
			int length = Math.min(MAX_STORED_BLOCK, data.length - done);
			// Bit 0 marks the last block. The type bits stay 00, meaning stored.
			out[pos++] = (byte) (i == blocks - 1 ? 1 : 0);
			// LEN is written little-endian, then NLEN as its ones' complement.
			out[pos++] = (byte) length;
			out[pos++] = (byte) (length >> 8);
			out[pos++] = (byte) ~length;
			out[pos++] = (byte) (~length >> 8);
			System.arraycopy(data, done, out, pos, length);
			pos += length;
			done += length;
		}
		int a = 1, b = 0;
		for (int i = 0; i < data.length; i++) {
			// Reducing by 65521 at every step keeps a and b small enough that b + a never
			// overflows.
			a = (a + (data[i] & 0xff)) % 65521;
			b = (b + a) % 65521;
		}
		putInt(out, pos, (b << 16) | a);
		return out;
	}

	// length, type, data and the CRC-32 of type and data
	private static byte[] chunk(String type, byte[] data) {
		byte[] out = new byte[12 + data.length];
		putInt(out, 0, data.length);
		for (int i = 0; i < 4; i++) {
			out[4 + i] = (byte) type.charAt(i);
		}
		System.arraycopy(data, 0, out, 8, data.length);
		// The CRC covers the type and data but not the length field.
		putInt(out, 8 + data.length, crc(out, 4, 4 + data.length));
		return out;
	}

	private static int crc(byte[] buffer, int offset, int length) {
		// The CRC-32 table is built on first use and kept.
		if (mCrcTable == null) {
			int[] table = new int[256];
			for (int n = 0; n < 256; n++) {
				int c = n;
				for (int k = 0; k < 8; k++) {
					c = (c & 1) != 0 ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
				}
				table[n] = c;
			}
			mCrcTable = table;
		}
		int c = 0xffffffff;
		for (int i = offset; i < offset + length; i++) {
			c = mCrcTable[(c ^ buffer[i]) & 0xff] ^ (c >>> 8);
		}
		return ~c;
	}

	private static void putInt(byte[] buffer, int offset, int value) {
		buffer[offset] = (byte) (value >>> 24);
		buffer[offset + 1] = (byte) (value >>> 16);
		buffer[offset + 2] = (byte) (value >>> 8);
		buffer[offset + 3] = (byte) value;
	}
}
