package app.collections;

import sources.IterableSource;
import sources.MapFunction;

import j$.util.Iterator$_CC;
import j$.util.function.Consumer;
import j$.util.function.Consumer$VivifiedWrapper;

import java.util.Iterator;

import functions.Mapper;

/**
 * A lazy view over the source. Each element is passed through transform when it is read, and
 * nothing is cached.
 */
public final class MappingIterable<T, R> implements TypedIterable<R> {
    public final TypedIterable<T> source;
    public final Mapper<T, R> transform;

    /**
     * The casts are unchecked, so a source or mapper of the wrong element type fails only when
     * iterated.
     */
    public MappingIterable(IterableSource typedIterable, MapFunction mapper) {
        this.source = (TypedIterable<T>) typedIterable;
        this.transform = (Mapper<T, R>) mapper;
    }

    @Override // app.collections.TypedIterable
    public final Iterator<R> iterator() {
        final class MappingIterator implements Iterator<R>, j$.util.Iterator {
            public final Iterator<T> sourceIterator;

            MappingIterator() {
                // Every iterator() call opens a fresh source iterator, so several passes can run
                // independently.
                this.sourceIterator = MappingIterable.this.source.iterator();
            }

            @Override // j$.util.Iterator
            public final void forEachRemaining(Consumer consumer) {
                Iterator$_CC.$default$forEachRemaining(this, consumer);
            }

            @Override // java.util.Iterator
            public final void forEachRemaining(java.util.function.Consumer consumer) {
                Iterator$_CC.$default$forEachRemaining(this, Consumer$VivifiedWrapper.convert(consumer));
            }

            @Override // java.util.Iterator
            public final boolean hasNext() {
                return this.sourceIterator.hasNext();
            }

            @Override // java.util.Iterator
            public final R next() {
                // transform runs once per next() call, so iterating twice maps every element
                // twice.
                return MappingIterable.this.transform.apply(this.sourceIterator.next());
            }

            @Override // java.util.Iterator
            public final void remove() {
                // The view is read-only, so removal is always rejected.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new MappingIterator();
    }
}
