/*
 * Exposes the bundle's attribute map as parameters, so SubmissionHelper can read values put
 * through either name.
 */
package com.beltavia.submission.execution;

import java.util.Map;

import com.beltavia.resources.Bundle;

/**
 * A Bundle seen from the submission side: its parameters are the bundle's attributes, its
 * resources the bundle's resources.
 */
public class ExecutionContext extends Bundle {

	/**
	 * The live attribute map of this bundle, not a copy.
	 */
	public Map<String, Object> getParameters() {
		return getAttributes();
	}
}
