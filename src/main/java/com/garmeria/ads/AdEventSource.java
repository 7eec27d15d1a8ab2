/*
 * Declares no members beyond those it inherits from AnnotationHolder.
 */
package com.garmeria.ads;

public interface AdEventSource extends AnnotationHolder {
}
