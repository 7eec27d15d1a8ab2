/*
 * Declares an empty public class that takes all its behaviour from Marker3.
 */
package com.garmeria.ads;

public class AdBaseView extends Marker3 {
}
