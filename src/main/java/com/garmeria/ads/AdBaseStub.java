/*
 * Empty subclass of AdBaseView; it adds no fields, methods or behavior of its own.
 */
package com.garmeria.ads;

public class AdBaseStub extends AdBaseView {
}
