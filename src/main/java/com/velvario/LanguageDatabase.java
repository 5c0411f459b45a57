/*
 * Replaces a language stream that holds only a database reference with a JSON object rebuilt from
 * a packed resource block, and returns any stream lacking the exact prefix unchanged. expand
 * parses the two hex IDs and, if TranslationControl allows the pair, read loads the block and both
 * string dictionaries, then finds the matching file in the version-one table or the version-two
 * run encoding; append writes each permitted pair.
 */
package com.velvario;

import com.ralvelia.control.TranslationControl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Expands version 1 of the language database reference.
 *
 * <p>The reference is {@code {"__jtrans_db_v1__":"sourceId/fileId"}}. The source ID selects the
 * database block, while the file ID selects the record table to emit in memory.
 * Any other input passes through unchanged.
 */
public final class LanguageDatabase {
	/**
	 * Its length also sizes the pushback buffer, so a non-matching start can be pushed back in
	 * full.
	 */
	private static final byte[] PREFIX = "{\"__jtrans_db_v1__\":\"".getBytes(StandardCharsets.US_ASCII);
	private static final int MAGIC = 0x4a544431, MAGIC_V2 = 0x4a544432;

	private LanguageDatabase() {
	}

	public static InputStream expand(InputStream input) throws IOException {
		PushbackInputStream stream = new PushbackInputStream(input, PREFIX.length);
		byte[] prefix = new byte[PREFIX.length];
		int read = readPrefix(stream, prefix);
		// A short stream or any differing byte means ordinary content; unreading exactly the bytes
		// read restores it.
		if (read != prefix.length || !Arrays.equals(prefix, PREFIX)) {
			stream.unread(prefix, 0, read);
			return stream;
		}

		ByteArrayOutputStream scanner = new ByteArrayOutputStream();
		for (int value; (value = stream.read()) != -1;) {
			// Checked before each write, so at most 160 suffix bytes are accepted; a valid suffix
			// is 64 + 1 + 64 + 3 = 132 bytes.
			if (scanner.size() >= 160) throw new IOException("Oversized RalveLia database reference");
			scanner.write(value);
		}
		stream.close();

		String suffix = new String(scanner.toByteArray(), StandardCharsets.US_ASCII);
		// The reference must end with quote, brace and one newline; those three characters are cut
		// before splitting.
		if (!suffix.endsWith("\"}\n")) throw new IOException("Malformed RalveLia database reference");
		// The -1 limit keeps empty parts, so "x/" yields an empty second ID that then fails the
		// pattern check.
		String[] ids = suffix.substring(0, suffix.length() - 3).split("/", -1);
		if (ids.length != 2 || !ids[0].matches("[0-9a-f]{64}") || !ids[1].matches("[0-9a-f]{64}")) {
			throw new IOException("Invalid RalveLia database identifier");
		}
		// If TranslationControl declines the pair, the caller gets an empty JSON object instead of
		// an error.
		return new ByteArrayInputStream(TranslationControl.databaseEnabled(ids[0], ids[1]) ? read(ids[0], ids[1]) : new byte[]{'{', '}'});
	}

	/**
	 * A read returning zero is followed by a single-byte read, so the loop always advances or
	 * stops at end of stream.
	 */
	private static int readPrefix(InputStream input, byte[] buffer) throws IOException {
		int pos = 0;
		while (pos < buffer.length) {
			int read = input.read(buffer, pos, buffer.length - pos);
			if (read < 0) return pos;
			if (read == 0) {
				int value = input.read();
				if (value < 0) return pos;
				buffer[pos++] = (byte) value;
			} else pos += read;
		}
		return pos;
	}

	private static int count(DataInputStream input) throws IOException {
		int value = input.readInt();
		if (value < 0 || value > 2_000_000) throw new IOException("Invalid RalveLia database count");
		return value;
	}

	private static byte[] blob(DataInputStream input) throws IOException {
		int length = input.readInt();
		if (length < 0 || length > 16 * 1024 * 1024) throw new IOException("Invalid RalveLia database string size");
		byte[] value = new byte[length];
		input.readFully(value);
		return value;
	}

	private static byte[][] dictionary(DataInputStream input) throws IOException {
		byte[][] values = new byte[count(input)][];
		for (int i = 0; i < values.length; i++) values[i] = blob(input);
		return values;
	}

	/**
	 * Version-one blocks follow the dictionaries with a file count and, per file, an ID string, a
	 * record count and that many int index pairs; the first file whose ID equals fileId is
	 * emitted.
	 */
	private static byte[] read(String sourceId, String fileId) throws IOException {
		String path = "/META-INF/ralvelia/db/v1/" + sourceId + ".bin";
		InputStream rawBlock = LanguageDatabase.class.getResourceAsStream(path);
		if (rawBlock == null) throw new IOException("Missing RalveLia database block " + sourceId);
		try (DataInputStream block = new DataInputStream(rawBlock)) {
			int format = block.readInt();
			if (format != MAGIC && format != MAGIC_V2) throw new IOException("Invalid RalveLia database header");
			byte[][] keys = dictionary(block), values = dictionary(block);

			if (format == MAGIC_V2) return readVersionTwo(block, fileId, keys, values, sourceId);

			int files = count(block);
			for (int i = 0; i < files; i++) {
				String id = new String(blob(block), StandardCharsets.US_ASCII);
				int records = count(block);
				if (!id.equals(fileId)) {
					// Each skipped record is two ints, eight bytes, which brings the stream to the
					// next file header.
					for (int j = 0; j < records; j++) { block.readInt(); block.readInt(); }
					continue;
				}

				ByteArrayOutputStream output = new ByteArrayOutputStream();
				output.write('{');
				int included = 0;
				for (int j = 0; j < records; j++) {
					int keyId = block.readInt(), valueId = block.readInt();
					if (keyId < 0 || keyId >= keys.length || valueId < 0 || valueId >= values.length)
						throw new IOException("Invalid RalveLia database record");
					// included counts only pairs actually written, so a comma precedes every kept
					// pair but the first.
					if (append(output, keys, values, keyId, valueId, included, sourceId, fileId)) included++;
				}
				output.write('}');
				return output.toByteArray();
			}
			throw new EOFException("Missing RalveLia database file " + fileId);
		}
	}

	/**
	 * Little-endian base-128: seven bits per byte, a set high bit meaning more bytes follow; bytes
	 * 0x96 0x01 give 22 + (1 << 7) = 150.
	 */
	private static int unsigned(DataInputStream input) throws IOException {
		int value = 0;
		for (int shift = 0; shift <= 28; shift += 7) {
			int next = input.readUnsignedByte();
			// The fifth byte holds bits 28 and up; only its low three bits may be set, so the
			// result stays within 0 to 2^31 - 1.
			if (shift == 28 && (next & 0xf8) != 0) throw new IOException("Oversized RalveLia reference integer");
			value |= (next & 0x7f) << shift;
			if ((next & 0x80) == 0) return value;
		}
		throw new IOException("Invalid RalveLia reference integer");
	}

	private static int signed(DataInputStream input) throws IOException {
		int value = unsigned(input);
		// Zigzag decoding maps 0, 1, 2, 3 to 0, -1, 1, -2; for 3, (3 >>> 1) ^ -1 is -2.
		return (value >>> 1) ^ -(value & 1);
	}

	private static void skip(DataInputStream input, int bytes) throws IOException {
		while (bytes > 0) {
			int skipped = input.skipBytes(bytes);
			// skipBytes may return zero before the end; reading one byte forces progress or throws
			// EOFException.
			if (skipped == 0) { input.readByte(); skipped = 1; }
			bytes -= skipped;
		}
	}

	/**
	 * Returns false without writing when TranslationControl disables the key, so callers count
	 * only written pairs.
	 */
	private static boolean append(ByteArrayOutputStream output, byte[][] keys, byte[][] values, int keyId, int valueId, int included, String sourceId, String fileId) throws IOException {
		if (keyId < 0 || keyId >= keys.length || valueId < 0 || valueId >= values.length)
			throw new IOException("Invalid RalveLia dictionary reference");
		if (!TranslationControl.databaseKeyEnabled(sourceId, fileId, keys[keyId])) return false;
		if (included > 0) output.write(',');
		output.write(keys[keyId]);
		output.write(':');
		output.write(values[valueId]);
		return true;
	}

	/**
	 * Version-two blocks hold a shared base table of index pairs, then per file a 32-byte hash, a
	 * record count and a shape of runs that either list pairs directly or copy a slice of the base
	 * table.
	 */
	private static byte[] readVersionTwo(DataInputStream block, String fileId, byte[][] keys, byte[][] values, String sourceId) throws IOException {
		int baseCount = count(block);
		DataInputStream baseReader = new DataInputStream(new ByteArrayInputStream(blob(block)));
		int[] baseKeys = new int[baseCount], baseValues = new int[baseCount];
		for (int i = 0, key = 0, value = 0; i < baseCount; i++) {
			// Base indices are zigzag deltas from the previous pair: key deltas 5 then -2 give
			// keys 5 and 3.
			if ((key += signed(baseReader)) < 0 || key >= keys.length || (value += signed(baseReader)) < 0 || value >= values.length)
				throw new IOException("Invalid RalveLia base reference");
			baseKeys[i] = key;
			baseValues[i] = value;
		}
		if (baseReader.available() != 0) throw new IOException("Unexpected RalveLia base data");

		byte[] wantedHash = new byte[32];
		for (int i = 0; i < wantedHash.length; i++) wantedHash[i] = (byte) Integer.parseInt(fileId.substring(i * 2, i * 2 + 2), 16);
		int files = count(block);
		byte[] hash = new byte[32];
		for (int index = 0; index < files; index++) {
			block.readFully(hash);
			int records = count(block);
			int shapeLength = block.readInt();
			if (shapeLength < 0 || shapeLength > 16 * 1024 * 1024)
				throw new IOException("Invalid RalveLia edition size");
			if (!Arrays.equals(hash, wantedHash)) {
				skip(block, shapeLength);
				continue;
			}

			byte[] shapeData = new byte[shapeLength];
			block.readFully(shapeData);
			DataInputStream shape = new DataInputStream(new ByteArrayInputStream(shapeData));
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			output.write('{');
			int emitted = 0, included = 0;
			while (shape.available() > 0) {
				// Low bit set: literal key/value run; clear: run copied from the shared base table
				int encoded = unsigned(shape), length = encoded >>> 1;
				// Encoded 7 is a literal run of 3 pairs; encoded 4 copies 2 base pairs starting at
				// the index in the next varint.
				if (length == 0 || length > records - emitted) throw new IOException("Invalid RalveLia reference run");
				if ((encoded & 1) == 1) for (int i = 0; i < length; i++, emitted++) {
					int keyId = unsigned(shape), valueId = unsigned(shape);
					if (append(output, keys, values, keyId, valueId, included, sourceId, fileId)) included++;
				} else {
					int start = unsigned(shape);
					// Comparing start with baseCount - length keeps start + length inside the
					// table without overflowing the sum.
					if (start > baseCount - length) throw new IOException("Invalid RalveLia shared range");
					for (int i = 0; i < length; i++, emitted++) {
						if (append(output, keys, values, baseKeys[start + i], baseValues[start + i], included, sourceId, fileId)) included++;
					}
				}
			}
			// The runs must produce exactly the declared record count.
			if (emitted != records) throw new IOException("Incomplete RalveLia edition");
			output.write('}');
			return output.toByteArray();
		}
		throw new EOFException("Missing RalveLia database file " + fileId);
	}
}
