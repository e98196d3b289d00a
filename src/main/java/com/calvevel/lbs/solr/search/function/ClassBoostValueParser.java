/*
 * Solr function parser that reads one nested value source argument and wraps it in a
 * ClassBoostFunction for use in function queries.
 */
package com.calvevel.lbs.solr.search.function;

import org.apache.lucene.queries.function.ValueSource;
import org.apache.solr.search.FunctionQParser;
import org.apache.solr.search.SyntaxError;
import org.apache.solr.search.ValueSourceParser;

public class ClassBoostValueParser extends ValueSourceParser {
	@Override
	public ValueSource parse(FunctionQParser fp) throws SyntaxError {
		return new ClassBoostFunction(fp.parseValueSource());
	}
}
