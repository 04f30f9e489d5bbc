/*
 * Mutable holder of string-keyed attributes and an ordered resource list, shaped like Bundle.
 */
package com.beltavia.resources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Snapshot {

	private Map<String, Object> attributes = new HashMap<String, Object>();
	private List<Resource> resources = new ArrayList<Resource>();

	/**
	 * Returns the field itself, not a copy, so callers edit it in place.
	 */
	public Map<String, Object> getAttributes() {
		return this.attributes;
	}

	public List<Resource> getResources() {
		return this.resources;
	}
}
