/*
 * Holds fixed arrays of attribute ids as public static constants, so callers can reference them
 * without creating an instance.
 */
package app.attrs;

// Attribute resource id sets, in the order the styled attributes are read.
public abstract class AttributeIds {
	
	
	/**
	 * Ids ascend within each array, and an id's position is its index when read, so inserting one
	 * shifts every later index.
	 */
	public static final int[] attrIdsFirst = {
		16843173, 
		16843551, 
		16844359, 
		2130903079,
		2130903191
	};
	
	public static final int[] attrIdsSecond = {
		2130903165,
		2130903166,
		2130903167,
		2130903168,
		2130903169,
		2130903170,
		2130903171,
		2130903172,
	};
	
	public static final int[] attrIdsThird = {
		16844082,
		16844083,
		16844095,
		16844143,
		16844144,
		2130903163,
		2130903173,
		2130903174,
		2130903175,
		2130903311
	};
	
	public static final int[] attrIdsFourth = {
		16843165,
		16843166,
		16843169,
		16843170,
		16843171,
		16843172,
		16843265,
		16843275,
		16844048,
		16844049,
		16844050,
		16844051
	};
	
	/**
	 * Its first id also opens the first array.
	 */
	public static final int[] attrIdsFifth = {
		16843173, 
		16844052
	};

}
