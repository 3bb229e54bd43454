/*
 * Collects the named items of an end-user layer export into four lists, each filled by Jackson
 * from the property of the same singular name.
 */
package com.quatalor.migration.discoverer.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.quatalor.migration.discoverer.business_model.BusinessArea;
import com.quatalor.migration.discoverer.business_model.BusinessObject;
import com.quatalor.migration.discoverer.business_model.Domain;

import java.util.ArrayList;
import java.util.List;

public class EndUserLayerExport {
	/**
	 * Every list starts empty, so a property missing from the input leaves an empty list instead
	 * of null.
	 */
	@JsonProperty("BusinessArea")
	public List<BusinessArea> business_areas = new ArrayList<BusinessArea>();
	@JsonProperty("BusinessObject")
	public List<BusinessObject> business_objects = new ArrayList<BusinessObject>();
	@JsonProperty("Domain")
	public List<Domain> domains = new ArrayList<Domain>();
	@JsonProperty("Document")
	public List<Document> documents = new ArrayList<Document>();
}
