/*
 * Single-method contract for turning a Bundle into a Snapshot; implementations decide the mapping.
 */
package com.beltavia.resources;

public interface SnapshotFactory {

	Snapshot create(Bundle bundle);

}
