/*
 * Renames the snapshot's attributes and resource list for the submission side, so properties and
 * output tags written here are the same snapshot state.
 */
package com.beltavia.submission.execution;

import java.util.List;
import java.util.Map;

import com.beltavia.resources.Resource;
import com.beltavia.resources.Snapshot;

/**
 * A Snapshot seen from the submission side: its result properties are the snapshot's attributes,
 * its output resources the snapshot's resources.
 */
public class ExecutionResult extends Snapshot {

	/**
	 * The live attribute map of this snapshot, not a copy.
	 */
	public Map<String, Object> getResultProperties() {
		return getAttributes();
	}

	/**
	 * The snapshot's own resource list, where the helper's find methods look for tagged outputs.
	 */
	public List<Resource> getOutputResources() {
		return getResources();
	}
}
