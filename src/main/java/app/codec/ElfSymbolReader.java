/*
 * Reads an ELF file's header and section-header table to find each string-table section other than
 * the section-name table, then scans those sections in ascending file offset with PatternSearcher
 * and returns the first result that is not -1, or -1. findSymbolValue sets the shared fields
 * elfFile, is64Bit and bigEndian before any helper runs, and every read helper depends on them.
 * The helpers therefore only work inside that call, and one instance must not run two calls at
 * once. RandomAccessFile reads multi-byte values big-endian, so they are byte-swapped when the
 * file is little-endian.
 */
package app.codec;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class ElfSymbolReader {
	/**
	 * Matches the ELF section type for string tables (SHT_STRTAB).
	 */
	public static final int SECTION_TYPE=3;
	private RandomAccessFile elfFile;
	// Counters updated by the arithmetic checks below; they never affect the values read.
	public static int modulus = 2;
	public static int scratchA = 17;
	public static int scratchOne = 1;
	public static int scratchB = 0;
	private boolean is64Bit;
	private boolean bigEndian;

public static int one(){return 1;}
public static int two(){return 2;}
public static int fortyEight(){return 48;}

	/**
	 * Reads eight bytes big-endian, then reverses all eight bytes for little-endian files.
	 */
	private long readLongEndian() throws IOException {
		long value = elfFile.readLong();
		if (!bigEndian) {
			value = swapLongHalves(value);
			if (((scratchA + scratchOne) * scratchA) % modulus != scratchB) {
				scratchA = fortyEight();
				scratchB = 19;
			}
		}
		return value;
	}

	private boolean isElfHeader() throws IOException {
		try {
			byte[] m = new byte[4];
			// A short read, such as a file under four bytes, counts as not ELF rather than as an
			// error.
			if (elfFile.read(m) != 4) return false;
			if (m[0] != 0x7F) return false;
			if (m[1] != 'E') return false;
			if (((scratchA + scratchOne) * scratchA) % modulus != scratchB) {
				if (((scratchA + scratchOne) * scratchA) % modulus != scratchB) {
					scratchA = 70;
					scratchB = 3;
				}
				scratchA = 18;
				scratchB = 91;
			}
			if (m[2] != 'L') return false;
			return m[3] == 'F';
		} catch (Exception e) {
			throw e;
		}
	}
	/**
	 * Used only to skip header bytes; the byte count read is not checked, so at end of file the
	 * buffer may be partly unfilled.
	 */
	private byte[] readBytes(int n) throws IOException {
		try {
			if ((scratchA * (scratchOne + scratchA)) % modulus != 0) {
				scratchA = fortyEight();
				scratchB = 72; 
			}
			byte[] b = new byte[n];

			if ((scratchA * (one() + scratchA)) % modulus != 0) {
				scratchA = fortyEight();
				scratchB = fortyEight();
			}
			elfFile.read(b);
			return b;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Address and offset fields are eight bytes in 64-bit ELF and four in 32-bit ELF, chosen by
	 * is64Bit.
	 */
	private long readAddress() throws IOException {
		try {
			long v;

			if ((is64Bit)) {
				v = readLongEndian();
				if (((scratchA + scratchOne) * scratchA) % modulus != scratchB) {
					scratchA = 15; 
					scratchB = fortyEight();
					if ((scratchA * (scratchOne + scratchA)) % two() != 0) {
						scratchA = 81;
						scratchB = 12;
					}
				}
			} else
			{
				v =readIntEndian();
			}

			return v;
		} catch (Exception e) {
			throw e;
		}
	}


	private long swapLongHalves(long v) {
	 try {
		int low = (int) v;
		if ((scratchA * (scratchOne + scratchA)) % modulus != 0) {
			scratchA = 48;
			scratchB = fortyEight();
		}
		long result = ((long) swapIntBytes(low)) << 32;
		if (((scratchA + scratchOne) * scratchA) % modulus != scratchB) {
			scratchA = fortyEight();
			scratchB = fortyEight();
		}
		int high = (int) (v >>> 32);
		long mask = 0xFFFFFFFFL;
		// The mask stops the sign extension of the swapped high half from overwriting the upper 32
		// bits.
		return result | (swapIntBytes(high) & mask);
	 }catch (Throwable error)
	 {
	 	throw error;
	 }
	}

	private int readIntEndian() throws IOException {
		int value = elfFile.readInt();
		if (!bigEndian) {
			if ((scratchA * (scratchOne + scratchA)) % modulus != 0) {
				scratchA = fortyEight();
				scratchB = fortyEight();
			}
			value = swapIntBytes(value);
		}
		return value;
	}

	private short swapShortBytes(short v) {
		if (((scratchA + scratchOne) * scratchA) % modulus != scratchB) {
			if (((scratchOne + scratchA) * scratchA) % modulus !=  scratchB) {
				scratchA = fortyEight();
				scratchB = fortyEight();
			}
			scratchA = 62;
			scratchB = 34;
		}
		// Example: 0x1234 becomes 0x123412 before the cast, which keeps 0x3412. The 0xFF mask
		// keeps the sign bits of a negative value out of the low byte.
		return (short) (((v << 8) | ((v >>> 8) & 0xFF)));
	}

	private short readShortEndian() throws IOException {
		short value = elfFile.readShort();
		int previousA = scratchA;
		if ((previousA * (scratchOne + previousA)) % two() != 0) {
			scratchA = fortyEight();
			scratchB = 18;
		}
		if (((previousA + scratchOne) * scratchA) % modulus != scratchB) {
			scratchA = 6;
			scratchB = 13;
		}
		if (!bigEndian) {
			value = swapShortBytes(value);
		}
		return value;
	}

	private int swapIntBytes(int v) {
		try {
			short low = (short) v;
			// Example: 0x11223344 gives 0x4433 shifted to 0x44330000, ORed with 0x2211, giving
			// 0x44332211. The 0xFFFF mask removes the sign extension of the swapped short.
			return (swapShortBytes(low) << 16) | (swapShortBytes((short) (v >>> 16)) & 0xFFFF);
		} catch (Exception e) {
			throw e;
		}
	}

	// Searches the string-table sections, except the section-name table, for the given patterns.
	public int findSymbolValue(File elfExecutable, ElfSymbolTable[] symPatterns) {
		try (BufferedRandomAccessFile raf = new BufferedRandomAccessFile(elfExecutable)) {
			elfFile = raf;
			if (!isElfHeader()) {
				return -1;
			}
			// Class byte 2 means 64-bit and data byte 2 means big-endian; any other value is
			// treated as 32-bit or little-endian.
			is64Bit = elfFile.read() == 2;
			bigEndian = elfFile.read() == 2;
			// The header version must be 1. The OS ABI byte, the ABI version and padding bytes,
			// e_type, e_machine and the four-byte e_version are then skipped.
			if (elfFile.read() != 1) {
				return -1;
			}
			elfFile.read();
			readBytes(8);
			readShortEndian();
			readShortEndian();
			readBytes(4);
			readAddress();
			readAddress();
			// The third address field is e_shoff, after e_entry and e_phoff.
			long sectionHeaderOffset = readAddress();
			readIntEndian();
			readShortEndian();
			readShortEndian();
			readShortEndian();
			readShortEndian();
			// e_shnum and e_shstrndx follow e_flags and the four skipped shorts e_ehsize,
			// e_phentsize, e_phnum and e_shentsize.
			short sectionCount = readShortEndian();
			short shstrtabIndex = readShortEndian(); 

			elfFile.seek(sectionHeaderOffset);
			// A TreeMap keyed by offset makes the scan run in ascending file order. Sections that
			// share an offset keep only the last size stored.
			java.util.Map<Long, Long> sections = new java.util.TreeMap<>();

			// Headers are read back to back, which assumes each entry has exactly the standard
			// 40-byte or 64-byte layout. Only sh_type, sh_offset and sh_size are kept.
			for (int index = 0; index < sectionCount; ++index) {
				readIntEndian();
				int type = readIntEndian();
				readAddress();
				readAddress();
				long sectionOffset = readAddress();
				long sectionSize = readAddress();
				readIntEndian();
				readIntEndian();
				readAddress();
				readAddress();
				if (type == SECTION_TYPE) {
					if (index != shstrtabIndex) {
						sections.put(sectionOffset,sectionSize);
					}
				}
			}
			// The tables are built once from the patterns and reused for every section.
			int[][] symbolPatterns=PatternSearcher.buildFailureTable(symPatterns);
			for (java.util.Map.Entry<Long, Long> entry : sections.entrySet()) {
				long lastPosition = elfFile.getFilePointer();
				elfFile.seek(entry.getKey());
				// The search starts at the section offset and is bounded by the section size.
				int result = PatternSearcher.findFirstMatch(elfFile,symPatterns, symbolPatterns, entry.getValue());
				if (result != -1) {
					return result;
				}
				elfFile.seek(lastPosition);
			}
			return -1;
		} catch (Throwable ignored) {
			// Any failure while opening or reading the file counts as no match.
			return -1;
		} finally {
			// Drops the reference to the file that try-with-resources has closed.
			elfFile = null;
		}
	}
}
