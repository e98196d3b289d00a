/*
 * Indexes five documents with cls 0 to 4 into an embedded core and checks the classboost value
 * returned as a field for each.
 */
package com.calvevel.lbs.solr.search.function;

import static org.junit.Assert.assertEquals;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.embedded.EmbeddedSolrServer;
import org.apache.solr.common.SolrDocumentList;
import org.apache.solr.common.SolrInputDocument;
import org.apache.solr.core.CoreContainer;
import org.junit.Test;

public class ClassBoostFunctionTest {
	@Test
	public void scoresClassesFromFile() throws Exception {
		CoreContainer container = new CoreContainer("solr");
		container.load();
		try {
			EmbeddedSolrServer server = new EmbeddedSolrServer(container, "collection1");
			// Clearing the core first keeps leftover documents from shifting result positions.
			server.deleteByQuery("*:*");
			for (int cls = 0; cls < 5; cls++) {
				SolrInputDocument doc = new SolrInputDocument();
				doc.addField("id", cls);
				doc.addField("cls", cls);
				server.add(doc);
			}
			server.commit();
			SolrDocumentList docs = server.query(new SolrQuery("*:*").setFields("classboost(cls)").setParam("sort", "id asc")).getResults();
			// Indexed by cls: 1 scores 3, 2 scores 2, and 0, 3 and 4 get 0.5.
			float[] expected = { 0.5f, 3f, 2f, 0.5f, 0.5f };
			// Positions match cls because id equals cls and results are sorted by id.
			for (int cls = 0; cls < 5; cls++) assertEquals(expected[cls], docs.get(cls).get("classboost(cls)"));
		} finally {
			container.shutdown();
		}
	}
}
