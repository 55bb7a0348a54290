/*
 * Plain serializable holder for a courseware category's numeric id and name, set and read through
 * matching setters and getters.
 */
package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

/**
 * A category of courseware.
 */
public class RestsSpecial implements Serializable {
	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
