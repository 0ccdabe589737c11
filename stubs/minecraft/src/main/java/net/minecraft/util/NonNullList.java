// Stand-in for Minecraft 1.12.2's NonNullList: a list refusing null, optionally of fixed size.
package net.minecraft.util;

import java.util.*;

/**
 * Clearing a non-empty list from func_191197_a throws here, whereas Minecraft's clear refills it
 * with the fill value.
 */
public class NonNullList<E> extends AbstractList<E> {
    private final List<E> delegate;

    protected NonNullList(List<E> delegate) { this.delegate = delegate; }

    public static <E> NonNullList<E> func_191196_a() { return new NonNullList<>(new ArrayList<>()); }
    public static <E> NonNullList<E> func_191197_a(int size, E fill) { return new NonNullList<>(Arrays.asList((E[]) Collections.nCopies(size, Objects.requireNonNull(fill)).toArray())); }

    @Override public E get(int i) { return delegate.get(i); }
    @Override public E set(int i, E e) { return delegate.set(i, Objects.requireNonNull(e)); }
    @Override public void add(int i, E e) { delegate.add(i, Objects.requireNonNull(e)); }
    @Override public E remove(int i) { return delegate.remove(i); }
    @Override public int size() { return delegate.size(); }
}
