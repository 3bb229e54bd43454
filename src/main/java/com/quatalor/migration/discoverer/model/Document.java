/*
 * Holds one document's name, bound by Jackson from the "Name" property.
 */
package com.quatalor.migration.discoverer.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Document {
	@JsonProperty("Name")
	public String name;
}
