/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.beltavia.resources;

public class BundleException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BundleException(String name) {
		super(name);
	}

}
