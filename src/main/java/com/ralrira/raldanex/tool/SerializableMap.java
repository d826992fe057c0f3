/*
 * One field and nothing else. Serialization writes the whole map object, so the map's own class
 * must be serializable as well, as HashMap is.
 */
package com.ralrira.raldanex.tool;

import java.io.Serializable;
import java.util.Map;

/**
 * Wraps a row map so it can travel in a Bundle as one Serializable extra; the map's values must
 * themselves be serializable.
 */
public class SerializableMap implements Serializable {
	private static final long serialVersionUID = 1L;
	private Map<String, Object> map;

	public Map<String, Object> getMap() {
		return map;
	}

	public void setMap(Map<String, Object> map) {
		this.map = map;
	}
}
