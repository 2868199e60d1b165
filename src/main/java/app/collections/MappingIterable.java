/*
 * Wraps a source Sequence so that its elements come out lazily, passed through a function. Each
 * iterator() call opens a new iterator on the source. Its hasNext asks the source, and each next
 * pulls one source element and returns the function applied to it. Nothing is cached, so iterating
 * twice runs the function twice per element.
 */
package app.collections;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class MappingIterable<T, R> implements Sequence<R> {
    public final Sequence<T> source;
    public final Function1<T, R> transform;

    /**
     * Casts are unchecked; a mapper that cannot take the source's element type fails only when
     * next() runs.
     */
    public MappingIterable(Sequence source, Function1 mapper) {
        this.source = (Sequence<T>) source;
        this.transform = (Function1<T, R>) mapper;
    }

    @Override // kotlin.sequences.Sequence
    public final Iterator<R> iterator() {
        final class MappingIterator implements Iterator<R> {
            public final Iterator<T> sourceIterator;

            MappingIterator() {
                this.sourceIterator = MappingIterable.this.source.iterator();
            }

            @Override // java.util.Iterator
            public final void forEachRemaining(java.util.function.Consumer consumer) {
                Iterator.super.forEachRemaining(consumer);
            }

            @Override // java.util.Iterator
            public final boolean hasNext() {
                return this.sourceIterator.hasNext();
            }

            @Override // java.util.Iterator
            public final R next() {
                return MappingIterable.this.transform.invoke(this.sourceIterator.next());
            }

            @Override // java.util.Iterator
            public final void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new MappingIterator();
    }
}
