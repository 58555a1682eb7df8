// Stand-in for Google's ad SDK (not the real SDK): a load error; the stand-in never reports one.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
