/** Stand-in for the Baidu search SDK's SearchResult: the outcome of a search, error NO_ERROR when found. */
package com.baidu.mapapi.search.core;

public class SearchResult {
	public ERRORNO error;

	public enum ERRORNO {
		/**
		 * There are only two outcomes here; the SDK's ERRORNO has more, such as network and
		 * permission errors.
		 */
		NO_ERROR, RESULT_NOT_FOUND
	}

	public SearchResult(ERRORNO error) {
		this.error = error;
	}
}
