package com.garmeria.ads;

public class Marker3 {
}
