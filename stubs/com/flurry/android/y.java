// Stands in for the Flurry SDK's Avro record that z builds; an Avro SpecificRecord.
package com.flurry.android;

import org.apache.avro.Schema;
import org.apache.avro.SchemaBuilder;
import org.apache.avro.specific.SpecificRecordBase;

public final class y extends SpecificRecordBase {
	/** b and c are required; d to h default to 0. */
	public static final Schema a = SchemaBuilder.record("y").namespace("com.flurry.android").fields()
		.requiredString("b")
		.requiredLong("c")
		.name("d").type().longType().longDefault(0L)
		.name("e").type().intType().intDefault(0)
		.name("f").type().intType().intDefault(0)
		.name("g").type().intType().intDefault(0)
		.name("h").type().intType().intDefault(0)
		.endRecord();

	CharSequence b;
	long c;
	long d;
	int e;
	int f;
	int g;
	int h;

	@Override
	public Schema getSchema() {
		return a;
	}

	@Override
	public Object get(int field) {
		switch (field) {
			case 0: return b;
			case 1: return c;
			case 2: return d;
			case 3: return e;
			case 4: return f;
			case 5: return g;
			case 6: return h;
			default: throw new IndexOutOfBoundsException("Invalid index: " + field);
		}
	}

	@Override
	public void put(int field, Object value) {
		switch (field) {
			case 0: b = (CharSequence) value; break;
			case 1: c = (Long) value; break;
			case 2: d = (Long) value; break;
			case 3: e = (Integer) value; break;
			case 4: f = (Integer) value; break;
			case 5: g = (Integer) value; break;
			case 6: h = (Integer) value; break;
			default: throw new IndexOutOfBoundsException("Invalid index: " + field);
		}
	}
}
