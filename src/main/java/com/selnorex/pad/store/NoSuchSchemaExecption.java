/*
 * Thrown by the DataStore when an Action names a schema that no DAO serves.
 */
package com.selnorex.pad.store;

public class NoSuchSchemaExecption extends Exception {
	public NoSuchSchemaExecption(String action) {
		super("No DAO for the schema of: " + action);
	}
}
