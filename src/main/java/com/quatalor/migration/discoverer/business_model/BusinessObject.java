/*
 * Holds one business object's name, bound by Jackson from "Name".
 */
package com.quatalor.migration.discoverer.business_model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BusinessObject {
	@JsonProperty("Name")
	public String name;
}
