/*
 * Adds a properties map to Resource and routes getAttributes to it, so submission code and generic
 * resource code read and write the same tags.
 */
package com.beltavia.submission.execution;

import java.util.Map;

import com.beltavia.resources.Resource;

/**
 * A Resource seen from the submission side: its properties are the resource's attributes.
 */
public interface BinaryResource extends Resource {
	Map<String, Object> getProperties();

	/**
	 * The same live map as getProperties, so a tag put through either name is seen through both.
	 */
	@Override
	default Map<String, Object> getAttributes() {
		return getProperties();
	}
}
