/*
 * Mutable holder pairing a string-keyed attribute map with an ordered list of resources.
 */
package com.beltavia.resources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Bundle {

	private Map<String, Object> attributes = new HashMap<String, Object>();
	private List<Resource> resources = new ArrayList<Resource>();

	/**
	 * Returns the field itself, not a copy, so callers fill the bundle through it.
	 */
	public Map<String, Object> getAttributes() {
		return this.attributes;
	}

	public List<Resource> getResources() {
		return this.resources;
	}
}
