package app.core;

import java.util.Arrays;

/**
 * Represents a sequence of bits. 
 */
public final class BitBuffer implements Cloneable {

    /**
     * Bit i lives in words[i >> 5] at bit (i & 31), low bit first. For example, bit 33 is bit 1 of
     * words[1].
     */
    public int size; // Number of bits stored
    public int[] words; // Bit storage, 32 bits per word

 
	public BitBuffer() {
		size = 0;
		words = new int[1];
	}

    // Appends the lowest len bits of val, most significant first
	public final void appendBits(int val, int len) {
		// A len of 0 is accepted and appends nothing.
		if (len < 0 || len > 32)
			throw new IllegalArgumentException("Num bits must be between 0 and 32");
        // Process bits from high to low and append them
		for (; len > 0; len--) {
			boolean bit = (((val >> (len - 1)) & 1) == 1);
			// For each bit, ensure capacity and set raw bit
			while (size + 1 > words.length << 5) {
				// Grows to exactly the words needed. For example, size 32 gives (33 + 31) / 32 =
				// 2.
				int newlen = (size + 1 + 31) / 32;
				words = Arrays.copyOf(words, newlen);
			}
			if (bit)
				words[size >> 5] |= 1 << (size & 31);
			size++;
		}
    }
	
	public final boolean getBit(int index) {
		// Not checked against size. Bits past size but inside the array read as false.
		return (words[index / 32] & (1 << (index & 31))) != 0;
	}
	
	@Override
	public final Object clone() {
		int[] words = this.words.clone();
		return new BitBuffer(size, words);
	}
	
	@Override
	public final boolean equals(Object o) {
		if (!(o instanceof BitBuffer))
			return false;
		BitBuffer other = (BitBuffer)o;
		// Compares whole arrays, so equal bits with different capacity are not equal.
		return size == other.size && Arrays.equals(words, other.words);
	}
	
	@Override
	public final int hashCode() {
		return size * 31 + Arrays.hashCode(words);
	}
	
	@Override
	public final String toString() {
		StringBuilder result = new StringBuilder(1 + size + size / Byte.SIZE);
		for (int i = 0; i < size; i++) {
			// A space precedes every group of 8, so 10 set bits print as " XXXXXXXX XX".
			if ((i & 7) == 0)
				result.append(' ');
			result.append(getBit(i) ? 'X' : '.');
		}
		return result.toString();
	}

	/**
	 * Stores the array as given. clone passes its own copy.
	 */
	public BitBuffer(int size, int[] words) {
		this.words = words;
		this.size = size;
	}
}
