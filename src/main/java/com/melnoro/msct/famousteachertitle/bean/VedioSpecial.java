package com.melnoro.msct.famousteachertitle.bean;

import java.io.Serializable;

/**
 * A node of a textbook's chapter tree: layer 1 to 3, parent_id the id of the node one layer up.
 */
public class VedioSpecial implements Serializable {
	private int id;
	private String name;
	private int parent_id;
	private int layer;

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

	public int getParent_id() {
		return parent_id;
	}

	public void setParent_id(int parent_id) {
		this.parent_id = parent_id;
	}

	public int getLayer() {
		return layer;
	}

	public void setLayer(int layer) {
		this.layer = layer;
	}
}
