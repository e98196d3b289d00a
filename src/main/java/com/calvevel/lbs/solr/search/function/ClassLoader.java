/*
 * Reloads one float score per line from the resource named by the "classfile" argument whenever a
 * new searcher opens, and keeps them in a shared static list that getScore reads by class index.
 * init must run before newSearcher so the resource name is set.
 */
package com.calvevel.lbs.solr.search.function;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.lucene.analysis.util.ResourceLoader;
import org.apache.lucene.analysis.util.WordlistLoader;
import org.apache.lucene.util.IOUtils;
import org.apache.solr.common.util.NamedList;
import org.apache.solr.core.SolrEventListener;
import org.apache.solr.core.SolrResourceLoader;
import org.apache.solr.search.SolrIndexSearcher;

public class ClassLoader implements SolrEventListener {
  static final ArrayList<Float> classList = new ArrayList<Float>();

  
  String classFile;
  
  public void init(@SuppressWarnings("rawtypes") NamedList args) {
    classFile = (String)args.get("classfile");
  }
  
public void newSearcher(SolrIndexSearcher newSearcher, SolrIndexSearcher currentSearcher) {
    SolrResourceLoader loader = newSearcher.getCore().getResourceLoader();
    try {
      log.info("Loading class scores from " + classFile);
      List<String> strlist = getLines(loader, classFile);
      List<Float> scores = new ArrayList<Float>();
      for (String s: strlist) {
    	  scores.add(Float.valueOf(s));
      }
      // Scores are parsed before taking the lock, so a read failure leaves the previous list in
      // place. Locking on the class object shares the monitor that static synchronized getScore
      // uses, so readers never see a half-filled list.
      synchronized (ClassLoader.class) {
    	  classList.clear();
    	  classList.addAll(scores);
      }
    } catch (IOException e) {
      log.error("Failed to load " + classFile + ":" + e.getMessage());
    }
  }

  public void postCommit()                       {}
  public void postSoftCommit()                   {}
  
  protected List<String> getLines(ResourceLoader loader, String resource)
	      throws IOException {
	    return WordlistLoader.getLines(loader.openResource(resource), IOUtils.CHARSET_UTF_8);
	  }
  
  

  /**
   * Index is 1-based: with three scores, index 2 returns the second, index 5 returns the third,
   * and index 0 or below also falls back to the third.
   */
  public static synchronized float getScore(int index) {
	  if (index > classList.size()) { //return the lowest
		  return classList.get(classList.size() -1);
	  }
	 
	  if (index <= 0) {
		  log.error("Invalid class index");
		  index = classList.size();
	  }
		  
	  return classList.get(index -1);
  }
  
}
