/*
 * A growable list backed by an array that starts at 16 slots and doubles when full. Removal shifts
 * later items left, and removal and clear null the freed slots so they hold no references.
 */
package com.belvalix.utils;

/**
 * 可变长数组
 */
public class Array<T> {
	private T[] items;
	public int size;

	@SuppressWarnings("unchecked")
	public Array() {
		items = (T[]) new Object[16];
	}

	public void add(T value) {
		if (size == items.length)
			items = java.util.Arrays.copyOf(items, size * 2);
		items[size++] = value;
	}

	public T get(int index) {
		if (index >= size)
			throw new IndexOutOfBoundsException(String.valueOf(index));
		return items[index];
	}

	public T removeIndex(int index) {
		T value = get(index);
		size--;
		System.arraycopy(items, index + 1, items, index, size - index);
		items[size] = null;
		return value;
	}

	public void clear() {
		java.util.Arrays.fill(items, 0, size, null);
		size = 0;
	}
}
