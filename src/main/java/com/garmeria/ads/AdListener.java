package com.garmeria.ads;

public interface AdListener extends AdBase {
}
