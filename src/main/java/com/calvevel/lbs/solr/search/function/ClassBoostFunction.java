/*
 * Wraps another value source so that each document's integer value is turned into a float score by
 * ClassLoader.getScore, which a Solr function query can return or sort by.
 */
package com.calvevel.lbs.solr.search.function;

import java.io.IOException;
import java.util.Map;

import org.apache.lucene.index.AtomicReaderContext;
import org.apache.lucene.queries.function.FunctionValues;
import org.apache.lucene.queries.function.ValueSource;
import org.apache.lucene.queries.function.docvalues.FloatDocValues;

public class ClassBoostFunction extends ValueSource {
	private final ValueSource source;

	public ClassBoostFunction(ValueSource source) {
		this.source = source;
	}

	@Override
	public FunctionValues getValues(@SuppressWarnings("rawtypes") Map context, AtomicReaderContext readerContext) throws IOException {
		// The inner values are fetched once per segment and then read per document, so doc is a
		// segment-relative id.
		final FunctionValues values = source.getValues(context, readerContext);
		return new FloatDocValues(this) {
			@Override
			public float floatVal(int doc) {
				return ClassLoader.getScore(values.intVal(doc));
			}
		};
	}

	@Override
	public String description() {
		return "classboost(" + source.description() + ")";
	}

	@Override
	public boolean equals(Object o) {
		// Equality and hash depend only on the wrapped source, so two wrappers of equal sources
		// count as one function.
		return o instanceof ClassBoostFunction && source.equals(((ClassBoostFunction) o).source);
	}

	@Override
	public int hashCode() {
		return source.hashCode();
	}
}
