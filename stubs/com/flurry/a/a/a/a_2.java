// Stands in for Avro's AvroRuntimeException as the Flurry SDK renames it.
package com.flurry.a.a.a;

public class a_2 extends org.apache.avro.AvroRuntimeException {

	public a_2(Throwable cause) {
		super(cause);
	}
}
