/*
 * A closeable byte source with its own attributes; openStream may throw any checked exception.
 */
package com.beltavia.resources;

import java.io.Closeable;
import java.io.InputStream;
import java.util.Map;

public interface Resource extends Closeable {
	InputStream openStream() throws Exception;
	Map<String, Object> getAttributes();
}
