// Stand-in for Google's ad SDK (not the real SDK): an ad error; the stand-in never reports one.
package com.google.android.gms.ads;

public class AdError {
}
